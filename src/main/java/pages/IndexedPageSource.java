/*
 * Loader contract that returns a LoadResult for a page chosen by index.
 */
package pages;

import base.BaseLoader;
import results.LoadResult;

public interface IndexedPageSource extends BaseLoader {
    LoadResult getPageAt(int index);
}
