/*
 * Declares getFont, turning a path string into a LoadResult, plus a void release.
 */
package app.sources;

import results.LoadResult;

public interface ResourceSource {
    LoadResult getFont(String path);

    void release();
}
