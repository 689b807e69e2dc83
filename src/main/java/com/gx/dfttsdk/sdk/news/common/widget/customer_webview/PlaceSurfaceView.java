/*
 * Provides a black SurfaceView that VideoWebChromeClient inserts at index 0 of the fullscreen
 * video container, beneath the video surface. When its surface is created it fills it with black
 * once. It keeps itself out of the top and media-overlay Z layers, so the video surface, which the
 * chrome client raises, stays in front of it. On a change to landscape it writes the screen size
 * captured at construction into its layout params with width and height swapped.
 */
package com.gx.dfttsdk.sdk.news.common.widget.customer_webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.gx.dfttsdk.news.core_framework.log.Logger;

/**
 * 全屏播放视频时放在视频 Surface 后面的黑色占位 SurfaceView。
 */
public class PlaceSurfaceView extends SurfaceView {



    private Context context;

    private Paint paint;

    /**
     * Pixel size of the display as reported when the view is constructed, read once in init; a
     * 1080x1920 portrait reading becomes a 1920-wide, 1080-high layout on rotation to landscape.
     */
    private int screenWidth, screenHeight;
    private SurfaceHolder holder;


    public PlaceSurfaceView(Context context){
        super(context);
        this.context = context;
        init(context);
    }

    public PlaceSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public PlaceSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    private void init(Context context) {

        // Keeps this surface behind the window and out of the media-overlay layer, so the video
        // SurfaceView that VideoWebChromeClient moves to the top draws over it.
        setZOrderOnTop(false);
        setZOrderMediaOverlay(false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.GREEN);
        paint.setStrokeJoin(Paint.Join.ROUND);


        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                // Reapplied on every surface change, so each time the surface is resized it keeps
                // the bottom Z placement that init set.
                setZOrderOnTop(false);
                setZOrderMediaOverlay(false);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The only drawing this view ever does: one full black frame per surface creation,
                // which then stays on screen until the surface is recreated.
                Canvas canvas = PlaceSurfaceView.this.holder.lockCanvas();
                canvas.drawColor(Color.BLACK);
                PlaceSurfaceView.this.holder.unlockCanvasAndPost(canvas);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the view's current resources rather than from newConfig;
        // portrait only logs and does not restore the earlier size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.verbose("ORIENTATION_LANDSCAPE=2");
            // The existing params object is edited in place, so the view must already have a
            // parent for getLayoutParams to return one.
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.width = screenHeight;
            layoutParams.height = screenWidth;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.verbose("ORIENTATION_PORTRAIT=1");
        }
    }

}
