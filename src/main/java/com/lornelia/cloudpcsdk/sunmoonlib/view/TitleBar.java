/*
 * A title bar that inflates a layout with a back button, a title and left and right containers,
 * then styles them from XML attributes. On the first measure, direct children that carry a float
 * value are moved into a container or centred beside the title. Its height becomes 45dp unless the
 * height is exact, plus the status bar height when fitting system windows. That status bar height
 * is also applied as top padding.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelia.cloudpcsdk.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    boolean backVisible; //是否显示返回
    /**
     * Holds the last value passed to setBackgroundAlpha, before clamping, and only if a background
     * existed at that call.
     */
    float backgroundAlpha;
    /**
     * Stays false when no attributes are given, so a bar built in code gets no status bar padding
     * or extra height.
     */
    private boolean fitsSystemWindows;
    /**
     * Set to false on the first measure, so children added afterwards are never redistributed.
     */
    private boolean needsChildSort = true;
    private int statusBarHeight;

    private TextView backView;
    private TextView titleView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.DL_TitleBarStyle);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The findViewById calls below depend on the inflated layout providing these ids.
        RelativeLayout.inflate(context, R.layout.dl_sunmoonlib_widget_titlebar, this);
        backView = (TextView) findViewById(R.id.back);

        titleView = (TextView) findViewById(R.id.title);
        leftContainer = (LinearLayout) findViewById(R.id.title_left);
        rightContainer = (LinearLayout) findViewById(R.id.title_right);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
            backVisible = a.getBoolean(R.styleable.TitleBar_dl_back, false);
            Drawable backIcon = a.getDrawable(R.styleable.TitleBar_dl_backIcon);
            Drawable backBackground = a.getDrawable(R.styleable.TitleBar_dl_backBackground);
            int backPaddingLeft = a.getDimensionPixelSize(R.styleable.TitleBar_dl_backPaddingLeft, context.getResources().getDimensionPixelSize(R.dimen.px20));
            int backPaddingRight = a.getDimensionPixelSize(R.styleable.TitleBar_dl_backPaddingRight, context.getResources().getDimensionPixelSize(R.dimen.px20));
            backgroundAlpha = a.getFloat(R.styleable.TitleBar_dl_backgroundAlpha, 1.0f);
            String title = a.getString(R.styleable.TitleBar_title);
            Drawable titleIcon = a.getDrawable(R.styleable.TitleBar_dl_titleIcon);
            // The size is read as whole pixels and later applied with the PX unit.
            float titleSize = a.getDimensionPixelOffset(R.styleable.TitleBar_dl_titleSize, context.getResources().getDimensionPixelSize(R.dimen.px36));

            int titleColor = a.getColor(R.styleable.TitleBar_dl_titleColor, Color.WHITE);
            fitsSystemWindows = a.getBoolean(R.styleable.TitleBar_dl_fits, true);
            a.recycle();

            setBackVisible(backVisible);
            setBackIcon(backIcon);
            setBackBackground(backBackground);
            setBackPadding(backPaddingLeft, backPaddingRight);
            // Order matters: the drawable setter clears the text, so when both a title and a title
            // icon are given, only the icon shows.
            setTitle(title);
            setTitle(titleIcon);
            setTitleSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, titleSize);
            setTitleColor(titleColor);
            // The background comes from the super constructor, so an alpha only applies when the
            // background attribute is also set.
            setBackgroundAlpha(backgroundAlpha);

            // The top padding reserves room for the status bar, and onMeasure adds the same amount
            // to the height so the content area keeps its size.
            if (fitsSystemWindows) {
                statusBarHeight = getStatusBarHeight(context);
                setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
            }
        }
        // This runs even without attributes, so the back button finishes the host Activity by
        // default.
        setOnBackClickListener(this);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 below API 19; otherwise looks up the system's status_bar_height dimension, and
        // also returns 0 if that is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** 将dp转换为px */
    public int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 45dp at density 2.75 gives
        // 123.75 + 0.5, which truncates to 124.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public TitleBarLayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get TitleBarLayoutParams, which onMeasure and moveViewToRight cast to.
        return new TitleBarLayoutParams(getContext(), attrs);
    }

    /** 设置标题的文字大小和单位 */
    public void setTitleSizeWithUnit(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /** 设置返回键的Padding */
    public void setBackPadding(int left, int right) {
        backView.setPadding(left, 0, right, 0);
    }

    /** 设置返回键是否可见 */
    public void setBackVisible(boolean backVisible) {
        backView.setVisibility(backVisible ? VISIBLE : GONE);
    }

    /** 把某个View移动到另一边去 */
    public void moveViewToRight(int viewId, int index) {
        View view = findViewById(viewId);
        if (view != null) {
            // Before the first measure, the view is still a direct child, so only its float is
            // changed and the sort places it on the right. Afterwards it is assumed to sit in the
            // left container and is moved with its own params; an index of -1 appends it.
            if (view.getParent() == this) {
                ((TitleBarLayoutParams) view.getLayoutParams()).layoutFloat = 1;
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                leftContainer.removeView(view);
                rightContainer.addView(view, index, params);
            }
        }
    }

    /** 获取背景的透明度 */
    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /** 默认返回点击逻辑 */
    @Override
    public void onClick(View v) {
        // Only an Activity context is finished; any exception thrown by finish is swallowed.
        try {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } catch (Exception e) {
            // Ignored.
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsChildSort) {
            needsChildSort = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                TitleBarLayoutParams params = ((TitleBarLayoutParams) child.getLayoutParams());
                LinearLayout container;
                switch (params.layoutFloat) {
                    case 0:
                        removeView(child);
                        // Removing a child shifts later children down one place, so the index
                        // steps back to avoid skipping one.
                        i--;
                        container = leftContainer;
                        container.addView(child, params.linearParams);
                        break;
                    case 1:
                        removeView(child);
                        i--;
                        container = rightContainer;
                        container.addView(child, params.linearParams);
                        break;
                    case 2:
                        removeView(child);
                        i--;
                        // A float of 2 centres the child inside the title's parent; any other
                        // value, including -1, leaves it as a direct child.
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ((RelativeLayout) titleView.getParent()).addView(child, params);
                        break;
                }
            }
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int statusBarHelfHeight = fitsSystemWindows ? statusBarHeight : 0;
        // Heights that are not EXACTLY become 45dp and keep their mode. For example, at density 2
        // with a 48px status bar, AT_MOST yields 90 + 48 = 138, while an exact 100 yields 148.
        if (MeasureSpec.EXACTLY != mode) {
            height = dpToPx(45);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + statusBarHelfHeight, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 设置返回键的背景 */
    public void setBackBackground(Drawable drawable) {
        // Null is ignored and keeps the current background; setBackIcon does the same.
        if (drawable == null) {
            return;
        }
        backView.setBackgroundDrawable(drawable);
    }

    /** 设置返回键的图标 */
    public void setBackIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        backView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /** 设置背景的透明度 */
    public void setBackgroundAlpha(float backgroundAlpha) {
        Drawable background = getBackground();
        if (background != null) {
            // The raw value is stored, then a clamped copy in 0..1 is scaled to 0..255 with
            // rounding. For example, 0.5 gives 127.5 + 0.5, which becomes 128, and 1.5 is stored
            // as 1.5 but applied as 255.
            this.backgroundAlpha = backgroundAlpha;
            if (backgroundAlpha > 1.0f) {
                backgroundAlpha = 1.0f;
            } else if (backgroundAlpha < 0) {
                backgroundAlpha = 0;
            }
            double alpha = backgroundAlpha * 255.0f;
            background.setAlpha((int) (alpha + 0.5));
        }
    }

    /** 把左边的特定View移动到右边去 */
    public void setLeftMoveToRight(int viewId) {
        moveViewToRight(viewId, -1);
    }

    /** 设置返回监听 */
    public void setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** 设置Title为图片 */
    public void setTitle(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        titleView.setText(null); // 先删除之前的字符
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /** 设置Title */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        titleView.setText(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); // 先删除之前的图
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        // TextView.setTextSize(float) uses SP units, unlike setTitleSizeWithUnit.
        titleView.setTextSize(size);
    }

    /** 标题栏的布局参数 */
    public class TitleBarLayoutParams extends RelativeLayout.LayoutParams {
        /**
         * -1 when dl_layout_float is absent; 0 means left container, 1 right container, 2 centred,
         * as sorted in onMeasure.
         */
        int layoutFloat;
        LinearLayout.LayoutParams linearParams;

        public TitleBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar_Layout);
            layoutFloat = a.getInt(R.styleable.TitleBar_Layout_dl_layout_float, -1);
            a.recycle();
            if (layoutFloat != -1) {
                // Built from the same attributes, so the child's XML size and margins carry over
                // when it moves into a LinearLayout container.
                linearParams = new LinearLayout.LayoutParams(c, attrs);
            }
        }
    }

    /**
     * Zeroes the top system window inset on both the old fitSystemWindows path and the API 20+
     * insets path, so its children are not pushed below the status bar.
     */
    public static class FitsRoot extends FrameLayout {
        @Override
        protected boolean fitSystemWindows(Rect insets) {
            insets.top = 0; // 将顶部内嵌去掉，等于不考虑statusBar了
            return super.fitSystemWindows(insets);
        }

        @TargetApi(20)
        @Override
        public WindowInsets onApplyWindowInsets(WindowInsets insets) {
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
        }

        protected FitsRoot() {
            super(null);
        }
    }
}
