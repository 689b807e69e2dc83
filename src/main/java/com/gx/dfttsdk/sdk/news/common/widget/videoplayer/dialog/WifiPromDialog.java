/*
 * Shows a rounded white dialog with a prompt text and three buttons, built from a layout when the
 * base dialog asks for its view. Each button click is forwarded to the WifiPromListener given to
 * setListener, along with the clicked view. The click handlers here do not dismiss the dialog
 * themselves.
 */
package com.gx.dfttsdk.sdk.news.common.widget.videoplayer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gx.dfttsdk.sdk.news.R;
import com.gx.dfttsdk.sdk.news.common.widget.dialog.SimpleBaseDialog;

/**
 * WIFI提醒窗
 */

public class WifiPromDialog extends SimpleBaseDialog<WifiPromDialog> {

    /**
     * Must be set before any button is clicked, because the click handlers call it without a null
     * check.
     */
    private WifiPromListener listener;

    public WifiPromDialog(Context context) {
        super(context);
    }

    private TextView promTextView;

    private TextView leftButton, middleButton, rightButton;

    @Override
    public View createView() {
        setWidthScale(0.85F);
        View view = View.inflate(context, R.layout.shdsn_dialog_wifi_prom, null);

        promTextView = (TextView) view.findViewById(R.id.tv_prom);
        leftButton = (TextView) view.findViewById(R.id.tv_left);
        middleButton = (TextView) view.findViewById(R.id.tv_middle);
        rightButton = (TextView) view.findViewById(R.id.tv_right);

        // White background with 5 dp corners; dp2px converts the radius to pixels.
        view.setBackgroundDrawable(com.gx.dfttsdk.sdk.news.common.widget.dialog.utils.DrawableUtils.cornerDrawable(
                Color.parseColor("#ffffff"), dp2px(5.0F)));
        return view;
    }


    public void setListener(WifiPromListener listener) {
        this.listener = listener;
    }

    @Override
    public void initListeners() {
        // Touching outside the dialog cancels it without reaching WifiPromListener.
        setCanceledOnTouchOutside(true);//设置点击外部是否为dismiss Dialog
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick(view);
            }
        });
        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMiddleClick(view);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick(view);
            }
        });


    }

    /**
     * One method per button, matching left, middle and right as bound in initListeners; each
     * receives the clicked button view.
     */
    public interface WifiPromListener {
        void onLeftClick(View view);

        void onMiddleClick(View view);

        void onRightClick(View view);
    }

}
