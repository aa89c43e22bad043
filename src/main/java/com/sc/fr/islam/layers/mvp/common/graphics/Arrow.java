/*
 * Draws a downward chevron scaled to the view's size, as one stroked path in a colour that can be
 * changed.
 */
package com.sc.fr.islam.layers.mvp.common.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arrow of an expandable row: a chevron pointing down, drawn in one colour.
 */
public class Arrow extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * The stroke width of 4 is in pixels, so it does not scale with density.
     */
    public Arrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.DKGRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Resetting the reused path keeps each draw from adding segments to the last one.
        path.reset();
        // The points sit at fractions of the size, so a 100×100 view draws (20,35) to (50,65) to
        // (80,35).
        path.moveTo(w * 0.2f, h * 0.35f);
        path.lineTo(w * 0.5f, h * 0.65f);
        path.lineTo(w * 0.8f, h * 0.35f);
        canvas.drawPath(path, paint);
    }
}
