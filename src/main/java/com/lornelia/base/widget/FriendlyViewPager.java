/*
 * A ViewPager whose touch interception can be switched off with setLocked, and which swallows
 * IllegalArgumentException thrown by the base class's interception.
 */
package com.lornelia.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FriendlyViewPager extends ViewPager {

    private boolean locked = false;

    public FriendlyViewPager(Context context) {
        super(context);
    }

    public FriendlyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * 禁用滑动
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When locked, the pager never intercepts, so touches reach its children and no swipe
        // starts from here.
        if (locked) {
            return false;
        } else {
            // An IllegalArgumentException from the base method is printed and treated as not
            // intercepting.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return false;
        }
    }

}
