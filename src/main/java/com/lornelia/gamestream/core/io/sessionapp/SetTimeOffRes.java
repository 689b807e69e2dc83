package com.lornelia.gamestream.core.io.sessionapp;

import com.lornelia.gamestream.core.io.ResponseBean;

/**
 * The hang-up setting as saved: type 0..3 are 15, 30, 45 and 60 seconds, 4 is a custom value in
 * minutes.
 */
public class SetTimeOffRes extends ResponseBean<String> {

    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
