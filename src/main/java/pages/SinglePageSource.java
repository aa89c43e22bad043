/*
 * Loader contract for a source with one page, returned as a LoadResult.
 */
package pages;

import base.BaseLoader;
import results.LoadResult;

public interface SinglePageSource extends BaseLoader {
    LoadResult getPage();
}
