/*
 * An ImageView with only the code constructor, so it cannot be inflated from XML, which needs a
 * (Context, AttributeSet) constructor.
 */
package app.gallery.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture thumbnail of the gallery.
 */
public class ThumbnailView extends ImageView {

    public ThumbnailView(Context context) {
        super(context);
    }
}
