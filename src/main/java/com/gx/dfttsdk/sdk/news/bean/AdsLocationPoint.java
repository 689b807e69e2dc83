/*
 * Holds two float coordinate pairs, the down pair and the up pair, set and read through plain
 * accessors and passed by Parcel as four floats.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsLocationPoint implements Parcelable {

    /**
     * All four fields start at 0f, so an unset point reads as the origin for both pairs.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public AdsLocationPoint() {
        super();
    }

    public float getDownX() {
        return downX;
    }

    public void setDownX(float downX) {
        this.downX = downX;
    }

    public float getDownY() {
        return downY;
    }

    public void setDownY(float downY) {
        this.downY = downY;
    }

    public float getUpX() {
        return upX;
    }

    public void setUpX(float upX) {
        this.upX = upX;
    }

    public float getUpY() {
        return upY;
    }

    public void setUpY(float upY) {
        this.upY = upY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdsLocationPoint{" +
                "downX=" + downX +
                ", downY=" + downY +
                ", upX=" + upX +
                ", upY=" + upY +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order downX, downY, upX, upY must match AdsLocationPoint(Parcel). Swapping two
        // writes would silently swap the values, since floats carry no names or tags.
        dest.writeFloat(this.downX);
        dest.writeFloat(this.downY);
        dest.writeFloat(this.upX);
        dest.writeFloat(this.upY);
    }

    public AdsLocationPoint(Parcel in) {
        this.downX = in.readFloat();
        this.downY = in.readFloat();
        this.upX = in.readFloat();
        this.upY = in.readFloat();
    }

    /**
     * Used by readParcelable in Ads(Parcel) to rebuild the point. newArray returns an array of
     * nulls.
     */
    public static final Creator<AdsLocationPoint> CREATOR = new Creator<AdsLocationPoint>() {
        @Override
        public AdsLocationPoint createFromParcel(Parcel source) {
            return new AdsLocationPoint(source);
        }

        @Override
        public AdsLocationPoint[] newArray(int size) {
            return new AdsLocationPoint[size];
        }
    };
}
