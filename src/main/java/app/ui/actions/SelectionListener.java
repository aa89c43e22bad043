/*
 * Callback interface that receives a single integer selection value.
 */
package app.ui.actions;

public interface SelectionListener {
    void select(int i);
}
