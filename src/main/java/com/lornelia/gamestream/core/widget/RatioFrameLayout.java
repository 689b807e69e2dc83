/*
 * Makes a frame layout keep a fixed width-to-height ratio. It measures once normally and, when a
 * positive ratio is set, measures again with both sides forced to exact sizes. The ratio comes
 * from the dl_ratio attribute at construction or from setRatio later. A ratio of 0 leaves
 * measuring to the normal frame layout rules.
 */
package com.lornelia.gamestream.core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornelia.gamestream.core.R;

/**
 * 封装了按长宽比例显示的 {@link FrameLayout}，可通过 <code>dl_ratio</code> 设定长宽比例，格式为 <code>&lt;width&gt;:&lt;height&gt;</code>，
 * 例如 16:9。支持动态改变。
 * <p>
 * 在 API 17 及以上的系统中，测量结果不小于最小宽高。
 */
public class RatioFrameLayout extends FrameLayout {

      /**
       * Width divided by height; 0 means no ratio is enforced.
       */
      private float mRatio;

      public RatioFrameLayout(Context context) {
            super(context);
            init(context, null,0,0);
      }

      public RatioFrameLayout(@NonNull Context context, @NonNull AttributeSet attrs) {
            super(context, attrs);
            init(context, attrs,0,0);
      }

      public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context, attrs, defStyleAttr,0);
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context, attrs, defStyleAttr, defStyleRes);
      }

      private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DLRatioFrameLayout, defStyleAttr, defStyleRes);
            String ratioString = a.getString(R.styleable.DLRatioFrameLayout_dl_ratio);
            a.recycle();

            // Without the attribute, mRatio stays 0 and onMeasure keeps the normal result.
            if (!TextUtils.isEmpty(ratioString)) {
                  String[] arr = ratioString.split(":");
                  // Values such as "16:9:1" or "a:b" throw, so a malformed attribute fails while
                  // the view is being inflated.
                  if (arr.length != 2 || !TextUtils.isDigitsOnly(arr[0]) || !TextUtils.isDigitsOnly(arr[1])) {
                        throw new IllegalArgumentException("app:ratio should be a string in the format \"<width>:<height>\": " +
                              ratioString);
                  }
                  // Float division, so "16:9" gives 16 / 9 = 1.7777778.
                  mRatio = Integer.parseInt(arr[0]) * 1.0f / Integer.parseInt(arr[1]);
            }
      }

      public float getRatio() {
            return mRatio;
      }

      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (mRatio > 0f) {
                  int w;
                  int h;
                  // An exact height drives the width: with ratio 16/9 and height 900, the width
                  // becomes 1600.
                  if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                        h = getMeasuredHeight();
                        w = Math.round(mRatio * h);
                        if (Build.VERSION.SDK_INT > 16) {
                              w = Math.max(w, getMinimumWidth());
                        }
                  } else {
                        // Otherwise the width from the first pass drives the height: width 1080 at
                        // 16/9 gives 607.5, which rounds to 608.
                        w = getMeasuredWidth();
                        h = Math.round(w/mRatio);
                        if (Build.VERSION.SDK_INT > 16) {
                              h = Math.max(h, getMinimumHeight());
                        }
                  }

                  // Children are measured again by super at the new size.
                  super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
      }

      public void setRatio(float ratio) {
            // An unchanged ratio skips relayout. Otherwise requestLayout reruns onMeasure with the
            // new value and invalidate redraws.
            if (mRatio != ratio) {
                  mRatio = ratio;
                  requestLayout();
                  invalidate();
            }
      }

      public void setRatio(float w, float h) {
            // For example, setRatio(4, 3) stores about 1.3333.
            setRatio(w/h);
      }
}
