/*
 * Loader contract: loadPage takes an index and a forward flag and returns a LoadResult; selectPage
 * takes an index.
 */
package pages;

import base.BaseLoader;
import results.LoadResult;

public interface PageLoader extends BaseLoader {
    LoadResult loadPage(int index, boolean forward);

    void selectPage(int index);
}
