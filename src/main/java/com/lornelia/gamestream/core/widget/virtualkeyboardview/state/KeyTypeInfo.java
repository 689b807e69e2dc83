/*
 * Mutable wrapper around one type string, set by the constructor and replaceable through setType,
 * with no check on its value.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.state;

public class KeyTypeInfo {
    private String type;

    public KeyTypeInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
