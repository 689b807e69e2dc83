/*
 * Holds two strings, data and enW; through the SerializedName annotation, Gson maps enW to and
 * from the JSON key en_w, while data keeps its own name.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.bean;

import com.google.gson.annotations.SerializedName;

public class BaseEncryptData {

    private String data;

    @SerializedName("en_w")
    private String enW;

    public String getData() {
        return data;
    }

    public String getEnW() {
        return enW;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnW(String enW) {
        this.enW = enW;
    }

}
