/*
 * Lays a black, center-cropped thumbnail and a top title line over the base player. The
 * thumbnail's own click calls startVideo, and onStateChanged shows it only in IDLE, COMPLETE and
 * ERROR.
 */
package com.dorlatra.internetbar.jcvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Player with a thumbnail and a title over the video: a tap on the thumbnail starts the video,
 * the thumbnail comes back when the video ends or is released.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    /** The thumbnail; the callers name it thumbImageView, thumbImage and thumbView. */
    public ImageView thumbImageView;
    /**
     * thumbImage and thumbView are aliases of the same ImageView, so setting an image through any
     * of the three changes the one thumbnail.
     */
    public ImageView thumbImage;
    public ImageView thumbView;
    public TextView titleTextView;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setBackgroundColor(Color.BLACK);
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
        // Added after the TextureView, so the thumbnail covers the video and catches taps before
        // the player's pause toggle.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImage = thumbImageView;
        thumbView = thumbImageView;
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(16, 8, 16, 8);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        titleTextView.setText(title);
    }

    @Override
    protected void onStateChanged() {
        // Guards against a call made before this constructor has created the thumbnail.
        if (thumbImageView == null) {
            return;
        }
        // While the thumbnail is gone it catches no taps, so taps during playback reach the pause
        // toggle.
        boolean showThumb = state == STATE_IDLE || state == STATE_COMPLETE || state == STATE_ERROR;
        thumbImageView.setVisibility(showThumb ? VISIBLE : GONE);
    }
}
