/*
 * Stores the fully qualified class name of the given Context under last_screen in the
 * SharedPreferences file, written with apply.
 */
package app.util;

import android.content.Context;

/**
 * Records the screen the user leaves, so that it can be reopened.
 */
public class Recorder {

    public void record(Context context) {
        context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("last_screen", context.getClass().getName()).apply();
    }
}
