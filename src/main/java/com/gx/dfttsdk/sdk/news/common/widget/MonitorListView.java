/*
 * ListView that installs itself as its own scroll listener and forwards every scroll event to two
 * optional listeners. It tracks whether the first row is showing, the last scroll state and, when
 * enabled, the on-screen heights of the first and last visible items. The ListTopMonitor methods
 * build on atTop: armTopReachedCallback sets a one-shot flag, and notifyTopReached consumes it
 * from scrollToTop, onScroll or an idle state change once the list is at the top. onTouchEvent
 * records press and release points, hands them to RelativePointListener relative to the pressed
 * item, and reports downward drags at position 0 through onPullDownAtTop.
 */
package com.gx.dfttsdk.sdk.news.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.gx.dfttsdk.news.core_framework.log.Logger;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.sdk.news.common.refresh_load.contract.ListTopMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 封装的ListView支持滚动监听
 *
 */
public class MonitorListView extends ListView implements AbsListView.OnScrollListener, ListTopMonitor {

    private static final String TAG = "MonitorListView";

    public interface XScrollListener extends AbsListView.OnScrollListener {
    }

    public interface XScrollingAvailableListener extends AbsListView.OnScrollListener {

        /**
         * Callback method to be invoked when the scrolling is available.
         *
         * @param view               The view whose scroll state is being reported
         * @param firstVisibleItem   the index of the first visible cell
         * @param lastVisibleItem    the index of the last visible cell
         * @param firstVisibleBottom the bottom of the first visible cell
         */
        void onScrollingAvailable(View view, int firstVisibleItem, int lastVisibleItem,
                                  int firstVisibleBottom, int lastVisibleShowHeight, int firstDrawingBottom, int lastDrawingBottom,
                                  int childCount, int totalItemCount);
    }

    public interface RelativePointListener {

        void onItemClickRelativePoint(float relativeDownX, float relativeDownY, float relativeUpX, float relativeUpY);

    }


    /**
     * Set by armTopReachedCallback and consumed once, when the list is at the top, to fire onTopReached.
     */
    private boolean pendingTopCallback = false;

    /**
     * True when the first visible position is 0 or the first row after the headers; updated in
     * every onScroll.
     */
    private boolean atTop = true;

    /**
     * When false, dispatchVisibleItems never runs and XScrollingAvailableListener gets only the
     * plain scroll callbacks.
     */
    private boolean calcFirstLastVisibleEnabled = false;

    /**
     * Minimum milliseconds between two dispatchVisibleItems calls; setAvaScrollingTime keeps it at
     * 500 or more.
     */
    private int avaScrollingTime = 500;

    private XScrollingAvailableListener xScrollingAvailableListener;

    private XScrollListener xScrollListener;

    private TopMonitorListener topMonitorListener;

    private Context context;

    /**
     * Last state from onScrollStateChanged; 0 is SCROLL_STATE_IDLE.
     */
    private int lastScrollState = 0;

    /**
     * Raw screen Y of the previous touch event, with -1 meaning unset; it gives the direction of
     * each move.
     */
    private float downRawY = -1;

    /**
     * Starts at 0, so the first eligible onScroll dispatches at once.
     */
    private long lastScrollTime;

    private RelativePointListener relativePointListener;
    //按下坐标(相对于列表)
    private float downX = -1;
    private float downY = -1;
    //抬起坐标（相对列表）
    private float upX = -1;
    private float upY = -1;
    //点击ItemView坐标（相对列表）
    private float itemX = -1;
    private float itemY = -1;
    //按下的索引
    private int pressedPosition;

    /**
     * Cached by endFling through reflection; both stay null until a lookup succeeds.
     */
    private Field mFlingRunnableField = null;

    private Method endFlingMethod = null;

    public MonitorListView(Context context) {
        this(context, null);
    }

    public MonitorListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScrollListener();
    }

    private void initScrollListener() {
        // A later setOnScrollListener call would replace this view as the listener and stop all
        // tracking below; setOnXScrollListener is the hook for outside listeners.
        super.setOnScrollListener(this);

        // Over-scroll is turned off only on API 21 and 22.
        int os = Build.VERSION.SDK_INT;
        if (os == 21 || os == 22) {
            ViewCompat.setOverScrollMode(this, ViewCompat.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Adjusts the counts for headers, measures how much of the first and last visible children
     * shows, and passes everything to onScrollingAvailable. Header children whose tag
     * ObjectUtils.isEmpty reports empty count as exchange headers and are subtracted from each
     * count; if there are none, firstVisibleItem is shifted by the whole header count instead.
     * Example: 2 tagged headers, firstVisibleItem 5 and visibleItemCount 4 give first 3 and last 3
     * + 4 - 1 = 6.
     */
    private void dispatchVisibleItems(AbsListView view, long scrollingTime, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.debug(
                "firstVisibleItem>>" + firstVisibleItem
                        + "\nvisibleItemCount>>" + visibleItemCount
                        + "\ntotalItemCount>>" + totalItemCount
        );
        //header count
        int headerCount = getHeaderViewsCount();
        int childCount = view.getChildCount();

        // Stops when there are no children or fewer children than headers, since the loop below
        // reads one child per header.
        if (childCount < 1 || childCount < headerCount) {
            return;
        }

        int exchangeHeaderCount = 0;
        //有ExchangeHeaderView
        for (int headerPosition = 0; headerPosition < headerCount; headerPosition++) {
            View headerView = view.getChildAt(headerPosition);
            Object headerTag = headerView.getTag();
            //判断标记
            if (ObjectUtils.isEmpty(headerTag)) {
                exchangeHeaderCount++;
            }
        }

        String debugLog = "exchangeHeaderCount>>" + exchangeHeaderCount;

        //total visible item count
        childCount = view.getChildCount() - exchangeHeaderCount;
        visibleItemCount = visibleItemCount - exchangeHeaderCount;
        totalItemCount = totalItemCount - exchangeHeaderCount;

        //没有ExchangeHeaderView时减去头部数量
        if (exchangeHeaderCount == 0) {
            firstVisibleItem = firstVisibleItem - headerCount;
        }
        //lastVisibleItem
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        //第一项、最后一项索引
        int firstChildIndex = 0;
        int lastChildIndex = childCount - 1;

        debugLog += "\nchildCount>>" + childCount;

        if (childCount > 0) {

            Rect firstHitRect = new Rect();
            Rect firstDrawingRect = new Rect();
            View firstVisibleView = view.getChildAt(firstChildIndex + exchangeHeaderCount);
            firstVisibleView.getHitRect(firstHitRect);
            firstVisibleView.getDrawingRect(firstDrawingRect);
            int firstItemShowHeight = firstHitRect.bottom;
            int firstItemDrawingShowHeight = firstDrawingRect.bottom;
            debugLog += "\nfirstHitRect.top >>" + firstHitRect.top
                    + "\nfirstVisibleItemShowHeight>>" + firstItemShowHeight
                    + "\nfirstDrawingRect.bottom >>" + firstItemDrawingShowHeight;

            // distance adds up the first child's visible bottom and, below, the drawing height of
            // each middle child, giving the space above the last child.
            int distance = Math.abs(firstHitRect.bottom);

            if (childCount > 1) {
                for (int cIndex = 1; cIndex < lastChildIndex; cIndex++) {
                    //view item
                    View tempItemView = view.getChildAt(cIndex + exchangeHeaderCount);
                    //rect
                    Rect rect = new Rect();
                    //get drawing item rect
                    tempItemView.getDrawingRect(rect);
                    //calc distance
                    distance += Math.abs(rect.bottom);
                }
                debugLog += "\ndistance>>" + distance;
            }
            //last item height
            int lastItemShowHeight = 0;
            int lastDrawingRectBottom = 0;
            if (lastChildIndex > 0) {

                View lastItemView = view.getChildAt(lastChildIndex + exchangeHeaderCount);
                Rect lastDrawingRect = new Rect();
                lastItemView.getDrawingRect(lastDrawingRect);

                Rect listDrawingRect = new Rect();
                view.getDrawingRect(listDrawingRect);

                // Example: a list 1000 px tall, a first child visible down to 150 and three middle
                // children of 200 each give distance 750, so the last child shows 250 px.
                lastItemShowHeight = listDrawingRect.bottom - distance;
                lastDrawingRectBottom = lastDrawingRect.bottom;

                if (lastItemShowHeight == lastDrawingRectBottom) {
                    debugLog += "\nfirstHitRect.bottom-0>>" + firstHitRect.bottom;
                }

                debugLog += "\nlastVisibleItemShowHeight>>" + lastItemShowHeight
                        + "\nlastDrawingRect.bottom >>" + lastDrawingRectBottom;
            }

            debugLog += "\nfirstVisibleItem>>" + firstVisibleItem
                    + "\nlastVisibleItem>>" + lastVisibleItem;

            Logger.debug(debugLog);

            // The listener's childCount argument receives the header-adjusted visibleItemCount.
            if (xScrollingAvailableListener != null) {
                xScrollingAvailableListener.onScrollingAvailable(view, firstVisibleItem, lastVisibleItem,
                        firstItemShowHeight, lastItemShowHeight, firstItemDrawingShowHeight, lastDrawingRectBottom, visibleItemCount, totalItemCount);
            }
        }
    }

    /**
     * If any recorded coordinate is still -1, the listener gets four -1 values and nothing is
     * reset. Otherwise the points are offset by the item's top-left, so a press at (120, 340) on
     * an item at (0, 300) reports (120, 40), and then all points reset to -1.
     */
    private void dispatchRelativePoint() {
        if (ObjectUtils.isEmpty(relativePointListener)) {
            return;
        }
        //如果存在按下点不合法情况,返回-1
        if (downX == -1 || downY == -1 || upX == -1 || upY == -1 || itemX == -1 || itemY == -1) {
            relativePointListener.onItemClickRelativePoint(-1, -1, -1, -1);
        } else {
            //计算相对item的按下坐标、抬起坐标
            relativePointListener.onItemClickRelativePoint(
                    downX - itemX, downY - itemY,
                    upX - itemX, upY - itemY
            );
            //reset
            resetRelativePoints();
        }
    }

    private void resetRelativePoints() {
        downX = -1;
        downY = -1;
        upX = -1;
        upY = -1;
        itemX = -1;
        itemY = -1;
    }

    private void notifyTopReached() {
        // Fires onTopReached at most once per armTopReachedCallback, and only while at the top.
        if (pendingTopCallback && atTop) {
            pendingTopCallback = false;
            if (topMonitorListener != null) {
                topMonitorListener.onTopReached();
            }
        }
    }

    @Override
    public void setOnTopMonitorListener(TopMonitorListener topMonitorListener) {
        this.topMonitorListener = topMonitorListener;
    }

    @Override
    public boolean isAtTop() {
        return atTop;
    }

    @Override
    public void scrollToTop() {
        // At the top, a pending callback fires now. Otherwise the running fling is stopped before
        // smooth scrolling to 0, and the callback fires later from onScroll or the idle state once
        // atTop turns true.
        if (atTop) {
            notifyTopReached();
        } else {
            stopFling();
            smoothScrollToPosition(0);
        }
    }

    @Override
    public void stopFling() {
        endFling();
    }

    @Override
    public void armTopReachedCallback() {
        pendingTopCallback = true;
    }

    /**
     * 立即停止惯性滑动
     */
    public void endFling() {
        // Reaches AbsListView's private fling runnable by reflection: the field's declared type
        // supplies endFling, and both lookups are cached. A failed lookup leaves the method null,
        // so it is retried on the next call and nothing else happens. Any exception from the
        // invoke is swallowed.
        if (endFlingMethod == null) {
            try {
                mFlingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
                mFlingRunnableField.setAccessible(true);
                Object mFlingRunnable = mFlingRunnableField.getType();
                endFlingMethod = ((Class<?>) mFlingRunnable).getDeclaredMethod("endFling");
                endFlingMethod.setAccessible(true);
            } catch (Exception e) {
                endFlingMethod = null;
            }
        }
        if (endFlingMethod != null) {
            try {
                endFlingMethod.invoke(mFlingRunnableField.get(this));
            } catch (Exception ignored) {
            }
        }
    }

    /** Whether the list is moving (not idle). */
    public boolean isScrolling() {
        return !isScrollIdle();
    }

    /** Same as {@link #isAtTop}. */
    public boolean isTopVisible() {
        return isAtTop();
    }

    /**
     * 是否处于静止状态
     *
     * @return
     */
    public boolean isScrollIdle() {
        return getLastScrollState() == 0;
    }

    public int getLastScrollState() {
        return lastScrollState;
    }

    /**
     * atTop is true at position 0 or at the first row past the headers, for example
     * firstVisibleItem 2 with two headers.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //update atTop
        atTop = firstVisibleItem == 0 || firstVisibleItem == getHeaderViewsCount();

        if (xScrollListener != null) {
            xScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (xScrollingAvailableListener != null) {
            xScrollingAvailableListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Checked after atTop is updated, so an armed callback fires on the first scroll that
        // reaches the top.
        notifyTopReached();

        // Geometry is dispatched at most once per avaScrollingTime ms and only when enabled;
        // skipped events are not replayed.
        long currTime = System.currentTimeMillis();
        long timeDuration = currTime - lastScrollTime;
        //大于指定时间触发
        if (timeDuration > avaScrollingTime && calcFirstLastVisibleEnabled) {
            lastScrollTime = currTime;
            dispatchVisibleItems(view, timeDuration, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before the listeners run, so they already see it through getLastScrollState.
        lastScrollState = scrollState;
        if (xScrollListener != null) {
            xScrollListener.onScrollStateChanged(view, scrollState);
        }
        if (xScrollingAvailableListener != null) {
            xScrollingAvailableListener.onScrollStateChanged(view, scrollState);
        }
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                Logger.debug("onScrollStateChanged isAtTop >> " + atTop);
                notifyTopReached();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When downRawY is unset, as it is after an up or cancel, the first event seeds it so the
        // next move has a start point.
        if (downRawY == -1) {
            downRawY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录滑动坐标
                downRawY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                //获取按下项索引
                pressedPosition = pointToPosition((int) downX, (int) downY);
                //根据偏移索引值
                if (pressedPosition != -1) {
                    // getChildAt takes an index among the visible children, hence the subtraction
                    // of the first visible position. When nothing is under the press, itemX and
                    // itemY keep their earlier values, which are -1 after a completed dispatch.
                    View itemView = getChildAt(pressedPosition - getFirstVisiblePosition());
                    itemX = itemView.getX();
                    itemY = itemView.getY();

                    Logger.debug(
                            "onInterceptTouchEvent-ACTION_DOWN"
                                    + "\nitemView.getLeft()>>" + itemView.getLeft()
                                    + "\nitemView.getTop()>>" + itemView.getTop()

                                    + "\nonInterceptTouchEvent-ACTION_DOWN"
                                    + "\nrelativeItemX>>" + itemX
                                    + "\nrelativeItemY>>" + itemY

                                    + "\nonInterceptTouchEvent-ACTION_DOWN"
                                    + "\nevent.getX()>>" + event.getX()
                                    + "\nevent.getY()>>" + event.getY()
                    );
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive distance means the finger moved down since the previous event.
                float distance = event.getRawY() - downRawY;
                downRawY = event.getRawY();
                // Dragging downward while position 0 is first calls onPullDownAtTop on every move
                // event.
                if (getFirstVisiblePosition() == 0 && distance > 0) {
                    //notify pull-down at top
                    if (topMonitorListener != null) {
                        topMonitorListener.onPullDownAtTop();
                    }
                }
                break;

            // ACTION_UP falls through to default, so downRawY is reset as well; cancel and other
            // actions only reset it.
            case MotionEvent.ACTION_UP:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //up x,y
                    upX = event.getX();
                    upY = event.getY();
                    Logger.debug(
                            "onInterceptTouchEvent-ACTION_UP"
                                    + "\nrelativeUpX>>" + upX
                                    + "\nrelativeUpY>>" + upY
                    );
                    dispatchRelativePoint();
                }
            default:
                //重置
                downRawY = -1;
                break;
        }
        // Always passes the event on, so the list's normal scrolling and clicks still run.
        return super.onTouchEvent(event);
    }

    /**
     * 设置屏幕滑动时间判断（满足这个时间之后才计算首尾可见项）
     *
     * @param scrollingTime
     */
    public void setAvaScrollingTime(int scrollingTime) {
        // Values under 500 are raised to 500, so 200 becomes 500.
        avaScrollingTime = Math.max(500, scrollingTime);
    }

    /**
     * 设置计算首尾可见项索引
     *
     * @param calcFirstLastVisibleDistrict
     */
    public void setCalcFirstLastVisibleDistrict(boolean calcFirstLastVisibleDistrict) {
        this.calcFirstLastVisibleEnabled = calcFirstLastVisibleDistrict;
    }

    /**
     * 设置点击ItemView相对坐标按下监听
     *
     * @param relativePointListener
     */
    public void setOnItemClickRelativePointListener(RelativePointListener relativePointListener) {
        this.relativePointListener = relativePointListener;
    }

    public void setOnXScrollListener(XScrollListener xScrollListener) {
        this.xScrollListener = xScrollListener;
    }

    public void setOnXScrollingAvailableListener(XScrollingAvailableListener onXScrollingAvailableListener) {
        this.xScrollingAvailableListener = onXScrollingAvailableListener;
    }

}
