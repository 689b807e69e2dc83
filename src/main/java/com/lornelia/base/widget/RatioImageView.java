/*
 * An ImageView that can force its measured size to a width-to-height ratio read from the
 * dl_img_ratio attribute or set in code. The ratio is parsed once in the constructors and applied
 * after the base measure pass. A ratio of 0, the default, leaves the base size unchanged.
 */
package com.lornelia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lornelia.gamestream.core.R;

public class RatioImageView extends AppCompatImageView {

    private float ratio;

    public RatioImageView(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DLRatioImageView, defStyleAttr, 0);
        String ratio = typedArray.getString(R.styleable.DLRatioImageView_dl_img_ratio);
        typedArray.recycle();

        // The attribute must be "<width>:<height>" with digits only on each side; for example,
        // "16:9" gives 16 / 9 ≈ 1.78, and other forms throw.
        if (!TextUtils.isEmpty(ratio)) {
            String[] split = ratio.split(":");
            if (split.length != 2 || !TextUtils.isDigitsOnly(split[0]) || !TextUtils.isDigitsOnly(split[1])) {
                throw new IllegalArgumentException("app:ratio should be a string in the format \"<width>:<height>\": " + ratio);
            }

            float width = Integer.parseInt(split[0]);
            float height = Integer.parseInt(split[1]);
            this.ratio = width / height;
        }
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (ratio > 0f) {
            int childWidth;
            int childHeight;

            // An exact height drives the width, so a height of 90 at 16:9 gives 160. In any other
            // mode the width drives the height, so a width of 320 gives 180.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                childHeight = getMeasuredHeight();
                childWidth = Math.round(ratio * childHeight);

                // The minimum size is used as a floor only on API levels above 16.
                if (Build.VERSION.SDK_INT > 16) {
                    childWidth = Math.max(childWidth, getMinimumWidth());
                }
            } else {
                childWidth = getMeasuredWidth();
                childHeight = Math.round(childWidth / ratio);

                if (Build.VERSION.SDK_INT > 16) {
                    childHeight = Math.max(childHeight, getMinimumHeight());
                }
            }
            setMeasuredDimension(childWidth, childHeight);
        }
    }

    public void setRatio(float ratio) {
        // Layout and redraw are requested only when the ratio actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
            invalidate();
        }
    }

    public void setRatio(float width, float height) {
        setRatio(width / height);
    }
}
