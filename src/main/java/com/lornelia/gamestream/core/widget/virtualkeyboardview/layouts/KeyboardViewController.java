/*
 * Picks a keyboard layout by matching a display name against a string-array resource, keeps it as
 * the current layout, and passes setup and listener wiring on to it. Callers first get or set a
 * layout, then call initView to build it into the container, and only then attach listeners. The
 * two listener setters use the held layout with no null check, so calling them before a layout is
 * held throws a NullPointerException.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.layouts;

import android.content.Context;
import android.view.ViewGroup;

import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.VirtualKeyboardCall;

public class KeyboardViewController {

    private Context context;

    private VirtualKeyboard keyboardView;

    private ViewGroup container;

    public KeyboardViewController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Checks the name against array entries 0 to 9 in order, and each match builds a new layout
     * instance. A name that matches nothing leaves the previously held layout in place and returns
     * it, or null if none was ever held. The name must be non-null, and an unmatched name reads
     * all ten entries, so the array then needs at least ten.
     */
    public VirtualKeyboard getVirtualKeyboardViewInstance(String virtualKeyboardName){
        String names [] = context.getResources().getStringArray(R.array.dl_virtual_keyboard_name);

        if(virtualKeyboardName.equals(names[0])){
            keyboardView = new MobaKeyLayout(context);
        }else if(virtualKeyboardName.equals(names[1])){
            keyboardView = new SurvivalKeyLayout(context);
        }else if(virtualKeyboardName.equals(names[2])){
            keyboardView = new DnfKeyboardLayout(context);
        }else if(virtualKeyboardName.equals(names[3])){
            keyboardView = new FpsKeyboardLayout(context);
        }else if(virtualKeyboardName.equals(names[4])){
            keyboardView = new ActionKeyboardLayout(context);
        }else if(virtualKeyboardName.equals(names[5])){
            keyboardView = new RoleplayKeyLayout(context);
        }else if(virtualKeyboardName.equals(names[6])){
            keyboardView = new RacingKeyLayout(context);
        }else if(virtualKeyboardName.equals(names[7])){
            keyboardView = new FlycarKeyboardLayout(context);
        }else if(virtualKeyboardName.equals(names[8])){
            keyboardView = new SportsKeyLayout(context);
        }else if(virtualKeyboardName.equals(names[9])){
            keyboardView = new ShouwangKeyLayout(context);
        }
        return keyboardView;
    }

    /**
     * Does nothing when no layout is held; returns this so the call can be chained after
     * setVirtualKeyboardView.
     */
    public KeyboardViewController initView(){
        if(keyboardView != null)
            keyboardView.init(context, container);
        return this;
    }

    public void setSwitchKeyboardListener(SwitchKeyboardListener l){
        keyboardView.setSwitchListener(l);
    }

    public void setVirtualKeyboardCall(VirtualKeyboardCall kCall){
        keyboardView.setVirtualKeyboardCall(kCall);
    }

    public KeyboardViewController setVirtualKeyboardView(VirtualKeyboard virtualKeyboard){
        keyboardView = virtualKeyboard;
        return this;
    }

    /**
     * Callbacks handed to the layout through setSwitchListener; the layout decides when each one
     * fires.
     */
    public interface SwitchKeyboardListener{
        void switchKeyboard();

        void exitKeyboard();
    }
}
