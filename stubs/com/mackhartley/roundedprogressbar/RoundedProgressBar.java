// Stand-in for the rounded progress bar library, which is not served: a bar with rounded corners
// that fills to the percentage it is given.
package com.mackhartley.roundedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundedProgressBar extends View {
    private final float[] radii = new float[8];
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private double percentage;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are fixed and attrs goes unread, whereas the library takes its colours from XML
        // attributes.
        track.setColor(Color.LTGRAY);
        bar.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    /** Corner radii in pixels, clockwise from the top left. */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    /** The bar moves to the new percentage at once, whether animated or not. */
    public void setProgressPercentage(double percentage, boolean animate) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fill(canvas, getWidth(), track);
        fill(canvas, (float) (getWidth() * percentage / 100), bar);
    }

    private void fill(Canvas canvas, float right, Paint paint) {
        path.reset();
        rect.set(0, 0, right, getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
