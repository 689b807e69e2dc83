/*
 * Builds its layout in code: a title, a value label and a 0-255 SeekBar inside a padded panel. A
 * user drag updates three places in one step (the global field, the preference and an EventBus
 * post), while setCurTrans only shows a value and posts only when asked, so opening the dialog
 * with the stored value does not write it back.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornelia.base.db.SPController;
import com.lornelia.base.util.eventbus.org.greenrobot.EventBus;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.config2.GlobalConfig;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.state.TransparencyState;

/**
 * Slider for the key transparency (0-255, the alpha of the key fill). A change is kept in
 * GlobalConfig.keyTransparency and under "key_trans_num", and posted as a TransparencyState so the
 * open keyboards restyle their keys.
 */
public class TransparencyDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView valueText;

    public TransparencyDialog(Context context) {
        super(context, R.style.dl_style_base_dialog);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; at density 2 this is 32, and the SeekBar below is 16 of these wide, 512
        // pixels.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundResource(R.drawable.dl_gs_panel_bg);
        TextView title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setText(R.string.dl_keyboard_transparency);
        root.addView(title);
        valueText = new TextView(context);
        valueText.setTextColor(0xFFFFFFFF);
        root.addView(valueText);
        seekBar = new SeekBar(context);
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(this);
        root.addView(seekBar, new LinearLayout.LayoutParams(pad * 16, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Shows the given value; with notify the keyboards are restyled with it at once.
     */
    public void setCurTrans(int transparency, boolean notify) {
        // setProgress calls onProgressChanged with fromUser false, so nothing is stored here; the
        // text is set again because setProgress does not call back when the value is unchanged.
        seekBar.setProgress(transparency);
        valueText.setText(String.valueOf(transparency));
        if (notify) {
            EventBus.getDefault().post(new TransparencyState(transparency));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText(String.valueOf(progress));
        // Only user drags are stored and posted, once per progress step, so a drag from 100 to 110
        // can post several states.
        if (fromUser) {
            GlobalConfig.keyTransparency = progress;
            SPController.getInstance().setIntValue("key_trans_num", progress);
            EventBus.getDefault().post(new TransparencyState(progress));
        }
    }

    /**
     * Required by the listener interface; nothing happens at drag start or end.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
