/*
 * Mutable name and type pair; either may be null until it is set.
 */
package com.lornelia.base.io.websocket;

import android.net.Uri;

/**
 * Who logs in on the WebSocket gate; toString gives the query of the gate's URL.
 */
public class LoginBean {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** "name=...&type=...", each value URL-encoded. */
    @Override
    public String toString() {
        // Null becomes an empty value, so both keys are always present; e.g. name "a b" with type
        // null gives name=a%20b&type=.
        return "name=" + Uri.encode(name == null ? "" : name) + "&type=" + Uri.encode(type == null ? "" : type);
    }
}
