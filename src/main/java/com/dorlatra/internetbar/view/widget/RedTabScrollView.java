package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of title tabs over its own ViewPager; the selected title is red on a light red ground.
 * Clicking a title shows its page.
 */
public class RedTabScrollView extends LinearLayout {
    static final int SELECTED = Color.parseColor("#FF3B30");
    static final int NORMAL = Color.parseColor("#333333");

    private final LinearLayout tabRow;
    private final ViewPager viewPager;
    private TextView[] tabs = new TextView[0];

    public RedTabScrollView(Context context) {
        this(context, null);
    }

    public RedTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTitles(String[] titles) {
        tabRow.removeAllViews();
        tabs = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabs[i] = tab;
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(viewPager.getCurrentItem());
    }

    void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? SELECTED : NORMAL);
            tabs[i].setBackgroundColor(i == position ? Color.parseColor("#FFECEB") : Color.TRANSPARENT);
        }
    }
}
