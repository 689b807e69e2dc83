/*
 * Wraps a single int key_id, which is 0 until setKey_id is called, because only the default
 * constructor exists.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

public class KeyboardPart {
    private int key_id;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }
}
