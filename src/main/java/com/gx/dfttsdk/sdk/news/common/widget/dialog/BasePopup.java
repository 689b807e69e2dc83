/*
 * Positions a SimpleBaseDialog next to an anchor view. setupWindow runs from
 * SimpleBaseDialog.onCreate after the base sizing, then recomputes the window's x and y from the
 * anchor's screen position, the popup's measured height and the dp offset. Without an anchor only
 * the width and dim changes apply. Setters must be called before the first show, because the
 * window is set up only in onCreate.
 */
package com.gx.dfttsdk.sdk.news.common.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;

/**
 * A dialog shown next to an anchor view: above it (gravity TOP) or below it (BOTTOM), centred on
 * it or at the screen's start, moved by the offset (dp); with auto-dismiss it closes on a touch
 * outside.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends SimpleBaseDialog<T> {

    private View anchorView;
    private boolean alignCenter;
    private float offsetX;
    private float offsetY;
    /**
     * The window dim is kept unless turned off, in which case FLAG_DIM_BEHIND is cleared in
     * setupWindow.
     */
    private boolean dimEnabled = true;
    private boolean autoDismiss;

    public BasePopup(Context context) {
        super(context);
    }

    /** The popup's view. */
    public abstract View createPopupView();

    @Override
    public View createView() {
        return createPopupView();
    }

    public T setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return self();
    }

    public T setAlignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
        return self();
    }

    public T setOffset(float offsetXDp, float offsetYDp) {
        this.offsetX = offsetXDp;
        this.offsetY = offsetYDp;
        return self();
    }

    public T setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return self();
    }

    public T setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        // Tapping outside also closes the dialog through the Dialog's own outside-touch handling,
        // besides the ACTION_OUTSIDE check below.
        setCanceledOnTouchOutside(autoDismiss);
        return self();
    }

    @Override
    public void setupWindow(View view) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (!dimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Replaces the base's share-of-screen width, so the popup is as wide as its view.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        if (anchorView != null) {
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            Rect frame = new Rect();
            anchorView.getWindowVisibleDisplayFrame(frame);
            // getLocationOnScreen counts from the screen top, and the window's y counts below the
            // visible frame's top, so that top, usually the status bar, is taken off.
            loc[1] -= frame.top;
            // Forcing TOP makes lp.y a distance from the top. Any gravity set through setGravity
            // is used only to choose above or below in the next steps.
            lp.gravity = Gravity.TOP | (alignCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START);
            // The view is measured before layout, so its height is known for placing it above the
            // anchor.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // For example, with the anchor at y 500 and 100 high and the popup 200 high, TOP gives
            // 300 and any other gravity gives 600.
            int y = getGravity() == Gravity.TOP ? loc[1] - view.getMeasuredHeight() : loc[1] + anchorView.getHeight();
            // With CENTER_HORIZONTAL, x is an offset from the screen centre. For example, an
            // anchor at x 100 and 200 wide on a 1080 screen gives 100 + 100 - 540 = -340.
            lp.x = alignCenter ? loc[0] + anchorView.getWidth() / 2 - DensityUtils.getScreenWidth(anchorView.getContext()) / 2 : loc[0];
            lp.x += dp2px(offsetX);
            // Clamped at 0, so a large upward offset cannot push the window above the top.
            lp.y = Math.max(0, y + dp2px(offsetY));
        }
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (autoDismiss && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
