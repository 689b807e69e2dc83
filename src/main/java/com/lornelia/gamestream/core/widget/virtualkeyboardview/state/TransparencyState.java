/*
 * Mutable holder for one int transparency value, package-visible like the moved flag. No range is
 * enforced, so any int, negative included, is accepted.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.state;

public class TransparencyState {
    int transparency;

    public TransparencyState(int transparency) {
        this.transparency = transparency;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }
}
