package app.ui.actions;

/**
 * A screen whose list selection is kept.
 */
public interface SelectionView {
}
