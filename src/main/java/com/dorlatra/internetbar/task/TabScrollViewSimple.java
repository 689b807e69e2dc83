/*
 * A vertical tab strip above a RuleViewPager. When inflation finishes, it inflates its layout into
 * itself, looks up the tab row, indicator bar and pager, and installs a
 * TabScrollSimplePageChangeListener built with this view. setTitles then creates one equal-width
 * TextView per title and selects the first one. selectTab recolours the titles, moves the pager
 * and notifies the TabChangeListener. Tab width is the display width divided by the shared
 * visibleCount, and setTitles uses tabBar and tabContainer, so it must run after onFinishInflate.
 */
package com.dorlatra.internetbar.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import com.dorlatra.internetbar.R;

/**
 * TAB 滚动 View
 */
public class TabScrollViewSimple extends LinearLayout implements View.OnClickListener {

    /**
     * Static, so every instance shares it: setTitles overwrites it with the latest title count,
     * and initView in any later instance divides by that count.
     */
    private static int visibleCount = 2;
    private LinearLayout rootView;
    private LinearLayout tabContainer;
    RelativeLayout tabBar;
    private RelativeLayout tabBarParent;
    /**
     * Orange text for the selected tab; normalColor greys all the others.
     */
    int selectedColor = Color.parseColor("#ff8000");
    int normalColor = Color.parseColor("#666666");
    private RuleViewPager viewPager;
    private LayoutInflater inflater;
    private ArrayList<TextView> tabViews;
    private String[] titles;
    TabChangeListener listener;
    /**
     * Pixel width of each tab and of the tabBar indicator, screen width / visibleCount: for
     * example 1080 / 2 = 540 before any setTitles call.
     */
    int tabWidth;
    private ImageView arrowImage;
    private Context context;

    public TabScrollViewSimple(Context context) {
        this(context, null);
    }

    public TabScrollViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());

        // The cast requires an Activity context, and any other context throws ClassCastException;
        // getWidth of the default display is in pixels.
        tabWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth() / visibleCount;
    }

    /**
     * 获取 view pager
     */
    public RuleViewPager getViewPager() {
        return viewPager;

    }

    /**
     * 选中标题
     */
    @SuppressLint("ResourceAsColor")
    protected void selectTab(int i) {
        // With no titles set, only the listener is notified; otherwise tabViews holds one view per
        // title in the same order, so index j names both a tab and a pager page.
        if (titles != null) {
            for (int j = 0; j < titles.length; j++) {
                if (i == j) {
                    tabViews.get(i).setTextColor(selectedColor);
                    // The pager moves only for a matching index; an i outside 0..length-1 leaves
                    // every tab grey and the pager where it is, but the listener still receives i.
                    viewPager.setCurrentItem(j);
                } else {
                    tabViews.get(j).setTextColor(normalColor);
                }
            }
        }

        if (listener != null) {
            listener.onTabSelected(i);
        }
    }

    /**
     * 设置 tab选中监听
     */
    public void setOnTabSelectedListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        // Replaces the shared count, so three titles on a 1080-pixel display give tabWidth 360; an
        // empty array makes this integer division by zero throw.
        visibleCount = titles.length;
        tabWidth = ((Activity)context).getWindowManager().getDefaultDisplay()
                .getWidth() / visibleCount;
        // Sizes the indicator bar to one tab's width and keeps it below the tab row; tabBar is
        // only set by onFinishInflate.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabBar
                .getLayoutParams();
        lp.width = tabWidth;
        lp.addRule(RelativeLayout.BELOW, R.id.tab_container);
        tabBar.setLayoutParams(lp);

        tabViews = new ArrayList<TextView>();
        for (int i = 0; i < titles.length; i++) {
            TextView mTextView = (TextView) View.inflate(context,
                    R.layout.item_tab_title, null);
            mTextView.setText(titles[i]);
            mTextView.setWidth(tabWidth);
            mTextView.setGravity(Gravity.CENTER);
            // The title's index becomes the view id, which onClick passes back to selectTab.
            mTextView.setId(i);
            mTextView.setOnClickListener(this);
            tabViews.add(mTextView);
            tabContainer.addView(mTextView);
        }

        // Starts with the first tab highlighted, the pager on page 0 and the listener called with
        // 0.
        selectTab(0);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // The id is the tab index assigned in setTitles.
        selectTab(view.getId());
    }

    /**
     * 加载布局并初始化 tab 和 view pager
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // With attachToRoot true, inflate returns this view itself, so the orientation below
        // applies to the tab view.
        rootView = (LinearLayout) inflater.inflate(R.layout.tab_scroll_view_simple,
                this, true);
        rootView.setOrientation(LinearLayout.VERTICAL);
        viewPager = (RuleViewPager) rootView.findViewById(R.id.tab_pager);
        tabContainer = (LinearLayout) rootView
                .findViewById(R.id.tab_container);
        tabBarParent = (RelativeLayout) rootView
                .findViewById(R.id.tab_bar_parent);
        tabBar = (RelativeLayout)rootView.findViewById(R.id.tab_bar);


        arrowImage = (ImageView) rootView.findViewById(R.id.tab_arrow);

        // tabWidth still holds the initView value here, display width / visibleCount.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabBar
                .getLayoutParams();
        lp.width = tabWidth;
        lp.addRule(RelativeLayout.BELOW, R.id.tab_container);
        tabBar.setLayoutParams(lp);

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.clearAnimation();
        viewPager.setOnPageChangeListener(new TabScrollSimplePageChangeListener(this));
        super.onFinishInflate();
    }


    /**
     * Receives the selected index after the text colours and pager have been updated, including
     * the initial 0 from setTitles.
     */
    public interface TabChangeListener {
        public void onTabSelected(int tabIndex);
    }

}
