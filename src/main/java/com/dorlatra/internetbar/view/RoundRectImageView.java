/*
 * Clips all of the image's drawing to a rounded rectangle the size of the view, rebuilding the
 * outline on every draw so that size changes are followed.
 */
package com.dorlatra.internetbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (the video covers of the discover list).
 */
public class RoundRectImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is 6 dp converted to pixels, for example 12 px on a screen of density
        // 2.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are reused fields, so a draw allocates nothing; reset drops the
        // previous frame's outline.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving before the clip and restoring after drawing keeps the clip from affecting
        // anything drawn on this canvas later.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
