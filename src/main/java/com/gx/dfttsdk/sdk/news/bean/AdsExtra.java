/*
 * Extends Type with one extra ad id whose text follows the pattern
 * EAI_<source>_<type>_<millis>_<three digits>. The static helpers build and check that pattern,
 * and matchesId applies the check to the stored id.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;

/**
 * 广告附加字段
 */

public class AdsExtra extends Type {

    private static final String PREFIX = "EAI"; // extra ads id

    private String extraAdsId;

    public AdsExtra() {
        super();
    }

    public static boolean containsId(String id, String source, String type) {
        // Only the prefix is tested, so any id built by buildId for the same source and type
        // matches, whatever its time and random tail.
        return StringUtils2.startsWith((CharSequence) id, (CharSequence) buildPrefix(source, type));
    }

    public static String buildPrefix(String source, String type) {
        // Plain string concatenation, so a null source or type becomes the text "null". For
        // example, source "dsp" and type "list" give "EAI_dsp_list_".
        return PREFIX + "_" + source + "_" + type + "_";
    }

    public static String buildId(String source, String type) {
        // Math.random() * 900 lies in [0, 900), the cast truncates it to 0..899, and adding 100
        // yields 100..999, so the tail always has three digits.
        return buildPrefix(source, type) + System.currentTimeMillis() + "_" + ((long) (Math.random() * 900) + 100L);
    }


    public String getExtraAdsId() {
        return extraAdsId;
    }

    // 如果返回false 表示ID不规范
    public boolean matchesId(String source, String type) {
        return containsId(extraAdsId, source, type);
    }

    public void setExtraAdsId(String extraAdsId) {
        this.extraAdsId = extraAdsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdsExtra{" +
                "extraAdsId='" + extraAdsId + '\'' +
                '}' +
                " " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Type part is written first and read first by AdsExtra(Parcel), then extraAdsId. Both
        // sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.extraAdsId);
    }

    public AdsExtra(Parcel in) {
        super(in);
        this.extraAdsId = in.readString();
    }

    public static final Parcelable.Creator<AdsExtra> CREATOR = new Parcelable.Creator<AdsExtra>() {
        @Override
        public AdsExtra createFromParcel(Parcel source) {
            return new AdsExtra(source);
        }

        @Override
        public AdsExtra[] newArray(int size) {
            return new AdsExtra[size];
        }
    };
}
