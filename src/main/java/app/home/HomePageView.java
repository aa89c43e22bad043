/*
 * A single callback, refresh, for redrawing the home tab.
 */
package app.home;

/**
 * The home tab, told when the content of the day is ready.
 */
public interface HomePageView {
    void refresh();
}
