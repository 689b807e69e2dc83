/*
 * Holds a list of page views and shows them in an inner ViewPager whose adapter reads that list
 * directly. Auto play is a runnable on a main-thread handler that turns one page and then reposts
 * itself. restart cancels any pending turn and reposts only when auto play is on, there are at
 * least two pages and the view is attached. setViews, setAutoPlay and attaching all call restart,
 * while detaching cancels the turn. setLoop takes effect at the next wrap, without a restart.
 */
package com.dorlatra.internetbar.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages (one view each). With loop on, the last page is followed by the first; with
 * auto play on, the banner turns a page every INTERVAL ms while it is attached.
 */
public class BannerView extends FrameLayout {
    /**
     * The delay in milliseconds before the first turn after a restart, and between all later
     * turns.
     */
    static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loop = false;
    private boolean autoPlay = false;

    /**
     * Runs on the main looper, so it may touch the pager directly.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && views.size() > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= views.size()) {
                    // At the end, loop wraps to page 0 and otherwise stays on the last page; for
                    // example, with three pages on page 2, next is 3, which becomes 0 with loop on
                    // or 2 with it off.
                    next = loop ? 0 : views.size() - 1;
                }
                // A wrap to page 0 jumps without animation, so it does not scroll back through
                // every page; forward turns are smooth.
                pager.setCurrentItem(next, next != 0);
                // Reposting keeps the cycle going; once auto play is off or fewer than two pages
                // remain, the check above lets the chain end.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is built in code, so it gets a generated id that no other view in the
        // hierarchy shares.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object of each page is the page view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                // A view can have only one parent, and a page may still sit in a container from an
                // earlier call, so it is detached before being added.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a replaced views
                // list is redrawn in full.
                return POSITION_NONE;
            }
        });
    }

    /**
     * Replaces the pages, redraws the pager, jumps to the first page without animation and
     * restarts the auto-play wait from a full interval.
     */
    public void setViews(List<View> pages) {
        views.clear();
        views.addAll(pages);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        restart();
    }

    /**
     * Another name for setViews; both do the same work.
     */
    public void setData(List<View> pages) {
        setViews(pages);
    }

    /**
     * Read only when the runnable reaches the last page, so no reschedule is needed.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLoopEnabled(boolean loop) {
        setLoop(loop);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
    }

    public void setAutoScroll(boolean autoScroll) {
        setAutoPlay(autoScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /**
     * Removing before posting leaves at most one turn pending, so repeated calls never speed the
     * banner up.
     */
    private void restart() {
        handler.removeCallbacks(turnPage);
        if (autoPlay && views.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the handler from turning pages while the view is off the screen.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
