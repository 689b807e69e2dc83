/*
 * Zooms and pans the drawable by editing one Matrix and applying it with setImageMatrix, which
 * takes effect because the scale type is forced to MATRIX. Every touch goes to a pinch detector
 * and then to a gesture detector for taps, double taps and drags. The scale field tracks the zoom,
 * and both panning and the parent's interception depend on it. fit() resets the matrix to a
 * centred fit whenever the size or the drawable changes, which also drops any zoom.
 */
package com.gx.dfttsdk.sdk.news.common.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms (pinch, double tap) and pans its picture; taps on or beside the
 * picture go to their listeners.
 */
public class PhotoView extends ImageView {

    /**
     * Largest zoom, three times the fitted size.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Zoom relative to the fitted picture, kept between 1 and MAX_SCALE. Values up to 1.01 count
     * as not zoomed, which absorbs rounding from repeated pinch factors.
     */
    private float scale = 1f;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener outsideTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = displayRect();
                // Taps are tested against the picture's current on-screen bounds, so the hit area
                // grows with the zoom. With no drawable, every tap counts as outside.
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoTap(PhotoView.this);
                    }
                } else if (outsideTapListener != null) {
                    outsideTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: when zoomed in it returns to the fitted view, otherwise it
                // doubles the zoom around the tap point.
                if (scale > 1.01f) {
                    fit();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning happens only while zoomed; returning false at scale 1 leaves the drag
                // unhandled. dx and dy are the distance scrolled since the previous event, so they
                // are negated to move the picture with the finger.
                if (scale > 1.01f) {
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnViewTapListener listener) {
        this.outsideTapListener = listener;
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private void zoomBy(float factor, float fx, float fy) {
        // Clamps the resulting zoom, then rescales the factor to what is actually applied. For
        // example, at scale 2.5 a factor of 2 would give 5, which clamps to 3, so the matrix is
        // scaled by 3 / 2.5 = 1.2 around the focus point.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = next / scale;
        scale = next;
        matrix.postScale(factor, factor, fx, fy);
        setImageMatrix(matrix);
    }

    /** Fits the picture into the view, centred. */
    private void fit() {
        Drawable d = getDrawable();
        scale = 1f;
        matrix.reset();
        // setRectToRect with CENTER fits the picture inside the view, keeping its aspect ratio.
        // Before the view has a size, or with no usable drawable, only the identity matrix is
        // applied.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable before this class's final fields are
        // assigned, so the matrix can still be null at that point.
        if (matrix != null) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getParent() != null) {
            // While zoomed, the parent is asked not to intercept, so a drag pans the picture; at
            // scale 1 the parent may take the gesture again.
            getParent().requestDisallowInterceptTouchEvent(scale > 1.01f);
        }
        // Both detectors always see the event; ImageView's own touch handling runs only when
        // neither of them used it.
        return handled || super.onTouchEvent(event);
    }
}
