/*
 * Loader contract that looks up a page by its name, returning a LoadResult.
 */
package pages;

import base.BaseLoader;
import results.LoadResult;

public interface NamedPageSource extends BaseLoader {
    LoadResult getPageByName(String name);
}
