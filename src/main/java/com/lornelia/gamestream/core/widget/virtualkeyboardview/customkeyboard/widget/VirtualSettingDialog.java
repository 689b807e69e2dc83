/*
 * Settings dialog for one on-screen key held by a CustomMoveLayout. It shows the key's label and
 * lets the user pick immediate or hold response, resize the key in steps from 1 to 10, or remove
 * it. Size changes are applied live through the move layout, which records the original before the
 * first change of each showing so that cancel can undo them. The response mode reaches the key
 * only on confirm. The move layout must be set before the first show, because creation reads its
 * first child.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.util.CustomMoveLayout;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;

/**
 * 点击按键设置界面,相应方式、透明度等
 */

public class VirtualSettingDialog extends Dialog implements View.OnClickListener {
    private CustomMoveLayout moveLayout;
    private RadioButton immediateRadio, holdRadio;
    private TextView sizeText, keyLabelText;
    private int respondMode = 1;//响应方式 1立即 2保持
    private int savedRespondMode = -1;//界面初始响应方式
    private View selectedView;//点击getChild到的view
    private int size, savedSize;//当前传入的大小,以及点击取消后还原的大小
    private boolean pendingOriginal=true;//大小设置时需要第一次改变前记录原始size
    private Context context;
    /**
     * Passed to the move layout's scale calls to identify the key being resized.
     */
    private int keyId;

    public VirtualSettingDialog(@NonNull Context context, int keyid, int size) {
        super(context, R.style.dl_style_base_dialog);
        this.context = context;
        this.keyId = keyid;

        // Both fields start from the argument. initViews later caps size at 10 but leaves
        // savedSize alone, so cancel restores the value given here.
        this.size=size;
       this.savedSize=size;

    }


    /**
     * Runs once, from onCreate, so the label and mode are read from the key only when the dialog
     * is first created.
     */
    private void initViews() {
        keyLabelText = (TextView) findViewById(R.id.dl_virtual_setting_keylabel);
        immediateRadio = (RadioButton) findViewById(R.id.dl_virtual_setting_immediately);
        holdRadio = (RadioButton) findViewById(R.id.dl_virtual_setting_hold);

        sizeText = (TextView) findViewById(R.id.dl_virtual_setting_size);
        if (size>10){
            size=10;

        }
        sizeText.setText(size+"");

        holdRadio.setOnClickListener(this);
        immediateRadio.setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_cancel).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_confirm).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_remove).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_expend).setOnClickListener(this);
        findViewById(R.id.dl_virtual_setting_reduce).setOnClickListener(this);

        // The move layout's first child is taken as the key being set, so moveLayout must already
        // be set here.
        selectedView = moveLayout.getChildAt(0);
        if (selectedView != null) {
            if (selectedView instanceof CustomKeyView) {
                // For the fire label, hold cannot be tapped and no mode is read from the key.
                // respondMode therefore stays 1 and savedRespondMode stays -1, which leaves cancel
                // with no mode to restore.
                if (getContext().getString(R.string.dl_keylabel_keyboard_fire).equals(((CustomKeyView) selectedView).getText().toString())) {
                    //键位标签是组合按键 保持 的可选状态将置为false
                    keyLabelText.setText(((CustomKeyView) selectedView).getText());
                    holdRadio.setClickable(false);
                } else {
                    holdRadio.setClickable(true);
                    keyLabelText.setText(((CustomKeyView) selectedView).getText());
                    respondMode = ((CustomKeyView) selectedView).getRespondMode();
                    savedRespondMode = respondMode;
                    if (savedRespondMode == 2) {
                        holdRadio.setChecked(true);
                    } else
                        immediateRadio.setChecked(true);
                }
            } else if (selectedView instanceof CustomRockerView) {
                //摇杆按键的响应方式将不可变动，置为立即 不可选
                holdRadio.setClickable(false);
                // Types 100, 101 to 102, and 103 to 104 get the mouse, direction and key labels
                // respectively; any other type keeps the label as laid out.
                final int rockerType = ((CustomRockerView) selectedView).getRockerType();
                if (rockerType == 100) {
                    keyLabelText.setText(context.getString(R.string.dl_keylabel_keyboard_mouse));
                } else if (rockerType == 102 || rockerType == 101) {
                    keyLabelText.setText(context.getString(R.string.dl_keylabel_keyboard_direction));
                } else if (rockerType == 104 || rockerType == 103) {
                    keyLabelText.setText(context.getString(R.string.dl_keylabel_keyboard_key));
                }
            }
        }
    }

    /**
     * 减小传值大小
     */
    private void decreaseSize() {
        // At the lower bound the value is put back to 1 and nothing is scaled, so tapping reduce
        // at 1 changes nothing.
        size--;
        if (size < 1) {
            size = 1;
        } else {
            sizeText.setText(size + "");
            // The first real change of a showing records the original before scaling, so
            // cancelSettings can roll back to it.
            if (pendingOriginal){
                pendingOriginal=false;
                if (moveLayout!=null){
                    moveLayout.setTempOriginal();
                }
            }
            if (moveLayout != null) {
                moveLayout.scaleReduce(keyId);
            }

        }
    }

    /**
     * 增加传值大小
     */
    private void increaseSize() {
        // Mirror of decreaseSize with an upper bound of 10: at 10, a tap changes nothing.
        size++;
        if (size > 10) {
            size = 10;
        } else {
            sizeText.setText(size + "");
            if (pendingOriginal){
                pendingOriginal=false;
                if (moveLayout!=null){
                    moveLayout.setTempOriginal();
                }
            }
            if (moveLayout != null) {
                moveLayout.scaleExpend(keyId);
            }
        }
    }

    /**
     * 点击确定 保存信息 更新视图
     */
    private void saveSettings() {
        // The chosen mode is written only to a CustomKeyView, and a rocker keeps its own. The
        // current size becomes the one that cancel returns to, and the live scaling already done
        // is kept.
        if (selectedView != null && selectedView instanceof CustomKeyView) {
            ((CustomKeyView) selectedView).setRespondMode(respondMode);
            savedRespondMode = respondMode;
        }
        savedSize=size;
    }

    /**
     * 点击取消还原传值信息
     */
    private void cancelSettings() {
        // pendingOriginal is false only when this showing has scaled the key, so the scale is
        // undone only in that case.
        if (moveLayout != null &&!pendingOriginal) {
            moveLayout.cancelScale();
        }
        //恢复初始界面时的响应方式
        if (savedRespondMode != -1) {
            respondMode = savedRespondMode;
            if (savedRespondMode == 2) {
                holdRadio.setChecked(true);
            } else
                immediateRadio.setChecked(true);
        }
        size = savedSize;
        sizeText.setText(size + "");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Radio taps only record the mode; it reaches the key on confirm.
        if (id == R.id.dl_virtual_setting_immediately) {
            respondMode = 1;
        } else if (id == R.id.dl_virtual_setting_hold) {
            respondMode = 2;
        } else if (id == R.id.dl_virtual_setting_cancel) {
            cancelSettings();
            dismiss();
        } else if (id == R.id.dl_virtual_setting_confirm) {
            saveSettings();
            dismiss();
        } else if (id == R.id.dl_virtual_setting_remove) {
            // Removal goes straight to the move layout and closes the dialog without saving or
            // cancelling.
            if (moveLayout!=null){
                moveLayout.removeView();
            }
            dismiss();
        } else if (id == R.id.dl_virtual_setting_reduce) {
            decreaseSize();
        } else if (id == R.id.dl_virtual_setting_expend) {
            increaseSize();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_custom_virtual_setting_dialog);
        initViews();
    }

    public void setCustomMoveLayout(CustomMoveLayout customMoveLayout) {
        this.moveLayout = customMoveLayout;
    }

    @Override
    public void show() {
        // Reset before every showing, so the first size change of each showing records a fresh
        // original.
        pendingOriginal=true;
        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The window spans 60% of the screen width and its full height; for example, it is
            // 1152 pixels wide on a display 1920 pixels wide.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.6);
            lp.height = getContext().getResources().getDisplayMetrics().heightPixels;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }
    }

}
