/*
 * Loader contract that yields an author's images as a LoadResult, given a category and an author
 * id.
 */
package loader;

import base.BaseLoader;

import results.LoadResult;

public interface AuthorLoader extends BaseLoader {
    LoadResult loadAuthorImages(String category, String id);
}
