/*
 * Keeps the last position set; it is 0 until set.
 */
package di;

/**
 * The position chosen in the current list.
 */
public class SelectionStore {
    private int selection;

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
