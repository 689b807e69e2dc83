/*
 * ListView that replaces its height spec with an unbounded AT_MOST one, so it measures all rows at
 * full height and has no scroll range of its own.
 */
package com.gx.dfttsdk.sdk.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 *
 * 能够适应高度的listview
 *
 */
public class DfttOtherListView extends ListView{

    public DfttOtherListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**设置不滚动*/
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
