/*
 * Mutable record of one key or mouse input: a code plus pressed and repeat flags, both false by
 * default; repeat is set by setter but read through its field.
 */
package com.tormeren.sdk.android;

public class InputEvent {

    public int code;
    public boolean pressed=false;
    public boolean repeat = false;
    public InputEvent(){}

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean getPressed(){
        return this.pressed;
    }
}
