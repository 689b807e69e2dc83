/*
 * A RelativeLayout that hosts draggable keyboard keys and rockers. addDragView inflates a layout,
 * wraps it in a new CustomMoveLayout whose size is clamped by the view's type, adds that wrapper
 * to itself and records it in moveLayouts. The setter methods after it configure only the most
 * recently inflated view (currentView), and each returns this, so they are meant to be chained
 * right after addDragView. Each wrapper gets a rising identity and this helper as its delete
 * listener, so onDeleteMoveLayout can find and remove it by identity. onDraw passes the helper's
 * current size to every wrapper as the area it may move within.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget.CustomKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

import java.util.ArrayList;
import java.util.List;

public class CustomDragViewHelper extends RelativeLayout implements CustomMoveLayout.DeleteMoveLayoutListener {

    private Context context;

    /**
     * Kept in creation order; onDeleteMoveLayout searches it by identity and onDraw walks it to
     * pass down the size.
     */
    private List<CustomMoveLayout> moveLayouts;//已经创建的view,方便以identity为索引来删除view存在
    /**
     * Replaced by every createLayoutWithSize call; it always refers to the newest wrapper.
     */
    private CustomMoveLayout currentMoveLayout;//当前的moveLayout
    /**
     * Target of every chained setter; each new addDragView replaces it.
     */
    private View currentView;//当前的view

    /**
     * view的大小
     */
    private int viewWidth = 0;
    /**
     * Refreshed from getWidth and getHeight on each draw.
     */
    private int viewHeight = 0;

    /**
     * Incremented once per created wrapper and never reset, so identities stay unique for the
     * helper's lifetime.
     */
    private int identityCounter = 0;

    /**
     * view的最小大小
     */
    private int minWidth;
    private int minHeight;
    /**
     * Largest side for keys; also the ceiling passed to each key wrapper for scaling.
     */
    private int keyMaxSize;
    private int rockerMinSize;
    private int rockerMaxSize;
    /**
     * Derived in initSizes as one eighteenth of the key size range, using integer division.
     */
    private int keySizeStep; // 按键每个level所加长度
    /**
     * Same derivation as keySizeStep, over the rocker range.
     */
    private int rockerSizeStep; // 摇杆 每个level所加长度

    /**
     * Set by setVirtualKeyboardCall even when the current view is not a key.
     */
    public VirtualKeyboardCall virtualKeyboardCall;


    /**
     * Copied into each wrapper when it is created, so setting it later does not reach wrappers
     * that already exist.
     */
    private CustomMoveLayout.ShowDialogListener showDialogListener = null;//Dialog显示的监听器
    public CustomDragViewHelper(Context context) {
        // All three constructors go through initSizes, so moveLayouts and the size limits exist
        // before any addDragView.
        super(context);
        initSizes(context);
    }

    public CustomDragViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }

    public CustomDragViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    /**
     * 创建这个moveLayout
     */
    private CustomMoveLayout createLayout(View view, int marginLeft, int marginTop, int width, int height) {
        // Keys use the key minimums and keyMaxSize; a CustomRockerView uses rockerMinSize for both
        // minimums and rockerMaxSize as the maximum.
        int finalMinWidth = minWidth, finalMinHeight = minHeight, finalMaxLength = keyMaxSize;
        if (view instanceof CustomRockerView) {
            finalMinWidth = rockerMinSize;
            finalMinHeight = rockerMinSize;
            finalMaxLength = rockerMaxSize;
        }
        return createLayoutWithSize(view, marginLeft, marginTop, width, height,
                finalMinWidth, finalMinHeight, finalMaxLength, finalMaxLength);
    }

    private CustomMoveLayout createLayoutWithSize(View view, int marginLeft, int marginTop, int width, int height,
                                                  int minWidth, int minHeight, int maxWidth, int maxHeight) {
        // The wrapper receives the minimums so its own resize keeps the same lower bound.
        currentMoveLayout = new CustomMoveLayout(context);
        currentMoveLayout.setClickable(true);
        currentMoveLayout.setMinHeight(minHeight);
        currentMoveLayout.setMinWidth(minWidth);
        // Requested sizes are raised to the minimums first and then lowered to the maximums.
        width = width < minWidth ? minWidth : width;
        height = height < minHeight ? minHeight : height;

        height = height > maxHeight ? maxHeight : height;
        width = width > maxHeight ? maxWidth : width;

        if (view instanceof CustomRockerView) {
            currentMoveLayout.setMaxLength(rockerMaxSize);
            currentMoveLayout.setPerLength(rockerSizeStep);
            // The level counts double steps above the minimum, plus one, and is held within 1 to
            // 10. For example, with a minimum of 200, a step of 11 and a width of 300: (300 - 200)
            // / 22 = 4, so the level is 5; a width at the minimum gives level 1.
            int keySizeLevel = (width - minWidth) / (rockerSizeStep * 2);
            currentMoveLayout.setKeySizeLevel(keySizeLevel >= 1 ? (keySizeLevel > 9 ? 10 : keySizeLevel + 1) : 1);

        } else {
            currentMoveLayout.setMaxLength(keyMaxSize);
            currentMoveLayout.setPerLength(keySizeStep); //每次放大多长
            // Same level rule with the key step. For example, minimum 60, step 7, width 130: (130
            // - 60) / 14 = 5, so the level is 6.
            int keySizeLevel = (width - minWidth) / (keySizeStep * 2);
            currentMoveLayout.setKeySizeLevel(keySizeLevel >= 1 ? (keySizeLevel > 9 ? 10 : keySizeLevel + 1) : 1);
        }
        currentMoveLayout.setShowDialogListener(showDialogListener);
        /**
         *  被添加到virtual keyboard布局上的数据
         */
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // The margins place the wrapper relative to this helper's top-left corner.
        lp.setMargins(marginLeft, marginTop, 0, 0);
        currentMoveLayout.setLayoutParams(lp);
        /**
         *  View被添加到moveLayout中
         */
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view fills the wrapper, so when the wrapper is resized or moved the view follows.
        currentMoveLayout.addView(view, layoutParams);
        // Lets the wrapper's removeView call back into onDeleteMoveLayout.
        currentMoveLayout.setOnDeleteMoveLayout(this);
        currentMoveLayout.setIdentity(identityCounter++);
        /**
         * moveLayout添加到主布局中
         */
        addView(currentMoveLayout);
        // Recording the wrapper here is what allows it to be deleted later and to receive size
        // updates.
        moveLayouts.add(currentMoveLayout);
        return currentMoveLayout;
    }

    /**
     * Reads sizes from dimension resources in pixels. Each step splits its range into 18 parts;
     * for example, a 60 to 200 range gives (200 - 60) / 18 = 7 after truncation.
     */
    private void initSizes(Context context) {
        this.context = context;
        moveLayouts = new ArrayList<>();
        minWidth = getResources().getDimensionPixelOffset(R.dimen.px60);
        minHeight = getResources().getDimensionPixelOffset(R.dimen.px60);

        keyMaxSize = getResources().getDimensionPixelOffset(R.dimen.px200);
        keySizeStep = (keyMaxSize - minWidth) / 18;

        rockerMinSize = getResources().getDimensionPixelOffset(R.dimen.px200);
        rockerMaxSize = getResources().getDimensionPixelOffset(R.dimen.px400);
        rockerSizeStep = (rockerMaxSize - rockerMinSize) / 18;
    }

    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }


    public CustomDragViewHelper addDragView(int layoutId, int marginLeft, int marginTop, int width, int height) {
        // Inflated without a parent, so the layout's own root layout params are dropped and the
        // MATCH_PARENT params from createLayoutWithSize apply instead.
        currentView = LayoutInflater.from(context).inflate(layoutId, null);
        createLayout(currentView, marginLeft, marginTop, width, height);
        return this;
    }

    /**
     * 被删除的MoveLayout移除
     */
    @Override
    public void onDeleteMoveLayout(int identity) {
        // Removes only the first wrapper with a matching identity, from both the view tree and the
        // list, and returns at once. Because it returns right after the removal, the shrinking
        // list never affects the loop.
        int viewsSize = moveLayouts.size();
        for (int i = 0; i < viewsSize; i++) {
            if (moveLayouts.get(i).getIdentity() == identity) {
                removeView(moveLayouts.get(i));
                moveLayouts.remove(i);
                return;
            }
        }
    }

    /**
     * 绘制时更新尺寸并同步给各个moveLayout
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size read here becomes each wrapper's movement area, replacing the GlobalConfig
        // screen size that the wrappers start with.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (moveLayouts != null) {
            int viewsNum = moveLayouts.size();
            for (int i = 0; i < viewsNum; i++) {
                moveLayouts.get(i).setViewWidthHeight(viewWidth, viewHeight);
            }
        }
    }

    /**
     *  设置接口监听器
     */
    public CustomDragViewHelper setOnCoordinateListener(CustomRockerView.CoordinateListener listener) {
        // Like every setter below, this does nothing when currentView is not of the expected type,
        // and still returns this for chaining.
        if (currentView instanceof CustomRockerView) {
            ((CustomRockerView) currentView).setOnCoordinateListener(listener);
        }
        return this;
    }

    /**
     * 设置抖动监听
     */
    public CustomDragViewHelper setOnShakeListener(CustomRockerView.CallBackMode callBackMode,
                                                   CustomRockerView.DirectionMode directionMode,
                                                   CustomRockerView.ShakerDirectionMode shakeDirectionMode,
                                                   CustomRockerView.ShakeListener listener) {
        if (currentView instanceof CustomRockerView) {
            ((CustomRockerView) currentView).setCallBackMode(callBackMode).setOnShakeListener(directionMode, shakeDirectionMode, listener);
        }
        return this;
    }

    /**
     * 设置按键类型
     */
    public CustomDragViewHelper setResponseMode(int mode) {
        if (currentView instanceof CustomKeyView) {
            ((CustomKeyView) currentView).setRespondMode(mode);
        }
        return this;
    }

    /**
     * 设置摇杆类型
     */
    public CustomDragViewHelper setRockType(int rockerType) {
        if (currentView instanceof CustomRockerView) {
            ((CustomRockerView) currentView).setRockerType(rockerType);
        }
        return this;
    }

    public void setShowDialogListener(CustomMoveLayout.ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }
    /**
     * 设置按键的文字
     */
    public CustomDragViewHelper setText(String text) {
        if (currentView instanceof CustomKeyView) {
            ((CustomKeyView) currentView).setViewText(text);
        }
        return this;
    }

    /**
     * 设置CustomKeyView的回调
     */
    public CustomDragViewHelper setVirtualKeyboardCall(VirtualKeyboardCall virtualKeyboardCall) {
        this.virtualKeyboardCall = virtualKeyboardCall;
        // The call is stored on the helper in every case but is passed to the view only when the
        // view is a CustomKeyView.
        if (currentView instanceof CustomKeyView) {
            ((CustomKeyView) currentView).setVirtualKeyboardCall(virtualKeyboardCall);
        }
        return this;
    }


}
