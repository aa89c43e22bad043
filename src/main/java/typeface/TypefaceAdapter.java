/*
 * Builds the font list from the .ttf files in assets/fonts before the superclass is constructed.
 * It then registers with the superclass a listener that saves the picked font name as type_face.
 * The page's SelectionListener is kept separately in the listener field.
 */
package typeface;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import app.mails.FontPickerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of the app's fonts (assets/fonts), each drawn in itself; the chosen one is stored as
 * type_face, which the reading pages use.
 */
public class TypefaceAdapter extends FontPickerAdapter {
    public SoundPool soundPool;
    public SelectionListener listener;

    public TypefaceAdapter(Activity activity) {
        super(activity, fontNames(activity));
        super.setSelectionListener(font -> activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("type_face", font).apply());
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists. "Amiri.ttf"
     * becomes "Amiri", files without .ttf are skipped, and the order follows the asset listing.
     */
    private static CharSequence[] fontNames(Context context) {
        List<String> names = new ArrayList<>();
        try {
            for (String file : context.getAssets().list("fonts")) {
                if (file.endsWith(".ttf")) {
                    names.add(file.substring(0, file.length() - ".ttf".length()));
                }
            }
        } catch (IOException e) {
            // A failure to list the assets aborts construction of the adapter.
            throw new IllegalStateException("Cannot list the fonts", e);
        }
        return names.toArray(new CharSequence[0]);
    }

    /** The page that shows the list, which lets the adapter go with its view. */
    public interface SelectionListener {
        void releaseAdapter();
    }
}
