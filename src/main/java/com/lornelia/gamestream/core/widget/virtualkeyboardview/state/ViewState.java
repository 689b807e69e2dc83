/*
 * Holds a show flag and an int type. TYPE_FIRST and TYPE_SECOND name two type values, but the
 * class never checks type against them.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.state;

public class ViewState {
    /**
     * These are public static but not final, so any code can reassign them, and every ViewState
     * comparing against them sees the change.
     */
    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    /**
     * The only constructor overwrites this false.
     */
    private boolean bshow = false;
    private int type;

    public ViewState(boolean bshow, int type) {
        this.bshow = bshow;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isBshow() {
        return bshow;
    }

    public void setBshow(boolean bshow) {
        this.bshow = bshow;
    }

    public void setType(int type) {
        this.type = type;
    }
}
