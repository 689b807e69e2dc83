/*
 * Read-only Serializable title and url pair filled by deserialisation; being Serializable lets
 * lists of them be written out and read back.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * One news item of /api/GetNews; cached and posted as a notification when the user leaves the app.
 */
public class NewsBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
