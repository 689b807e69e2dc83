/*
 * Read-only Serializable game entry with no setters or checks, so every field holds whatever
 * deserialisation put there, and null when missing.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * A game of the home grid. parameter "4" marks a local app (packageName, download url); any other
 * value is the cloud-PC configuration the game starts with.
 */
public class GameApp implements Serializable {
    private String name;
    private String des;
    private String icon;
    private String packageName;
    private String url;
    private String parameter;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the raw string; callers compare it to "4" themselves, because nothing here parses
     * it.
     */
    public String getParameter() {
        return parameter;
    }
}
