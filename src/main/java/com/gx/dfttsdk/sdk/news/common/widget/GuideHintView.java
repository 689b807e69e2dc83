/*
 * Shows a feature-guide popup and supplies its gravity, offsets and a fixed type code through the
 * GuideViewProvider methods. createView inflates the layout, looks up the "more" image, the slide
 * image and the close text, then binds their clicks. Taps on "more" and close are forwarded to
 * whichever OnGuideActionListener is set when the tap happens, so setListener may be called before
 * or after createView.
 */
package com.gx.dfttsdk.sdk.news.common.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.EmptyUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.guideview.GuideViewProvider;

/**
 * 描述：功能引导
 */
public class GuideHintView implements GuideViewProvider {
    /**
     * These three views stay null until createView runs, and bindClicks reads them.
     */
    private ImageView moreButton;
    private ImageView slideImage;
    private TextView closeText;
    private OnGuideActionListener listener;

    public void setListener(OnGuideActionListener listener) {
        this.listener = listener;
    }

    // 查看更多ImageView 、视频侧滑图片ImageView、关闭TextView是否加载完毕
    private void bindClicks() {
        // If any of the three views is missing from the inflated layout, no click listener is
        // bound at all, not even for the views that were found.
        if (!EmptyUtils.isEmpty(moreButton) && !EmptyUtils.isEmpty(slideImage) && !EmptyUtils.isEmpty(closeText)) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
            // Setting an empty listener makes the slide image clickable, so a tap on it is
            // consumed there and does nothing.
            slideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // do nothing
                }
            });
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP; // 在view上方
    }

    @Override
    public int getOffsetX() {
        return 20; // we can adjust it by changing this value.
    }

    @Override
    public int getOffsetY() {
        return -33; // we can adjust it by changing this value.
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_* attributes are not applied until
        // the caller attaches the view.
        View rootView = inflater.inflate(R.layout.shdsn_layout_guide_view, null);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_function_more);
        slideImage = (ImageView) rootView.findViewById(R.id.iv_sliding_guide);
        closeText = (TextView) rootView.findViewById(R.id.tv_guide_close);
        // This must follow the three findViewById calls; otherwise the fields are still null and
        // the guard in bindClicks skips all binding.
        bindClicks();
        return rootView;
    }

    /**
     * Each callback fires only if a listener is set at the moment of the tap.
     */
    public interface OnGuideActionListener {
        void onMoreClick();

        void onCloseClick();
    }
}
