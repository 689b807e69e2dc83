/*
 * Lets a user drag a key box around its parent, resize it around its center, and tap it to open a
 * key dialog. Each drag or resize stores the new bounds in left, top, right and bottom, then
 * applies them as a fresh RelativeLayout.LayoutParams whose left and top margins place the box.
 * Drags and resizes are clamped to screenWidth and screenHeight. setTempOriginal snapshots the
 * current bounds so that cancelScale can restore them later. removeView reports identity to a
 * DeleteListener.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomMoveLayout extends RelativeLayout {

    private final String logTag = "BY";
    /**
     * Raw screen coordinates of the last touch point, updated on every applied move so each move
     * is applied as a delta from the previous event.
     */
    private float downX, downY;
    /**
     * Working bounds relative to the parent. They are refreshed on touch down and written by
     * moveWithinScreen and resizeLayout, and setTempOriginal copies whatever they hold at that
     * moment.
     */
    private int left, right, top, bottom;
    /**
     * Snapshot that cancelScale restores; all zero until setTempOriginal runs.
     */
    private int originalLeft, originalRight, originalTop, originalBottom;
    /**
     * Size limits for resizeLayout, both 0 until set.
     */
    private int minWidth, minHeight;
    /**
     * Passed to KeyDialog only when the dialog is first built.
     */
    private int perLength;
    private int keySizeLevel;
    /**
     * Starts at 0, and at 0 every width passes the max check, so scaleExpend does nothing until
     * setMaxLength is called.
     */
    private int maxLength;
    private int identity = 0;
    private boolean hasTouched = false;
    private boolean scaling = false;
    /**
     * True while the current touch has stayed within clickSensitive pixels of its start; a release
     * in that state opens the dialog.
     */
    private boolean clickable = false;
    /**
     * Tap tolerance in pixels on each axis, compared with the raw distance the finger has moved.
     */
    private int clickSensitive = 10;
    private KeyDialog dialog;
    private DeleteListener deleteListener = null;
    private ShowDialogListener showDialogListener = null;
    /**
     * Clamping bounds; they start as the display size, but setViewWidthHeight can replace them.
     */
    private int screenWidth, screenHeight;

    public CustomMoveLayout(Context context) {
        super(context);
        initScreenSize();
    }

    public CustomMoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public CustomMoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    private void initScreenSize() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        Log.d(logTag, "init: screenHeight = " + screenHeight
                + " , screenWdith = " + screenWidth);
    }

    /**
     * Computes where the box lands after shifting by dx, dy and stores it in the bound fields
     * without applying it. An edge that overflows is pinned, and the opposite edge is set one
     * width or height away so the size is kept; e.g. width 100, left 20, dx -50 gives left 0,
     * right 100. The right check runs after the left one, so a box wider than the bound ends with
     * its right edge pinned.
     */
    private void moveWithinScreen(int dx, int dy) {
        int tempLeft = getLeft() + dx;
        int tempTop = getTop() + dy;
        int tempRight = getRight() + dx;
        int tempBottom = getBottom() + dy;
        if (tempLeft < 0) {    //处在屏幕外的部分，通过改变移动距离进行限制
            tempLeft = 0;
            tempRight = getWidth() + 0;
        }
        if (tempRight > screenWidth) {
            tempRight = screenWidth;
            tempLeft = screenWidth - getWidth();
        }
        if (tempTop < 0) {
            tempTop = 0;
            tempBottom = getHeight() + 0;
        }
        if (tempBottom > screenHeight) {
            tempBottom = screenHeight;
            tempTop = screenHeight - getHeight();
        }

        left = tempLeft;
        top = tempTop;
        right = tempRight;
        bottom = tempBottom;
    }

    /**
     * Grows (type 0) or shrinks (type 1) the box by size pixels on every side, so width and height
     * change by 2*size, then applies the result as layout params. The early return only looks at
     * width: expanding stops once width reaches maxLength, and shrinking stops once it reaches
     * minWidth.
     */
    private void resizeLayout(int size, int type) {
        Log.d("BY", "[moveLayout] width " + getWidth() + " , " + getHeight() + ", " + getTop());
        if (getWidth() >= maxLength && type == 0) {
            Log.d("BY", "max max max");
            return;
        } else if (getWidth() <= minWidth && type == 1) {
            Log.d("BY", "min min min");
            return;
        }
        requestLayout();
        int tempLeft = 0, tempTop = 0, tempRight = 0, tempBottom = 0;
        if (type == 0) {//扩大
            tempLeft = getLeft() - size;
            tempTop = getTop() - size;
            tempRight = getRight() + size;
            tempBottom = getBottom() + size;
        } else if (type == 1) {//缩小
            tempLeft = getLeft() + size;
            tempTop = getTop() + size;
            tempRight = getRight() - size;
            tempBottom = getBottom() - size;
        }
        Log.d("BY", "LEFT0 = " + tempLeft + ", " + getWidth());
        // An edge past the left bound shifts the box right instead of cutting it off, keeping the
        // grown width; e.g. left 10, right 110, size 20 gives -10..130, which shifts to 0..140.
        if (tempLeft < 0) {
            tempRight += -tempLeft;
            tempLeft = 0;
        }
        if (tempRight > screenWidth) {
            tempLeft = tempLeft - (tempRight - screenWidth);
            tempRight = screenWidth;
        }
        // Like the left edge, a top overflow shifts the box down, so the grown height is kept.
        if (tempTop < 0) {
            tempBottom += -tempTop;
            tempTop = 0;
        }
        if (tempBottom > screenHeight) {
            tempTop = tempTop - (tempBottom - screenHeight);
            tempBottom = screenHeight;
        }
        int newHeight = tempBottom - tempTop;

        // Trims half the excess from each side so the box stays centered; e.g. height 200 with
        // maxLength 150 drops 25 from top and bottom. An odd excess of 51 trims 25 per side,
        // leaving 151.
        if (newHeight > maxLength) {
            int scaleSize = (newHeight - maxLength) / 2;
            tempTop += scaleSize;
            tempBottom -= scaleSize;
        }
        int newWidth = tempRight - tempLeft;
        if (newWidth > maxLength) {
            int scaleSize = (newWidth - maxLength) / 2;
            tempRight -= scaleSize;
            tempLeft += scaleSize;
        }
        newHeight = tempBottom - tempTop;
        // Below the minimum, each side grows by half the shortfall around the center. These checks
        // run after the bound checks and are not clamped again.
        if (newHeight < minHeight) {
            int scaleSize = (minHeight - newHeight) / 2;
            tempTop = tempTop - scaleSize;
            tempBottom = tempBottom + scaleSize;
        }
        newWidth = tempRight - tempLeft;
        if (newWidth < minWidth) {
            int scaleSize = (minWidth - newWidth) / 2;
            tempRight = tempRight + scaleSize;
            tempLeft = tempLeft - scaleSize;
        }

        left = tempLeft;
        top = tempTop;
        right = tempRight;
        bottom = tempBottom;

        // Fresh params carry the position only in the left and top margins, so any rules or
        // margins the view had before are replaced.
        LayoutParams lp = new LayoutParams(this.right - this.left, this.bottom - this.top);
        lp.setMargins(this.left, this.top, 0, 0);
        setLayoutParams(lp);

    }

    /**
     * Restores the bounds captured by the last setTempOriginal call; without one it applies a
     * zero-size box at 0,0.
     */
    public void cancelScale() {
        requestLayout();
        LayoutParams lp = new LayoutParams(originalRight - originalLeft
                , originalBottom - originalTop);
        lp.setMargins(originalLeft, originalTop, 0, 0);
        setLayoutParams(lp);
    }

    public int getIdentity() {
        return identity;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float x = event.getRawX();
        float y = event.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                clickable = true;
                // Starting from the current laid-out bounds means a drag that follows a resize or
                // a relayout begins where the view really is.
                left = getLeft();
                right = getRight();
                top = getTop();
                bottom = getBottom();
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果移动距离在点击灵敏度范围内，则移动无效
                if (Math.abs(x - downX) < clickSensitive && Math.abs(y - downY) < clickSensitive
                        && clickable) {
                    clickable = true;
                    break;
                }
                clickable = false;

                float nowX = event.getRawX();
                float nowY = event.getRawY();
                int movedX = (int) (nowX - downX);
                int movedY = (int) (nowY - downY);
                // Resetting the reference point makes each move apply only the delta since the
                // last applied event; the int cast drops the fraction on each step.
                downX = nowX;
                downY = nowY;
                moveWithinScreen(movedX, movedY);

                RelativeLayout.LayoutParams lp = new RelativeLayout
                        .LayoutParams(this.right - left, this.bottom - top);
                lp.setMargins(left, top, 0, 0);
                setLayoutParams(lp);
                requestLayout();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL falls through to the release case, so a cancelled tap also opens
                // the dialog.
                if (clickable) {
                    // The dialog is built once and reused, so perLength or keySizeLevel values set
                    // after the first tap do not reach it.
                    if (dialog == null) {
                        dialog = new KeyDialog(getContext(), perLength, keySizeLevel);
                        dialog.setCustomMoveLayout(this);
                    }
                    dialog.show();
                    Log.d(logTag, "[MoveLayout--onClick]");
                    if (showDialogListener != null) {
                        showDialogListener.showedDialog();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Does not detach the view itself; it only reports identity to the delete listener, and does
     * nothing if no listener is set.
     */
    public void removeView() {
        if (deleteListener != null) {
            deleteListener.onDeleteMoveLayout(identity);
        }
    }

    public void scaleExpend(int size) {
        resizeLayout(size, 0);
    }

    public void scaleReduce(int size) {
        resizeLayout(size, 1);
    }

    public void setClickSensitive(int clickSensitive) {
        this.clickSensitive = clickSensitive;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setKeySizeLevel(int keySizeLevel) {
        this.keySizeLevel = keySizeLevel;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setOnDeleteMoveLayout(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPerLength(int perLength) {
        this.perLength = perLength;
    }

    public void setShowDialogListener(ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    /**
     * Copies the working bounds, which hold the values from the last touch down, move or resize,
     * as the state cancelScale returns to. Call it before scaling if the scale should be undoable.
     */
    public void setTempOriginal() {

        originalBottom = bottom;
        originalLeft = left;
        originalRight = right;
        originalTop = top;
    }

    /**
     * Replaces the display size taken at construction as the bounds that moves and resizes are
     * clamped to.
     */
    public void setViewWidthHeight(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public interface DeleteListener {
        void onDeleteMoveLayout(int identity);
    }

    public interface ShowDialogListener {
        void showedDialog();
    }


}
