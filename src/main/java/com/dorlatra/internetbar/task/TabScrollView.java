/*
 * Lays out a 40dp row of equal-width titles above a 3dp bar that holds the indicator. setTitles
 * rebuilds the tabs, and onSizeChanged makes the indicator one tab wide. selectTab recolours the
 * titles and moves the indicator by translation. Pager movement arrives through
 * TabScrollPageChangeListener, which receives this view. Titles must be set before layout for the
 * indicator to get a width, because onSizeChanged sizes it only when tabs exist.
 */
package com.dorlatra.internetbar.task;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of titles with an indicator bar under the selected one. It follows the pager it is tied
 * to, and a tap on a title tells the listener.
 */
public class TabScrollView extends LinearLayout {
    /**
     * The indicator's background takes selectedColor once, in the constructor, so changing this
     * field later leaves the bar's colour unchanged.
     */
    protected int selectedColor = Color.parseColor("#ff8000");
    protected int normalColor = Color.parseColor("#666666");
    private final LinearLayout tabContainer;
    protected View indicator;
    /**
     * Stays 0 until onSizeChanged runs while tabs exist.
     */
    int indicatorWidth;
    /**
     * An empty array rather than null, so the loops and the length check work before setTitles is
     * called.
     */
    private TextView[] tabViews = new TextView[0];
    private OnTabSelectListener listener;

    public TabScrollView(Context context) {
        this(context, null);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * density)));
        indicator = new View(context);
        indicator.setBackgroundColor(selectedColor);
        // Width 0 until onSizeChanged sets it.
        bar.addView(indicator, new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setTitles(String[] titles) {
        // The old tabs are removed, so calling this again replaces the tabs instead of adding to
        // them; the selection and the indicator width are not updated here.
        tabContainer.removeAllViews();
        tabViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // Each click listener captures its own copy of the index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabViews[i] = tab;
            tabContainer.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (tabViews.length > 0) {
            // Integer division: a 1080px row with 3 tabs gives 360px per tab, while 7 tabs give
            // 154px each and leave 2px at the right.
            indicatorWidth = w / tabViews.length;
            indicator.getLayoutParams().width = indicatorWidth;
            // this layout pass has measured the bar already, so the new width is laid out after it
            post(new Runnable() {
                @Override
                public void run() {
                    indicator.requestLayout();
                }
            });
        }
    }

    /**
     * The indicator then tracks the pager's swipes, and a selected page selects its title.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new TabScrollPageChangeListener(this));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the title at position and tells the listener.
     */
    public void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++)
            tabViews[i].setTextColor(i == position ? selectedColor : normalColor);
        // Uses the width known at the time of the call, so a selection made before layout puts the
        // bar at 0.
        indicator.setTranslationX(position * indicatorWidth);
        // position is not checked against the number of tabs, and the listener is told even when
        // the same tab is selected again.
        if (listener != null)
            listener.onTabSelected(position);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
