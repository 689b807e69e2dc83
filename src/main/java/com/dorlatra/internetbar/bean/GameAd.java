/*
 * Read-only Serializable holder of an ad's name, target and icon address; with no setters, the
 * values come from deserialisation and stay null when absent.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * An advert tile of the home screen: url is a web address or an in-app action name.
 */
public class GameAd implements Serializable {
    private String name;
    private String url;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
