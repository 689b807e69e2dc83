/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException thrown while
 * intercepting is swallowed instead of ending the app.
 */
package com.gx.dfttsdk.sdk.news.common.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager for zoomable pictures: it survives the pointer errors multi-touch zooming causes
 * in the pager's own touch handling.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so a picture being zoomed keeps the
            // gesture.
            return false;
        }
    }
}
