/*
 * A RelativeLayout wrapper that lets one keyboard view be dragged, snapped to guide lines, resized
 * and removed on screen. onTouchEvent tracks raw touch coordinates. Movement that stays within
 * clickSensitive pixels of the down point counts as a tap, and on release in edit mode a tap opens
 * a VirtualSettingDialog. Larger movement drags the wrapper through moveBy, which keeps it inside
 * screenWidth by screenHeight. On release, snapToLines aligns the edges with nearby
 * VirtualLineView lines received as a sticky EventBus event, while resize and cancelScale serve
 * the dialog's grow, shrink and undo actions. The layout fields carry the bounds that these
 * helpers compute into fresh LayoutParams.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.base.util.eventbus.org.greenrobot.Subscribe;
import com.lornelia.base.util.eventbus.org.greenrobot.ThreadMode;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.LineConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.VirtualSettingDialog;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.VirtualLineView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.ViewState;

import java.util.ArrayList;
import java.util.List;

/**
 * View的容器,这个应该是用来识别View上的点击事件改变View的位置和大小,响应EventBus
 */
public class CustomMoveLayout extends RelativeLayout {
    public interface DeleteMoveLayoutListener {
        /**
         * The identity passed is the one given through setIdentity, so the listener can find this
         * wrapper.
         */
        void onDeleteMoveLayout(int identity);
    }

    public interface ShowDialogListener {
        /**
         * Called after the settings dialog is shown from a tap in edit mode.
         */
        void showedDialog();
    }

    private DeleteMoveLayoutListener deleteListener;
    /**
     * Created on the first qualifying tap and reused afterwards.
     */
    private VirtualSettingDialog sizeDialog = null;
    private final String tag = "BY";
    /**
     * 最小宽度,最小高度,单次扩大尺度,按键级别
     */
    private int minWidth, minHeight, perLength, keySizeLevel;
    /**
     * resize caps both the width and the height at this value.
     */
    private int maxLength;//view的最大放大尺度
    /**
     * Starts from GlobalConfig and is replaced whenever setViewWidthHeight is called.
     */
    private int screenWidth;//可移动范围的宽度
    private int screenHeight;//可移动范围的高度
    /**
     * Set by setIdentity; 0 until then.
     */
    private int identity = 0;//view容器的唯一标识，用于和view对应
    /**
     * The layout fields are scratch bounds written by moveBy, snapToLines and resize, and read
     * back as the new size and margins.
     */
    private int layoutLeft;//left 左边的位 即容器的层级左边界
    private int layoutTop;//top 上边界
    private int layoutRight;//right 右边界
    private int layoutBottom;//bottom 底边界
    /**
     * The original fields hold a snapshot taken by setTempOriginal and restored by cancelScale;
     * before any snapshot they are all 0.
     */
    private int originalLeft;
    private int originalTop;
    private int originalRight;
    private int originalBottom;
    /**
     * Set only when snapToLines moved an edge to a line; moveBy clears it; onTouchEvent applies
     * new params on release only when it is true.
     */
    private boolean layoutChanged = false;//布局是否改变
    private boolean cancelled = false;
    private boolean scaling = false;
    /**
     * True from the down event until the finger leaves the tap box; after that, the rest of the
     * gesture is a drag.
     */
    private boolean touchActive = false;//是否出发触控事件
    /**
     * Static, so every wrapper posts this same ViewState object on each touch.
     */
    private static ViewState touchEvent = new ViewState(false, ViewState.TYPE_FIRST);
    private float downX, downY;//触控事件的x，y坐标
    /**
     * Measured in pixels, because it is compared against raw screen coordinates.
     */
    private int clickSensitive = 10;//点击的灵敏度
    /**
     * Its contents are replaced by setLineViewList, never by assignment, so the list object stays
     * the same.
     */
    private List<VirtualLineView> lineViews = new ArrayList<VirtualLineView>();
    private ShowDialogListener showDialogListener = null;

    public CustomMoveLayout(Context context) {
        super(context);
        init();
    }

    public CustomMoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        screenWidth = GlobalConfig.screenWidth;
        screenHeight = GlobalConfig.screenHeight;
        // Each constructor registers the wrapper; the sticky line-list subscription delivers the
        // last posted list as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    /**
     * Move
     */
    private void moveBy(int deltaX, int deltaY) {
        // Shifts the current bounds by the deltas, then slides the box back inside the area
        // without changing its size. For example, left 10, width 100, deltaX -30: nowLeft becomes
        // -20, is clamped to 0, and right becomes 100. Because the right check runs second, a box
        // wider than the area ends with its right edge at screenWidth.
        int nowLeft = this.getLeft() + deltaX;
        int nowTop = this.getTop() + deltaY;
        int nowRight = this.getRight() + deltaX;
        int nowBottom = this.getBottom() + deltaY;

        if (nowLeft < 0) {
            nowLeft = 0;
            nowRight = nowLeft + getWidth();
        }
        if (nowRight > screenWidth) {
            nowRight = screenWidth;
            nowLeft = nowRight - getWidth();
        }
        if (nowTop < 0) {

            nowTop = 0;
            nowBottom = nowTop + getHeight();
        }
        if (nowBottom > screenHeight) {
            nowBottom = screenHeight;
            nowTop = nowBottom - getHeight();
        }

        layoutLeft = nowLeft;
        layoutTop = nowTop;
        layoutRight = nowRight;
        layoutBottom = nowBottom;
        layoutChanged = false;
    }

    /**
     * onTouchEvent passes zero deltas, so the check starts from the current bounds. Lines are
     * checked in list order against the updated values, so a later match overrides an earlier one.
     */
    private void snapToLines(int deltaX, int deltaY) {
        if (lineViews != null && lineViews.size() > 0) {
            int nowLeft = this.getLeft() + deltaX;
            int nowTop = this.getTop() + deltaY;
            int nowRight = this.getRight() + deltaX;
            int nowBottom = this.getBottom() + deltaY;

            for (VirtualLineView lineView : lineViews) {
                LineConfig lineConfig = lineView.getLineConfig();
                if (lineConfig == null) {
                    continue;
                }
                if (lineConfig.getLineDirection() == 0) {
                    // Horizontal line: the box must overlap the line's span from lineLeft to
                    // lineLeft + length before its edges are tested.
                    if ((nowLeft + this.getWidth()) < lineConfig.getLineLeft() ||
                            nowLeft > (lineConfig.getLineLeft() + lineConfig.getLineLength())) {
                        // 不在这条线范围内水平方向上
                        continue;
                    } else {
                        // The snap band runs from lineTop - padding to lineTop + thick + padding.
                        // For example, lineTop 300, thick 4, padding 10 and a box top of 295 with
                        // height 80 give a band of 290 to 314, so the top moves to 304 and the
                        // bottom to 384. The top edge is tested before the bottom edge.
                        if (nowTop >= (lineConfig.getLineTop() - lineView.getLinePadding()) &&
                                nowTop <= (lineConfig.getLineTop() + lineView.getLineThick() + lineView.getLinePadding())) {
                            // 上边贴近线，贴到线下方
                            nowTop = lineConfig.getLineTop() + lineView.getLineThick();
                            nowBottom = nowTop + this.getHeight();
                        } else if (nowBottom >= (lineConfig.getLineTop() - lineView.getLinePadding()) &&
                                nowBottom <= (lineConfig.getLineTop() + lineView.getLineThick() + lineView.getLinePadding())) {
                            // 下边贴近线，贴到线上方
                            nowBottom = lineConfig.getLineTop();
                            nowTop = nowBottom - this.getHeight();
                        } else {
                            continue;
                        }
                    }
                } else if (lineConfig.getLineDirection() == 1) {

                    // Vertical line: same rules on the other axis, where the span runs from
                    // lineTop over the line's length and the band is built around lineLeft.
                    if ((nowTop + this.getHeight()) < lineConfig.getLineTop() ||
                            nowTop > (lineConfig.getLineTop() + lineConfig.getLineLength())) {
                        // 不在这条线范围内竖直方向上
                        continue;
                    } else {
                        if (nowLeft >= (lineConfig.getLineLeft() - lineView.getLinePadding()) &&
                                nowLeft <= (lineConfig.getLineLeft() + lineView.getLineThick() + lineView.getLinePadding())) {
                            // 左边贴近线，贴到线右侧
                            nowLeft = lineConfig.getLineLeft() + lineView.getLineThick();
                            nowRight = nowLeft + this.getWidth();
                        } else if (nowRight >= (lineConfig.getLineLeft() - lineView.getLinePadding()) &&
                                nowRight <= (lineConfig.getLineLeft() + lineView.getLineThick() + lineView.getLinePadding())) {
                            // 右边贴近线，贴到线左侧
                            nowRight = lineConfig.getLineLeft();
                            nowLeft = nowRight - this.getWidth();
                        } else {
                            continue;
                        }
                    }
                } else {
                    // Any direction other than 0 or 1 is ignored.
                    continue;
                }
                layoutChanged = true;
            }
            /**
             * 限制在可移动范围内
             */
            if (layoutChanged) {
                // A snap can push the box out of the area, so it is clamped the same way as in
                // moveBy.
                if (nowLeft < 0) {
                    nowLeft = 0;
                    nowRight = nowLeft + getWidth();
                }
                if (nowRight > screenWidth) {
                    nowRight = screenWidth;
                    nowLeft = nowRight - getWidth();
                }
                if (nowTop < 0) {
                    nowTop = 0;
                    nowBottom = nowTop + getHeight();
                }
                if (nowBottom > screenHeight) {
                    nowBottom = screenHeight;
                    nowTop = nowBottom - getHeight();
                }
                layoutLeft = nowLeft;
                layoutTop = nowTop;
                layoutRight = nowRight;
                layoutBottom = nowBottom;

            }
        } else {
            // With no lines, nothing was snapped, so onTouchEvent will not reapply the params.
            layoutChanged = false;
        }
    }

    /**
     * A type of 0 grows the box by delta on every side and a type of 1 shrinks it. The early
     * return checks only the width: growing stops at maxLength and shrinking stops at minWidth.
     */
    private void resize(int delta, int type) {
        if (getWidth() >= maxLength && type == 0) {
            return;
        } else if (getWidth() <= minWidth && type == 1) {
            return;
        }

        int nowLeft = 0;
        int nowTop = 0;
        int nowRight = 0;
        int nowBottom = 0;
        this.requestLayout();
        //扩大
        if (type == 0) {
            nowLeft = this.getLeft() - delta;
            nowTop = this.getTop() - delta;
            nowRight = this.getRight() + delta;
            nowBottom = this.getBottom() + delta;
        }
        //缩小
        else if (type == 1) {
            nowLeft = this.getLeft() + delta;
            nowTop = this.getTop() + delta;
            nowRight = this.getRight() - delta;
            nowBottom = this.getBottom() - delta;
        }

        // Out-of-area edges are shifted back without changing the size. For example, width 100 at
        // left 0 grown by 7 gives -7 and 107, which shifts to 0 and 114.
        if (nowLeft < 0) {
            nowRight -= nowLeft;
            nowLeft = 0;
        }
        if (nowRight > screenWidth) {
            nowLeft -= (nowRight - screenWidth);
            nowRight = screenWidth;
        }
        if (nowTop < 0) {
            nowBottom -= nowTop;
            nowTop = 0;
        }
        if (nowBottom > screenHeight) {
            nowTop -= (nowBottom - screenHeight);
            nowBottom = screenHeight;
        }

        // Any excess over maxLength is trimmed equally from both sides. Halving truncates, so an
        // excess of 5 trims 2 from each side and leaves 111 for a maxLength of 110.
        if ((nowBottom - nowTop) > maxLength) {
            int delta1 = (nowBottom - nowTop - maxLength) / 2;
            nowTop += delta1;
            nowBottom -= delta1;
        }

        if ((nowRight - nowLeft) > maxLength) {
            int delta1 = (nowRight - nowLeft - maxLength) / 2;
            nowRight -= delta1;
            nowLeft += delta1;
        }
        // Shortfalls below the minimum are padded on both sides after the area clamp, with the
        // same truncated halving.
        if ((nowBottom - nowTop) < minHeight) {
            int delta1 = (minHeight - (nowBottom - nowTop)) / 2;
            nowTop -= delta1;
            nowBottom += delta1;
        }
        if ((nowRight - nowLeft) < minWidth) {
            int delta1 = (minWidth - (nowRight - nowLeft)) / 2;
            nowRight += delta1;
            nowLeft -= delta1;
        }
        layoutLeft = nowLeft;
        layoutTop = nowTop;
        layoutRight = nowRight;
        layoutBottom = nowBottom;

        // The margins are measured from the parent's top-left corner, matching how
        // CustomDragViewHelper places wrappers.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutRight - layoutLeft, layoutBottom - layoutTop);
        lp.setMargins(layoutLeft, layoutTop, 0, 0);
        this.setLayoutParams(lp);
    }

    /**
     * 取消缩放
     */
    public void cancelScale() {
        this.requestLayout();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(originalRight - originalLeft, originalBottom - originalTop);
        lp.setMargins(originalLeft, originalTop, 0, 0);
        this.setLayoutParams(lp);
    }

    public int getIdentity() {
        return identity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens in the constructors, so this is the only place a wrapper leaves the
        // bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, not only ACTION_DOWN, posts the shared touchEvent while
        // GlobalConfig.keyboardEditMode is set.
        if(GlobalConfig.keyboardEditMode) {
            EventBus.getDefault().post(touchEvent);
        }
        int action = event.getAction();
        // Raw coordinates stay steady while the wrapper itself moves under the finger.
        float touchX = event.getRawX();
        float touchY = event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Marks the gesture as a possible tap and records the start point and current
                // bounds.
                touchActive = true;
                layoutLeft = this.getLeft();
                layoutRight = this.getRight();
                layoutTop = this.getTop();
                layoutBottom = this.getBottom();
                downX = touchX;
                downY = touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                /**
                 * 点击
                 */
                if (Math.abs(touchX - downX) < clickSensitive && Math.abs(touchY - downY) < clickSensitive
                        & touchActive) {
                    touchActive = true;
                    return super.onTouchEvent(event);
                }
                /**
                 * 滑动
                 */
                touchActive = false;
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // downX and downY advance to each move point, so every event applies only the step
                // since the last one; the int cast drops fractional parts of each step.
                float disX = moveX - downX;
                float disY = moveY - downY;
                downX = moveX;
                downY = moveY;
                moveBy((int) disX, (int) disY);
                // The bounds clamped by moveBy become the new size and margins.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layoutRight - layoutLeft, layoutBottom - layoutTop);
                lp.setMargins(layoutLeft, layoutTop, 0, 0);
                this.setLayoutParams(lp);
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //点击,跳出界面 开始尺度的设置
                if (touchActive && GlobalConfig.keyboardEditMode) {
                    if (sizeDialog == null) {
                        sizeDialog = new VirtualSettingDialog(getContext(), perLength, keySizeLevel);
                        sizeDialog.setCustomMoveLayout(this);
                    }
                    sizeDialog.show();
                    /**
                     * 通知对话框已显示
                     */
                    if (showDialogListener != null) {
                        showDialogListener.showedDialog();
                    }
                }
                // Snapping runs on every release or cancel, taps included.
                snapToLines(0, 0);
                if (layoutChanged) {
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(layoutRight - layoutLeft, layoutBottom - layoutTop);
                    lp1.setMargins(layoutLeft, layoutTop, 0, 0);
                    this.setLayoutParams(lp1);
                    requestLayout();
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void removeView() {
        // Without a listener, nothing is removed.
        if (deleteListener != null) {
            deleteListener.onDeleteMoveLayout(identity);
        }
    }

    /**
     * 扩大
     */
    public void scaleExpend(int value) {
        resize(value, 0);
    }

    /**
     * 缩小
     */
    public void scaleReduce(int value) {
        resize(value, 1);
    }

    /**
     * 点击范围
     *
     * @param clickSensitive
     */
    public void setClickSensitive(int clickSensitive) {
        this.clickSensitive = clickSensitive;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Read only when the dialog is first created.
     */
    public void setKeySizeLevel(int keySizeLevel) {
        this.keySizeLevel = keySizeLevel;
    }

    /**
     * The list is delivered on registration and on every later post, and its elements are copied
     * into this wrapper's own list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setLineViewList(List<VirtualLineView> lineViews) {
        this.lineViews.clear();
        this.lineViews.addAll(lineViews);
    }

    public void setMaxLength(int maxPadding) {
        this.maxLength = maxPadding;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setOnDeleteMoveLayout(DeleteMoveLayoutListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPerLength(int perLength) {
        this.perLength = perLength;
    }

    public void setShowDialogListener(ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    /**
     * Saves the bounds from the last touch or resize so cancelScale can restore them.
     */
    public void setTempOriginal() {
        this.originalBottom = this.layoutBottom;
        this.originalLeft = this.layoutLeft;
        this.originalRight = this.layoutRight;
        this.originalTop = this.layoutTop;
    }

    /**
     * CustomDragViewHelper calls this on each draw with its own size, which becomes the area for
     * moveBy, snapToLines and resize.
     */
    public void setViewWidthHeight(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }
}
