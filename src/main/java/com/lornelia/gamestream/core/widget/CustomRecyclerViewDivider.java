/*
 * Draws a line after each visible RecyclerView child: below it in vertical lists, and to its right
 * in horizontal ones. The line comes from the theme's list divider, from a given drawable, or from
 * a solid colour paint, and is drawn in the same bounds for each. getItemOffsets reserves
 * dividerSize pixels on that side of each item, so the line fills the gap instead of covering
 * content.
 */
package com.lornelia.gamestream.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 自定义 RecyclerView的分隔线 */
public class CustomRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private int orientation = 0;
    private Drawable divider;
    /**
     * The theme attribute read by the base constructor for the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Thickness in pixels, used for line bounds and item offsets; the later constructors replace
     * it.
     */
    private int dividerSize = 2;
    private Paint dividerPaint;

    public CustomRecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalAccessError("Not Support orientation: " + orientation);
        }
        this.orientation = orientation;
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read.
        styledAttributes.recycle();
    }

    /**
     * @param context
     * @param orientation      即 LinearLayoutManager.VERTICAL 的 orientation = 1 或LinearLayoutManager.HORIZONTAL orientation = 0
     * @param dividerDrawableId divider样式，最好是.9图
     */
    public CustomRecyclerViewDivider(Context context, int orientation, int dividerDrawableId) {
        this(context, orientation);
        // Replaces the theme drawable; its intrinsic height sets the thickness for both
        // orientations.
        this.divider = ContextCompat.getDrawable(context, dividerDrawableId);
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * @param context
     * @param orientation 即 LinearLayoutManager.VERTICAL 的 orientation = 1 或LinearLayoutManager.HORIZONTAL orientation = 0
     * @param dividerSize divider的高度
     * @param dividerColor divider颜色
     */
    public CustomRecyclerViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        // The theme drawable stays set here, so both it and the paint are drawn in the same
        // bounds, with the paint on top.
        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 画横线, 这里不止适用于GridLayoutManager 类型
     *
     * @param c
     * @param parent
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin. For example, a child bottom of 200
            // with an 8px margin and size 2 gives the span 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 画竖线，这里不止适用于GridLayoutManager 类型
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Vertical lines span the parent's height inside its padding.
        final int bottom = parent.getMeasuredHeight()
                - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the child's right margin and is dividerSize wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below each item for the vertical orientation, and to the right of
        // each item for the horizontal one, matching where the line is drawn.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws horizontal lines under each child; any other orientation draws
        // vertical lines to the right of each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
