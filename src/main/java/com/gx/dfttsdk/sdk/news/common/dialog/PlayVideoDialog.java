/*
 * Shows pause and play choices and forwards each tap to a PlayVideoListener. setupWindow sizes the
 * window from the screen width. initDialog keeps the dialog open on outside touches and binds both
 * choices. Neither tap closes the dialog, so the caller must dismiss it.
 */
package com.gx.dfttsdk.sdk.news.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gx.dfttsdk.news.core_framework.utils.DensityUtils;
import com.gx.dfttsdk.news.core_framework.utils.ScreenUtils;
import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;

/**
 * 播放视频Dialog
 */
public class PlayVideoDialog extends SimpleBaseDialog<PlayVideoDialog> {

    private PlayVideoListener listener;
    private TextView pauseText;
    private TextView playText;

    public PlayVideoDialog(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.shdsn_dialog_play_video, null);
        pauseText = (TextView) view.findViewById(R.id.tv_pause);
        playText = (TextView) view.findViewById(R.id.tv_play);
        return view;
    }

    @Override
    public void setupWindow(View view) {
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.shdn_dialog_confirm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width less 15dp in total, not per side. At density 3 on a 1080
        // px screen: 1080 - 45 = 1035 px.
        lp.width = ScreenUtils.getScreenSize((Context) context).x - DensityUtils.dp2px(15.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /** Same as {@link #setListener}. */
    public void setPlayVideoListener(PlayVideoListener listener) {
        setListener(listener);
    }

    /**
     * 设置监听者
     */
    public void setListener(PlayVideoListener type) {
        // Replaces any earlier listener; null turns both choices into no-ops.
        this.listener = type;
    }

    @Override
    public void initDialog() {
        // Outside taps do not close the dialog, so it stays until the caller dismisses it.
        setCanceledOnTouchOutside(false);
        setupNothing();
        bindListeners();
    }

    private void setupNothing() {

    }

    private void bindListeners() {
        pauseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps without a listener do nothing, and with one the dialog still stays open.
                if (listener != null) {
                    listener.onPauseClick();
                }
            }
        });

        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick();
                }
            }
        });
    }

    public interface PlayVideoListener {
        /**
         * 播放视频
         */
        public void onPlayClick();

        /**
         * 暂停播放
         */
        public void onPauseClick();
    }
}
