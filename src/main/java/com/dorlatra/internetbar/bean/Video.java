/*
 * Immutable Serializable video record built only through its constructor, so all four values are
 * fixed at creation.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;

/**
 * A course video of the discover page.
 */
public class Video implements Serializable {
    private String title;
    private String imgUrl;
    private String videoUrl;
    /**
     * Kept as the given string; nothing here parses or checks its format.
     */
    private String videoLength;

    public Video(String title, String imgUrl, String videoUrl, String videoLength) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.videoLength = videoLength;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }
}
