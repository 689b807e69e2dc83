/*
 * Wraps a PopupWindow around a layout that is inflated once in the constructor, which then applies
 * the shared touch setup. Subclasses supply the view lookup and a position relative to an anchor,
 * and callers show the popup through showAtLoacation or through the exposed window.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 基类Popupwindow
 */
public abstract class BasePopup2 {
    protected Context context;
    protected View contentView;
    protected PopupWindow popupWindow;

    public BasePopup2(Context context, int layoutResID, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutResID, null, false);
        // The last argument makes the window focusable, so it takes key and touch focus while it
        // is shown.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // Runs before any subclass constructor body or field initializer, so an override here
        // cannot rely on subclass fields.
        setupPopup();
    }

    protected void setupPopup() {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);// 点外面可以消失
        popupWindow.setTouchable(true);
    }

    /** Looks up the views of the inflated content. */
    protected abstract void initViews();

    /** Window position {x, y} at which to show the popup for the given anchor. */
    public abstract int[] calculatePopWindowPos(View anchorView);

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLoacation(View pView, int gravity, int x, int y) {
        popupWindow.showAtLocation(pView, gravity, x, y);
    }
}
