/*
 * Declares a one-method callback that receives a single boolean value.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard;

public interface SaveStateCallback {
    public void onSaveState(boolean b);
}
