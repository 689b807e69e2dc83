/*
 * Overrides only measuring; playback is left entirely to VideoView.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Background video of the login screen: fills its whole frame instead of keeping the video's
 * aspect ratio.
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension comes straight from the parent's spec with a default of 0, skipping
        // VideoView's own measuring, which would shrink one side to the video's ratio; the video
        // is therefore stretched to the view.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
