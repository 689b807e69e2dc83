/*
 * Builds the load-more footer, a progress view plus a hint text whose content follows the refresh
 * layout's state changes and the result code of each load. initViews inflates the views and leaves
 * the footer invisible, and onInitialized shows it through resetToPullUp. onStateChanged updates
 * the hint only while more data may exist, and setNoMoreData(true) hides both views and stops
 * those updates. Skin colors are reapplied from getView and onSkinChanged.
 */
package com.gx.dfttsdk.sdk.news.common.refresh_load.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.util.ThemeAttrs;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.abs.AbsFooter;
import com.gx.dfttsdk.sdk.news.common.refresh_load.view.code.ResponseCode;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.g;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.a.h;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.constant.RefreshState;
import com.gx.dfttsdk.sdk.news.common.widget.smartrefresh.layout.d.c_2;

/**
 * 作 用：上拉加载
 */

public class NormalFooter extends AbsFooter<NormalFooter> {
    // log tag
    private static final String TAG = "NormalFooter";

    private TextView hintText;// 显示的提示文字
    private View progressBar;// 显示正在加载的进度条
    private Animation rotateUpAnim;// 向上的动画
    private Animation rotateDownAnim;// 向下的动画

    public NormalFooter(Context context) {
        this(context, null);
    }

    public NormalFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applySkin() {
        ThemeAttrs.setBackgroundFromAttr(context, this, R.attr.dftt_mlv_footer_bg);
        ThemeAttrs.setTextColorFromAttr(context, hintText, R.attr.dftt_xlistview_footer_txt_color);
    }

    @Override
    protected void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Fixed height of c_2.a(90f) with c_2.a(12f) padding on every side.
        int padding = c_2.a(12f);
        setPadding(padding, padding, padding, padding);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = c_2.a(90f);
        setLayoutParams(layoutParams);
        LayoutInflater.from(this.context)
                .inflate(R.layout.shdsnw_vw_footer, this);
        progressBar = findViewById(R.id.footer_progressbar);
        hintText = (TextView) findViewById(R.id.footer_hint_text);

        // Flips of 0 to 180 and 180 to 0 degrees about the view's center, 180 ms each, holding the
        // end angle.
        rotateUpAnim = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(180);
        rotateUpAnim.setFillAfter(true);

        rotateDownAnim = new RotateAnimation(180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(180);
        rotateDownAnim.setFillAfter(true);

        // Starts invisible; onInitialized later makes it visible through resetToPullUp.
        this.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadResult(int message, ResponseCode code) {
        super.showLoadResult(message, code);
        // Switching on a null enum throws NullPointerException, so code must be set; codes not
        // listed leave the views as they are.
        switch (code) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                // A count of 0 or less shows the no-more-data text; otherwise the count goes into
                // the refresh prompt as a string, e.g. 8 becomes "8".
                if (message <= 0) {
                    hintText.setText(R.string.shdsn_load_more_no_data);
                } else {
                    hintText.setText(String.format(context.getString(R.string.shdsn_refresh_prom), message + ""));
                }
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_footer_hint_load_error));
                break;
            case NO_NET:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_no_net_hint));
                break;
            case TIME_OUT:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_net_timeout_hint));
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull g kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);
        resetToPullUp();
    }

    @Override
    public void onStateChanged(h refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // After setNoMoreData(true), state changes leave the hidden hint and progress view alone.
        if (!noMoreData) {
            this.hintText.setVisibility(View.VISIBLE);
            switch (newState) {
                // No break: None falls into PullUpToLoad, so the progress view ends hidden and the
                // pull-up text shows.
                case None:
                    progressBar.setVisibility(View.VISIBLE);
                case PullUpToLoad:
                    this.hintText.setText(R.string.shdsn_pull_up_load_more);
                    progressBar.setVisibility(View.GONE);
                    break;
                case ReleaseToLoad:
                    this.hintText.setText(R.string.shdsn_footer_hint_load_ready);
                    break;
                case Refreshing:
                    this.hintText.setText(R.string.shdsn_header_hint_refresh_loading);
                    progressBar.setVisibility(View.GONE);
                    break;
                case Loading:
                case LoadReleased:
                    this.hintText.setText(R.string.shdsn_header_hint_loading);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                // Only hides the progress view; the hint keeps whatever text it last had.
                case LoadFinish:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is stored even before the views exist; false tells the caller the views are not
        // inflated yet.
        this.noMoreData = noMoreData;
        if (hintText == null) {
            return false;
        }
        // The text is set even though the hint is hidden; passing false changes no view until the
        // next state change repaints it.
        if (noMoreData) {
            hintText.setText(R.string.shdsn_load_more_no_data);
            progressBar.setVisibility(View.GONE);
            hintText.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    @Override
    protected void onDetach() {
        //do nothing
    }

    /**
     * 重新设置状态
     */
    public void resetToPullUp() {
        // Needs initViews to have run; sets a literal string rather than the
        // shdsn_pull_up_load_more resource that onStateChanged uses.
        hintText.setText("上拉加载更多");
        setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    @Override
    protected Integer getLayoutId() {
        // The footer layout is inflated by initViews, so no id is returned.
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        // Reapplies background and text color each time the view is requested.
        applySkin();
        return this;
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        applySkin();
    }

}
