/*
 * Parcelable holder of a news item's video data, with plain accessors. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * Equality and hash use only the play url, title and cover url, so two Videos that differ only in
 * duration, page, index or play position are equal.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video of a news item: title, play url, cover picture, duration (seconds, as the server
 * sends it), and the page and index it was listed at.
 */
public class Video implements Parcelable {

    private String title;
    private String videoUrl;
    private String coverUrl;
    /**
     * Kept as the server's string; it is not parsed here.
     */
    private String duration;
    private String pageNum;
    private String idx;
    /**
     * Starts at 0 and travels through the parcel with the other fields.
     */
    private int playPosition;

    public Video() {
    }

    /**
     * Reads in the order writeToParcel writes; changing one order without the other shifts every
     * later field.
     */
    protected Video(Parcel in) {
        title = in.readString();
        videoUrl = in.readString();
        coverUrl = in.readString();
        duration = in.readString();
        pageNum = in.readString();
        idx = in.readString();
        playPosition = in.readInt();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /** The picture shown before playing: the cover. */
    public String getThumbUrl() {
        return coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getIdx() {
        return idx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(duration);
        dest.writeString(pageNum);
        dest.writeString(idx);
        dest.writeInt(playPosition);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        Video v = (Video) o;
        return eq(videoUrl, v.videoUrl) && eq(title, v.title) && eq(coverUrl, v.coverUrl);
    }

    /**
     * Null-tolerant equality: two nulls are equal, and null and a value are not.
     */
    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, using 31 as the multiplier and 0 for null, so
        // equal Videos hash alike.
        int h = videoUrl != null ? videoUrl.hashCode() : 0;
        h = 31 * h + (title != null ? title.hashCode() : 0);
        return 31 * h + (coverUrl != null ? coverUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Leaves out the cover, page, index and play position.
        return "Video{title=" + title + ", videoUrl=" + videoUrl + ", duration=" + duration + '}';
    }
}
