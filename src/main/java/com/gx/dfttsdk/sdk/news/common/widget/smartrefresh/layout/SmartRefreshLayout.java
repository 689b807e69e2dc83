/*
 * Runs pull-to-refresh and load-more over one content child. The content, header and footer move
 * together by a single spinner offset, which is set by dragging, by animations, or by the header
 * and footer through the kernel. setState drives a state machine: None when idle, pull states
 * while dragging, released and running states past the threshold, finished states after
 * finishRefresh or finishLoadMore, and None again once the spinner springs back. Listeners are
 * told when a refresh or load starts. The matching finish call is required, otherwise the layout
 * stays in the running state and refuses new starts.
 */
package com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.d;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.e;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.f;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshFooter;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshHeader;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.api.RefreshLayout;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh layout: its children are a header ({@link e}), the content and a footer
 * ({@link d}), in any order. Pulling the content down when it is at its top moves it and the
 * header; releasing past the header's height refreshes. Pulling up at the bottom (or reaching the
 * end of a list, with auto load-more) loads more. The listener ends either with finishRefresh or
 * finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements h,
        com.gx.dfttsdk.sdk.news.common.refresh_load.contract.TouchRefreshLoadMore {

    /**
     * Ratio of finger travel to spinner movement: each dragged pixel moves the content half a
     * pixel, so a 200 px pull gives a spinner of 100.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration of every spinner animation, in milliseconds.
     */
    private static final int ANIM_MS = 250;

    /**
     * The first e child becomes the header, the first d child the footer, and the first other
     * child the content. Any further children are measured but never laid out.
     */
    private View content;
    private e header;
    private d footer;
    /**
     * Current phase, consulted by touch handling, the finish methods and automatic load-more.
     * Every change goes through setState so the header and footer are told.
     */
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    /**
     * While set, pull-up drags and every load-more start are refused, until setNoMoreData(false)
     * clears it.
     */
    private boolean noMoreData;
    /**
     * Pixel offset applied as translationY to the content; the header takes only its positive part
     * and the footer only its negative part.
     */
    private int spinner; // >0 pulled down, <0 pulled up
    /**
     * lastY is the previous move position, used for incremental drag steps; downY is where the
     * gesture began and decides its direction.
     */
    private float lastY;
    private float downY;
    /**
     * Set once interception claims a gesture and cleared on up or cancel; while it is set,
     * onTouchEvent moves the spinner.
     */
    private boolean dragging;
    private final int touchSlop;
    private OnRefreshLoadMoreListener refreshLoadMoreListener;
    private com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.c.e letterListener;
    /**
     * The running spinner animation, kept so that a new animation cancels it instead of both
     * writing the spinner.
     */
    private ValueAnimator animator;

    /**
     * Handed to the header and footer in onFinishInflate. Its a() returns this layout and its
     * a(int) moves the spinner to an absolute offset, which lets them drive the position.
     */
    private final g kernel = new g() {
        @Override
        public h a() {
            return SmartRefreshLayout.this;
        }

        @Override
        public void a(int offset) {
            moveSpinner(offset);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        // Roles are assigned once, after inflation; children added later get no role.
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof e) {
                header = (e) child;
            } else if (footer == null && child instanceof d) {
                footer = (d) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Fires when the last item is visible and the list cannot scroll further down.
                    // startLoadMore refuses unless the layout is idle, so repeated scroll
                    // callbacks during a load start nothing new.
                    if (enableAutoLoadMore && total > 0 && first + visible >= total && !canScrollDown()) {
                        startLoadMore();
                    }
                }
            });
        }
        if (header != null) {
            // Heights are read here before the first measure, so they come from the views' minimum
            // heights if those are set.
            header.a(kernel, headerHeight(), headerHeight() * 2);
            header.onInitialized(kernel, headerHeight(), headerHeight() * 2);
        }
        if (footer != null) {
            footer.a(kernel, footerHeight(), footerHeight() * 2);
            footer.onInitialized(kernel, footerHeight(), footerHeight() * 2);
        }
    }

    private int headerHeight() {
        View v = header == null ? null : header.getView();
        // Uses the larger of measured and minimum height, so an unmeasured part still reports its
        // minimum; returns 0 when there is no part or no view.
        return v == null ? 0 : Math.max(v.getMeasuredHeight(), v.getMinimumHeight());
    }

    private int footerHeight() {
        View v = footer == null ? null : footer.getView();
        return v == null ? 0 : Math.max(v.getMeasuredHeight(), v.getMinimumHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                // The content is measured with the parent's specs; every other child gets the
                // exact full width and an unbounded height, so it takes its natural height.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxH = Math.max(maxH, child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        // When the height is not exact, the layout wraps the content's height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = maxH;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            // The content fills at least the layout's height. The header sits just above the top
            // edge and the footer just below the bottom, both out of view until translated.
            content.layout(0, 0, width, Math.max(content.getMeasuredHeight(), height));
        }
        View hv = header == null ? null : header.getView();
        if (hv != null) {
            hv.layout(0, -hv.getMeasuredHeight(), width, 0);
        }
        View fv = footer == null ? null : footer.getView();
        if (fv != null) {
            fv.layout(0, height, width, height + fv.getMeasuredHeight());
        }
        // Re-applies the current spinner so that a re-layout during a pull or refresh keeps the
        // offset.
        applySpinner();
    }

    // ---- touch ----

    private boolean canScrollUp() {
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        return content != null && content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With disableContentWhenRefresh set, every event is taken from the content while the
        // state reports isOpening().
        if (state.isOpening() && disableContentWhenRefresh) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is measured from the down point, not the last move. A drag is claimed
                // only beyond the touch slop, only from None, and only when the content is at its
                // top (pulling down) or its bottom (pulling up). For example, with a slop of 16, a
                // 20 px pull down on a list already at its top starts a refresh drag.
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && enableRefresh && header != null && !canScrollUp() && state == RefreshState.None) {
                        dragging = true;
                    } else if (dy < 0 && enableLoadMore && !noMoreData && footer != null && !canScrollDown()
                            && state == RefreshState.None) {
                        dragging = true;
                    }
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Without a claimed drag, the move is only recorded.
                if (!dragging) {
                    lastY = ev.getY();
                    return true;
                }
                // Adds half of the finger's step to the spinner, then keeps it on the side the
                // gesture started on. A downward gesture cannot take the spinner below 0, and an
                // upward one cannot take it above 0.
                int next = spinner + (int) ((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                if (downY < ev.getY()) {
                    next = Math.max(0, next);
                } else {
                    next = Math.min(0, next);
                }
                moveSpinner(next);
                if (spinner > 0) {
                    // Crossing the part's height switches to the release state, and moving back
                    // switches back. For a 150 px header, a spinner of 120 gives PullDownToRefresh
                    // and 160 gives ReleaseToRefresh.
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Only user releases reach this listener; autoRefresh, n() and automatic load-more start
     * without calling it.
     */
    private TouchRefreshListener touchRefreshListener;

    @Override
    public void setOnTouchRefreshLoadMoreListener(TouchRefreshListener listener) {
        touchRefreshListener = listener;
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            // A user pull-down: the statistics listener marks a refresh, then reports the request.
            if (touchRefreshListener != null) {
                touchRefreshListener.onPullDown();
                touchRefreshListener.onPullUp();
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            // A user pull-up: marked as load-more, then reported.
            if (touchRefreshListener != null) {
                touchRefreshListener.onRelease();
                touchRefreshListener.onPullUp();
            }
            startLoadMore();
        } else {
            // Released short of the threshold: a cancel state is set, then the spinner animates to
            // 0 and the state returns to None when the animation ends.
            setState(spinner > 0 ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
            animateSpinner(0, RefreshState.None);
        }
    }

    // ---- moving ----

    private void moveSpinner(int value) {
        spinner = value;
        applySpinner();
        // Only the header is told the pulling progress, as a fraction of its height (75 of 150 is
        // 0.5, and it goes above 1 when pulled further); the footer gets only its a() call.
        if (value >= 0 && header != null && headerHeight() > 0) {
            float percent = value * 1f / headerHeight();
            header.a(percent, value, headerHeight(), headerHeight());
            header.onPulling(percent, value, headerHeight(), headerHeight());
        } else if (value < 0 && footer != null && footerHeight() > 0) {
            footer.a(-value * 1f / footerHeight(), -value, footerHeight(), footerHeight());
        }
    }

    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        View hv = header == null ? null : header.getView();
        if (hv != null) {
            hv.setTranslationY(Math.max(spinner, 0));
        }
        View fv = footer == null ? null : footer.getView();
        if (fv != null) {
            fv.setTranslationY(Math.min(spinner, 0));
        }
    }

    private void animateSpinner(int to, final RefreshState endState) {
        // Cancelling runs the old animator's end listener, which clears the field and may apply
        // its end state before the new animator is created.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through moveSpinner, so the header still gets its pulling calls
                // while springing back.
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // A null end state leaves the state alone; refresh and load start pass null
                // because they set their own states.
                if (endState != null) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        // Repeated states are dropped, so the header and footer hear of each change only once.
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.a(this, old, newState);
        }
        if (footer != null) {
            footer.a(this, old, newState);
            footer.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        // Refuses to start while a refresh or load is already running.
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return;
        }
        setState(RefreshState.RefreshReleased);
        if (header != null) {
            header.a(this, headerHeight(), headerHeight() * 2);
            header.onReleased(this, headerHeight(), headerHeight() * 2);
            header.b(this, headerHeight(), headerHeight() * 2);
            header.onRefreshStart(this, headerHeight(), headerHeight() * 2);
        }
        // The spinner animates to the header height so the header stays fully shown while
        // refreshing. The state becomes Refreshing at once, before the animation ends, and the
        // listeners are called right after.
        animateSpinner(headerHeight(), null);
        setState(RefreshState.Refreshing);
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onRefresh(this);
        }
        if (letterListener != null) {
            letterListener.a(this);
        }
    }

    private void startLoadMore() {
        // Accepted only from idle (automatic load-more or n()) or after a pull past the footer's
        // height.
        if (!enableLoadMore || noMoreData || (state != RefreshState.None && state != RefreshState.ReleaseToLoad)) {
            return;
        }
        setState(RefreshState.LoadReleased);
        if (footer != null) {
            footer.a(this, footerHeight(), footerHeight() * 2);
            footer.b(this, footerHeight(), footerHeight() * 2);
        }
        animateSpinner(-footerHeight(), null);
        setState(RefreshState.Loading);
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onLoadMore(this);
        }
        if (letterListener != null) {
            letterListener.b(this);
            letterListener.onPullUpLoad(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finish(delayed, RefreshState.Refreshing, RefreshState.RefreshReleased, RefreshState.RefreshFinish);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finish(delayed, RefreshState.Loading, RefreshState.LoadReleased, RefreshState.LoadFinish);
    }

    /**
     * After the delay, ends a refresh (header) or load (footer) that is still running: the part
     * shows its end for as long as it asks, then the content moves back.
     */
    private SmartRefreshLayout finish(int delayed, final RefreshState running, final RefreshState released,
                                      final RefreshState finished) {
        // Runs after the delay in ms, with negatives counted as 0. The state check makes a finish
        // do nothing when no run of that kind is going, including a second finish for the same
        // run.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != running && state != released) {
                    return;
                }
                f part = running == RefreshState.Refreshing ? header : footer;
                // The value returned by the part's a(layout, true) is used as the time in ms to
                // hold the finished state before the content springs back; with no part the hold
                // is 0.
                int keep = part == null ? 0 : part.a(SmartRefreshLayout.this, true);
                setState(finished);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Springs the content back to 0, and the state becomes None when the
                        // animation ends.
                        animateSpinner(0, RefreshState.None);
                    }
                }, Math.max(0, keep));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Starts only from None; returns false when refresh is disabled or anything else is in
        // progress, and otherwise starts at once without a drag.
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        // Set on the layout and forwarded to the footer; clearing it allows load-more again.
        noMoreData = noMore;
        if (footer != null) {
            footer.a(noMore);
            footer.setNoMoreData(noMore);
        }
        return this;
    }

    /** Nothing more to load. */
    public SmartRefreshLayout setNoMoreData() {
        return setNoMoreData(true);
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshLoadMoreListener = listener;
        return this;
    }

    // ---- the short names some callers use ----

    /** Same as {@link #setOnRefreshLoadMoreListener}. */
    public SmartRefreshLayout a(OnRefreshLoadMoreListener listener) {
        return setOnRefreshLoadMoreListener(listener);
    }

    /** Same as setting an OnRefreshLoadMoreListener. */
    public SmartRefreshLayout a(com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.c.e listener) {
        // Kept separate from refreshLoadMoreListener; both are called when a refresh or load
        // starts.
        this.letterListener = listener;
        return this;
    }

    /** Same as {@link #setEnableLoadMore(boolean)}. */
    public SmartRefreshLayout b(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** Same as {@link #setEnableRefresh(boolean)}. */
    public SmartRefreshLayout c(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    /** Same as {@link #setDisableContentWhenRefresh(boolean)}. */
    public SmartRefreshLayout f(boolean disable) {
        return setDisableContentWhenRefresh(disable);
    }

    /** Same as {@link #finishRefresh(int)}. */
    public SmartRefreshLayout h(int delayed) {
        return finishRefresh(delayed);
    }

    /** Same as {@link #finishLoadMore()}. */
    public SmartRefreshLayout i() {
        return finishLoadMore();
    }

    /** Same as {@link #finishLoadMore(int)}. */
    public SmartRefreshLayout i(int delayed) {
        return finishLoadMore(delayed);
    }

    /** Ends the load and marks that there is nothing more to load. */
    public SmartRefreshLayout j() {
        // The no-more flag is set at once while the load's end is posted, so no new load can start
        // in between.
        return finishLoadMore().setNoMoreData(true);
    }

    /** Same as {@link #autoRefresh()}. */
    public boolean m() {
        return autoRefresh();
    }

    /** Starts a load-more as if the user had pulled up; false when one cannot start now. */
    public boolean n() {
        // Unlike the automatic path, this is accepted only from None; ReleaseToLoad returns false.
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }
}
