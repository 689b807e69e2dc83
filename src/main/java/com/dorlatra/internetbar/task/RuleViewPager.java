/*
 * Behaves exactly like ViewPager; it declares only the two standard constructors, which is enough
 * for it to be used from layouts.
 */
package com.dorlatra.internetbar.task;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under the tabs of TabScrollViewSimple.
 */
public class RuleViewPager extends ViewPager {

    public RuleViewPager(Context context) {
        super(context);
    }

    public RuleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
