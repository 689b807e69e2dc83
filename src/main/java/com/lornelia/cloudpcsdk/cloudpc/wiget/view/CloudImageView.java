/*
 * Keeps an ImageView's height tied to its width: after the normal measure pass, the height spec is
 * ignored and the height is recomputed from the size of the width spec.
 */
package com.lornelia.cloudpcsdk.cloudpc.wiget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CloudImageView extends ImageView {
    public CloudImageView(Context context) {
        super(context);
    }

    public CloudImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CloudImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The width is divided by 1.426 and truncated, so a 300 px width gives a 210 px height.
        int height = (int) (width / 1.426f);
        setMeasuredDimension(width, height);
    }
}
