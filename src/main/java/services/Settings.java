/*
 * Writes the gallery's open picture index as gallery_position in the SharedPreferences file;
 * apply() updates memory at once and writes to disk asynchronously.
 */
package services;

import android.content.Context;

import com.sc.fr.islam.OnelittleAngelApplication;

/**
 * Settings the screens keep between starts.
 */
public class Settings {

    /** The picture open in the gallery. */
    public void savePosition(int position) {
        OnelittleAngelApplication.instance.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putInt("gallery_position", position).apply();
    }
}
