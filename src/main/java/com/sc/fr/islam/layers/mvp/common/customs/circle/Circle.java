/*
 * Draws a filled circle as large as the view's smaller side allows. When a bitmap is set, it
 * paints that bitmap through a shader scaled to the circle; otherwise it paints the solid colour
 * set in the constructor.
 */
package com.sc.fr.islam.layers.mvp.common.customs.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that shows a picture cut to a circle, or a plain disc without one.
 */
public class Circle extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1B5E20);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses half the smaller side, so a 100×80 view gets radius 40.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (bitmap != null && radius > 0) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The bitmap's smaller side is scaled to fill the diameter. With radius 40 and a
            // 200×400 bitmap, the scale is 80/200 = 0.4. CLAMP stretches edge pixels past the
            // bitmap.
            float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else {
            // Clearing the shader makes the disc fall back to the paint colour.
            paint.setShader(null);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
