/*
 * Builds the survival layout from common keys, two check keys (shift and mouse right), three mouse
 * buttons, a mouse rocker and an eight-way direction rocker, all reporting to this layout. It also
 * has a mouse-right-double check box. While the box is checked, a Handler task runs every 20 ms
 * and sends mouse button 3 events through keyboardCallback.onMouse. The box's checked state starts
 * and stops that loop, and so do attaching and detaching it from the window, so a detached box
 * stops sending. setContentViewId must run before super.init.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCheckKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomCommonKeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomMousekeyView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.keyview.CustomRockerView;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.util.BackgroundDrawables;

public class SurvivalKeyLayout extends BaseKeyboardLayout {

    private int [] keyIds = {
            R.id.dl_virtual_qiusheng_1,
            R.id.dl_virtual_qiusheng_2,
            R.id.dl_virtual_qiusheng_3,
            R.id.dl_virtual_qiusheng_4,
            R.id.dl_virtual_qiusheng_5,
            R.id.dl_virtual_qiusheng_g,
            R.id.dl_virtual_qiusheng_z,
            R.id.dl_virtual_qiusheng_c,
            R.id.dl_virtual_qiusheng_f,
            R.id.dl_virtual_qiusheng_x,
            R.id.dl_virtual_qiusheng_b,
            R.id.dl_virtual_qiusheng_m,
            R.id.dl_virtual_qiusheng_space,
            R.id.dl_virtual_qiusheng_r,
            R.id.dl_virtual_qiusheng_tab,
    };

    /**
     * These ids are cast to CustomCheckKeyView but register through setOnKeyViewListener like
     * plain keys.
     */
    private int [] modifierKeyIds = {
            R.id.dl_virtual_qiusheng_shift,
            R.id.dl_virtual_qiusheng_mouse_right,
    };

    /**
     * Three mouse-button views, including separate left and right buttons apart from the
     * mouse-right check key.
     */
    private int [] mouseKeyIds = {
            R.id.dl_virtual_qiusheng_mouse_left,
            R.id.dl_virtual_qiusheng_mouse_left_mouse,
            R.id.dl_virtual_qiusheng_mouse_right_mouse,
    };

    private int lastIndex = 0;

    private long lastTapTime = 0;

    private long lastReleaseTime = 0;

    private final long repeatDelay = 500;

    /**
     * Toggle that drives setRepeatActive; it gets an oval background in init.
     */
    private CheckBox doubleClickBox;

    private boolean repeating = false;

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the layout.
     */
    private Handler handler = new Handler();

    /**
     * Created once and then reused, so removeCallbacks in setRepeatActive finds every pending post
     * of it.
     */
    private Runnable repeatRunnable;

    /**
     * Tick counter that decides between press and release; reset to 0 on deactivation.
     */
    private int repeatCount = 0;

    public SurvivalKeyLayout(Context context) {
        super(context);
    }

    // While active, sends mouse button 3 events every 20 ms
    private void setRepeatActive(final boolean active){
        // Deactivating resets the counter, removes pending ticks and sends one button 3 release,
        // even if the loop was not running.
        if(!active){
            repeatCount = 0;
            if(repeatRunnable != null)
                handler.removeCallbacks(repeatRunnable);
            if(keyboardCallback != null) {
                keyboardCallback.onMouse(false, (byte) 3, false);
            }
            return;
        }

        // Only built on an activating call, so the captured active flag is always true inside run.
        if(repeatRunnable == null) {
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if(active && keyboardCallback != null){
                        repeatCount++;
                        // Trace: tick 1 sends a press (count 1) and tick 2 sends a release (count
                        // 2). Every tick after that sends a press.
                        if(repeatCount == 2) {
                            keyboardCallback.onMouse(false, (byte) 3, false);
                        }else{
                            keyboardCallback.onMouse(false, (byte) 3, true);
                        }
                        // When the count reaches 1001, that tick still sends a press and the count
                        // wraps to 2. The next tick is then 3, so the release at 2 is not repeated
                        // and the int never grows without bound.
                        if(repeatCount > 1000){
                            repeatCount = 2;
                        }
                    }
                    // Reposts itself even when the callback is null, so only removeCallbacks stops
                    // the loop.
                    handler.postDelayed(this, 20);
                }
            };
        }

        // A delay of 0 runs the first tick on the handler's next pass rather than inline.
        handler.postDelayed(repeatRunnable, 0);
    }

    @Override
    public void init(Context context, ViewGroup parentView) {
        setContentViewId(R.layout.dl_virtual_keyboard_juediqiusheng);
        super.init(context, parentView);

        CustomCommonKeyView keyView = null;
        for(int keyId : keyIds){
            keyView = (CustomCommonKeyView)contentView.findViewById(keyId);
            keyView.setOnKeyViewListener(this);

        }

        CustomCheckKeyView checkKeyView= null;
        for(int keyId : modifierKeyIds){
            checkKeyView = (CustomCheckKeyView)contentView.findViewById(keyId);
            checkKeyView.setOnKeyViewListener(this);
        }

        CustomMousekeyView mouseKeyView = null;
        for(int keyId : mouseKeyIds){
            mouseKeyView = (CustomMousekeyView)contentView.findViewById(keyId);
            mouseKeyView.setOnKeyViewListener(this);
        }

        CustomRockerView rockerView = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_qiusheng_rockerview_mouse);
        rockerView.setOnCoordinateListener(this);

        CustomRockerView rockerView2 = (CustomRockerView)contentView.findViewById(R.id.dl_virtual_qiusheng_rockerview_direction);

        rockerView2.setCallBackMode(CustomRockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE).setOnShakeListener(CustomRockerView.DirectionMode.DIRECTION_8, CustomRockerView.ShakerDirectionMode.SHAKER_DIRECTION_KEY_MODE, this);

        doubleClickBox = (CheckBox)contentView.findViewById(R.id.dl_virtual_qiusheng_mouse_right_double);

        // The check box gets the same oval background as the oval keys in the other layouts.
        BackgroundDrawables.setBackgroundAsKeyOval(doubleClickBox);

        doubleClickBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean active) {
                setRepeatActive(active);
            }
        });

        // Stops the loop when the box leaves the window and restarts it on reattach if the box is
        // still checked. The checked state itself is not changed.
        doubleClickBox.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if(doubleClickBox.isChecked()) {
                    setRepeatActive(true);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if(doubleClickBox.isChecked()) {
                    setRepeatActive(false);
                }
            }
        });
    }

}
