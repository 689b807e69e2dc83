/*
 * Builds a StateListDrawable from two GradientDrawables that share one corner shape and differ
 * only in colour. The pressed state is added before the empty state set because the first matching
 * entry wins, and an empty set matches every state.
 */
package com.lornelia.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

/**
 * Pressed/normal backgrounds for the buttons along the bottom of a rounded dialog.
 */
public class SelectorDrawableUtil {

    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHT = 1;

    /**
     * @param radiusDp      corner radius in dp
     * @param normalColor   colour when not pressed
     * @param pressedColor  colour while pressed
     * @param position      {@link #POSITION_LEFT} rounds the bottom-left corner, {@link #POSITION_RIGHT}
     *                      the bottom-right one, any other value both bottom corners
     */
    public static Drawable getBtnSelectorDrawable(Context context, int radiusDp, int normalColor, int pressedColor,
                                                  int position) {
        // Converts dp to pixels with the screen density, e.g. 8 dp at density 2 gives 16 px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics());
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor, radius, position));
        selector.addState(new int[]{}, shape(normalColor, radius, position));
        return selector;
    }

    private static GradientDrawable shape(int color, float radius, int position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // POSITION_LEFT gives left=radius and right=0, POSITION_RIGHT gives left=0 and
        // right=radius, and any other value (e.g. 2) keeps both. The two top corners are always
        // square.
        float left = position == POSITION_RIGHT ? 0 : radius;
        float right = position == POSITION_LEFT ? 0 : radius;
        // top-left, top-right, bottom-right, bottom-left (x and y each)
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        return drawable;
    }
}
