/*
 * Text view that loads a font file from the app's assets at construction and applies it, except
 * when running inside the layout editor.
 */
package com.sc.fr.islam.layers.mvp.common.customs.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewNative extends AppCompatTextView 
{
    public Typeface typeface;

    public TextViewNative(final Context context, final AttributeSet attrs) 
    {
        super(context, attrs);

        if (!isInEditMode()) 
        {
            this.applyFont(context);        
        }
    }

    private void applyFont(final Context context) 
    {
        if (!isInEditMode()) 
        {
            if (typeface == null) 
            {
                // The field belongs to each instance and is null during construction, so every
                // view loads its own Typeface from assets.
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Monotype-Corsiva-Regular.ttf");
            }
            
            this.setTypeface(typeface);
        }
    }
}
