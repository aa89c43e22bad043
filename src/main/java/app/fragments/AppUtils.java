/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package app.fragments;

/**
 * Helpers of the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Frees the memory of the views and bitmaps a screen has just let go. */
    public static void cleanUp() {
        // Only a request; the runtime is free to ignore it.
        System.gc();
    }
}
