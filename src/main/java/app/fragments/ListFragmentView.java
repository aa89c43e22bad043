package app.fragments;

/**
 * A screen that shows the list a ListSource loads.
 */
public interface ListFragmentView {
}
