package com.lornelia.gamestream.core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.lornelia.gamestream.core.utils.GSLog;

/**
 * The SurfaceView we stream to
 */
public class StreamView extends SurfaceView {

    // Used to enforce a specific aspect ratio
    private double aspectRatio = 16 / 9.0f;
    /**
     * Receives every size change after the superclass has handled it.
     */
    private OnSizeChangedListener listener;

    public StreamView(Context context) {
        super(context);
    }

    public StreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StreamView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 falls back to normal SurfaceView measuring.
        if (aspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            // Get the size of the actual surface
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int measureWidth, measureHeight;

            // Check if we'll hit the horizontal or vertical parts of the screen first
            if (width > height * aspectRatio) {
                // We'll hit the vertical side first, consume all vertical space
                measureHeight = height;
                measureWidth = (int) (height * aspectRatio);
            }
            else {
                // We'll hit the horizontal side first, consume all horizontal space
                measureWidth = width;
                measureHeight = (int) (width / aspectRatio);
            }
            GSLog.info("StreamView width = "+width+" height = "+height+" measureWidth = "+measureWidth+" measureHeight = "+measureHeight);
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null)
            listener.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    public void setDesiredAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
