/*
 * Holds one display name, fixed at construction and only read afterwards.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean;

/**
 * One entry of the key-function list of the keyboard editor (a mouse button or a stick type).
 */
public class KeyFuncItem {
    private final String name;

    public KeyFuncItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
