/*
 * Contract every keyboard layout offers: init inflates into a parent, removeView tears down, and
 * setters attach the switch listener and input callback.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

public interface VirtualKeyboard {
    void init(Context context, ViewGroup parentView);

    void removeView();

    void setSwitchListener(KeyboardViewController.SwitchKeyboardListener listener);

    void setVirtualKeyboardCall(VirtualKeyboardCall call);

}
