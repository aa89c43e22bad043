/*
 * Adds nothing to TableContentsModel and only passes the RetryListener to the superclass, so all
 * loading and item handling is inherited.
 */
package tablesource;

import app.tablecontents.TableContentsModel;
import app.ui.fragments.RetryListener;

/**
 * The movements tab's table of contents: the same chapters as the books, with the movements
 * (genres) at their leaves. Each load replaces the items, as the books' model does.
 */
public class TableContentsSource extends TableContentsModel {

    public TableContentsSource(RetryListener listener) {
        super(listener);
    }
}
