/*
 * Extends the ad configuration with an app id, which is parceled after all inherited fields and
 * read back by the Parcel constructor once super(in) has consumed them. equals and hashCode are
 * inherited, so appId takes no part in them.
 */
package com.gx.dfttsdk.sdk.news.business.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AdsExtraConfigImpl extends AdsExtraConfig {
    protected String appId;

    public AdsExtraConfigImpl() {
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "AdsExtraConfigImpl{" +
                "appId='" + appId + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.appId);
    }

    public AdsExtraConfigImpl(Parcel in) {
        super(in);
        // Must stay last: it matches the writeString appended after super.writeToParcel.
        this.appId = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<AdsExtraConfigImpl> CREATOR = new Parcelable.Creator<AdsExtraConfigImpl>() {
        @Override
        public AdsExtraConfigImpl createFromParcel(Parcel source) {
            return new AdsExtraConfigImpl(source);
        }

        @Override
        public AdsExtraConfigImpl[] newArray(int size) {
            return new AdsExtraConfigImpl[size];
        }
    };
}
