/*
 * A PopupWindow that places its content beside, over or centered on an anchor view. It measures
 * the content unconstrained and converts the chosen vertical and horizontal positions into
 * offsets. It then shows with showAsDropDown and no gravity, so the offsets count from the
 * anchor's bottom-left corner.
 */
package com.lornelia.base.popupwindow;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationPopupWindow extends PopupWindow {
    /**
     * Each constructor passes its arguments straight to the matching PopupWindow constructor.
     */
    public LocationPopupWindow() {
    }

    public LocationPopupWindow(int width, int height) {
        super(width, height);
    }

    public LocationPopupWindow(Context context) {
        super(context);
    }

    public LocationPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocationPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LocationPopupWindow(View contentView) {
        super(contentView);
    }

    public LocationPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public LocationPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * <p>以anchor为基准显示</p>
     *
     * @param anchor
     * @param verticalPosition
     * @param horizontalPosition
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int verticalPosition, @HorizontalPosition int horizontalPosition) {
        showOnAnchor(anchor, verticalPosition, horizontalPosition, 0, 0);
    }

    /**
     * Example: an anchor of 200x80, content measuring 300x120, and CENTER on both axes. offsetY
     * becomes -(40 + 60) = -100 and offsetX becomes 100 - 150 = -50, which centers the popup on
     * the anchor. Integer division rounds odd sizes down.
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int verticalPosition, @HorizontalPosition int horizontalPosition, int offsetX,
            int offsetY) {
        final View contentView = getContentView();
        // A zero MeasureSpec is UNSPECIFIED, so the content reports its natural size even before
        // it has been shown.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        switch (verticalPosition) {
            case VerticalPosition.ABOVE:
                height += anchor.getHeight();
                // Moving up by the anchor height plus the content height puts the content's bottom
                // edge on the anchor's top edge.
                offsetY -= height;
                break;
            case VerticalPosition.BELOW:

                break;
            case VerticalPosition.CENTER:
                height = anchor.getHeight() / 2 + height / 2;
                offsetY -= height;
                break;
            case VerticalPosition.ALIGN_TOP:
                height = anchor.getHeight();
                offsetY -= height;
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                // Moving up by the content height lines up the content's bottom with the anchor's
                // bottom.
                offsetY -= height;
                break;
        }

        switch (horizontalPosition) {
            case HorizontalPosition.CENTER:
                width = anchor.getWidth() / 2 - width / 2;
                offsetX += width;
                break;
            case HorizontalPosition.LEFT:
                offsetX -= width;
                break;
            case HorizontalPosition.RIGHT:
                // The net shift is anchorWidth - contentWidth, so the right edges of content and
                // anchor line up.
                width -= anchor.getWidth();
                offsetX -= width;
                break;
            case HorizontalPosition.ALIGN_LEFT:

                break;
            case HorizontalPosition.ALING_RIGHT:
                // Shifting by the anchor width puts the content's left edge on the anchor's right
                // edge.
                offsetX += anchor.getWidth();
                break;
        }

        PopupWindowCompat.showAsDropDown(this, anchor, offsetX, offsetY, Gravity.NO_GRAVITY);
    }


    /**
     * Source-only retention makes this a lint check on the parameters; the values are plain ints
     * from 0 to 4.
     */
    @IntDef({VerticalPosition.ABOVE, VerticalPosition.BELOW, VerticalPosition.CENTER, VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalPosition {
        int CENTER = 0;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }

    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALING_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALING_RIGHT = 4;
    }


}
