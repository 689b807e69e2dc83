/*
 * Enum of link targets for a news item, parceled as its ordinal number.
 */
package com.gx.dfttsdk.sdk.news.bean.enumparams;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a news item opens: the page type its link leads to.
 */
public enum NewsLinkUIEnum implements Parcelable {
    /** No link. */
    NONE,
    /** A normal article, shown in the detail page. */
    NORMAL,
    /** A plain web page. */
    H5,
    /** A picture gallery. */
    GALLERY,
    /** A video played in the app. */
    VIDEO_LOCAL,
    /** A topic (a list of articles). */
    TOPIC,
    /** An ad. */
    AD,
    /** The "refresh from here" row of a list. */
    REFRESH_LIST;

    public static final Creator<NewsLinkUIEnum> CREATOR = new Creator<NewsLinkUIEnum>() {
        @Override
        public NewsLinkUIEnum createFromParcel(Parcel in) {
            // Any ordinal below 0 or at least values().length becomes NONE; with these eight
            // constants, 8 or -1 both give NONE.
            int ordinal = in.readInt();
            return ordinal < 0 || ordinal >= values().length ? NONE : values()[ordinal];
        }

        @Override
        public NewsLinkUIEnum[] newArray(int size) {
            return new NewsLinkUIEnum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is the only data written, so adding a constant anywhere but the end
        // renumbers the ones after it.
        dest.writeInt(ordinal());
    }
}
