/*
 * Parcelable ad configuration that adds a minimum cache size and a position id to the state of
 * Type. Parceling writes Type's fields first, then the int, then the string, and the Parcel
 * constructor must read them back in exactly that order; equals and hashCode likewise build on the
 * superclass result.
 */
package com.gx.dfttsdk.sdk.news.business.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.bean.Type;

public class AdsExtraConfig extends Type {

    protected int cacheSizeMin;
    protected String adsExtraPosId;

    public AdsExtraConfig() {
    }

    public int getCacheSizeMin() {
        return cacheSizeMin;
    }

    public void setCacheSizeMin(int cacheSizeMin) {
        this.cacheSizeMin = cacheSizeMin;
    }

    public void setAdsExtraPosId(String adsExtraPosId) {
        this.adsExtraPosId = adsExtraPosId;
    }

    public String getAdsExtraPosId() {
        return adsExtraPosId;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes means an AdsExtraConfigImpl never equals a plain
        // AdsExtraConfig, even when their fields are identical.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AdsExtraConfig that = (AdsExtraConfig) o;

        if (cacheSizeMin != that.cacheSizeMin) return false;
        // Null-safe comparison: two configs whose ids are both null count as equal here.
        return adsExtraPosId != null ? adsExtraPosId.equals(that.adsExtraPosId) : that.adsExtraPosId == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds in the same fields that equals compares, so equal configs hash alike.
        result = 31 * result + cacheSizeMin;
        result = 31 * result + (adsExtraPosId != null ? adsExtraPosId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdsExtraConfig{" +
                "cacheSizeMin=" + cacheSizeMin +
                ", adsExtraPosId='" + adsExtraPosId + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first; the constructor below calls super(in) before reading, so
        // swapping these writes would misalign every field read back.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.cacheSizeMin);
        dest.writeString(this.adsExtraPosId);
    }

    public AdsExtraConfig(Parcel in) {
        super(in);
        this.cacheSizeMin = in.readInt();
        this.adsExtraPosId = in.readString();
    }

    public static final Parcelable.Creator<AdsExtraConfig> CREATOR = new Parcelable.Creator<AdsExtraConfig>() {
        @Override
        public AdsExtraConfig createFromParcel(Parcel source) {
            return new AdsExtraConfig(source);
        }

        @Override
        public AdsExtraConfig[] newArray(int size) {
            return new AdsExtraConfig[size];
        }
    };
}
