/*
 * Enum of ad sources that travels in a Parcel as its ordinal number.
 */
package com.gx.dfttsdk.sdk.news.bean.enumparams;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an ad comes from.
 */
public enum AdsTypeEnum implements Parcelable {
    /** Not an ad. */
    NONE,
    /** The news servers' own (DSP) ads. */
    DSP,
    /** Ads of an ad union, filled in by the host. */
    UNION,
    /** Tencent (GDT/QQ) union ads. */
    GDT_QQ;

    public static final Creator<AdsTypeEnum> CREATOR = new Creator<AdsTypeEnum>() {
        @Override
        public AdsTypeEnum createFromParcel(Parcel in) {
            // Reads back the number writeToParcel wrote. A number below 0 or at least
            // values().length falls back to NONE instead of causing an index error.
            int ordinal = in.readInt();
            return ordinal < 0 || ordinal >= values().length ? NONE : values()[ordinal];
        }

        @Override
        public AdsTypeEnum[] newArray(int size) {
            return new AdsTypeEnum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering the constants changes what parceled numbers
        // mean.
        dest.writeInt(ordinal());
    }
}
