/*
 * Holds the data for one ad slot: its kind as an AdsTypeEnum, a position string, the download
 * target and package, cache and creation time strings, an attached AdsExtra and the touch
 * coordinates in an AdsLocationPoint. Callers fill it through setters. It is passed by Parcel, so
 * writeToParcel and the Parcel constructor must keep the same field order. The two short-named
 * methods at the end return the same values as their long-named getters.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.bean.enumparams.AdsTypeEnum;

/**
 * 广告
 */
public class Ads implements Parcelable {

    /**
     * Evaluates to 60000 (1 * 60 * 1000), which is one minute when read as milliseconds.
     */
    public static final long EXPIRE_TIME = 1 * 60 * 1000;
    /**
     * Stays 0 until setIndex is called, and is parcelled first as a plain int.
     */
    private int index;

    private AdsExtra adsExtra;

    public static final String TYPE_LIST = "list"; // 列表
    public static final String TYPE_DETAIL = "detail"; // 详情

    public static final String POSITION_TOP = "top"; // 顶部
    public static final String POSITION_MIDDLE = "middle"; // 文中
    public static final String POSITION_BOTTOM = "bottom"; // 底部

    /**
     * Has the same value "list" as TYPE_LIST, so comparing a string alone cannot tell a source
     * from a type.
     */
    public static final String LIST_SOURCE = "list"; // 来自列表
    public static final String SOURCE_VIDEO = "video"; // 来自视频
    public static final String SOURCE_DSP = "dsp";  // 来自DSP广告
    public static final String SOURCE_UNION = "union";
    public static final String SOURCE_GDTSDK = "gdtsdk"; // 来自广点通sdk广告

    /**
     * Starts as AdsTypeEnum.NONE from the instance initializer. writeToParcel calls
     * type.writeToParcel directly, so it needs a non-null value at that point.
     */
    private AdsTypeEnum type;
    private String position;

    private boolean isDownload; // 是否下载
    private String downloadUrl; // 下载地址

    private String cacheTime;
    private String createTime;

    private String packageName; // 包名

    private AdsLocationPoint locationPoint;
    private boolean isNeedShowAdTag;

    {
        // Runs after super() and before every constructor body, including the Parcel one, whose
        // reads then overwrite these defaults.
        type = AdsTypeEnum.NONE;
        isDownload = false;
        // The ad tag is shown unless a caller or an incoming parcel sets false.
        isNeedShowAdTag = true;
    }

    public Ads() {
        super();
    }

    public AdsTypeEnum getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAdsExtra(AdsExtra adsExtra) {
        this.adsExtra = adsExtra;
    }

    public void setLocationPoint(AdsLocationPoint point) {
        this.locationPoint = point;
    }

    public void setType(AdsTypeEnum type) {
        this.type = type;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public AdsExtra getAdsExtra() {
        return adsExtra;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNeedShowAdTag(boolean needShowAdTag) {
        isNeedShowAdTag = needShowAdTag;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIndex() {
        return index;
    }

    public String getPosition() {
        return position;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public AdsLocationPoint getLocationPoint() {
        return locationPoint;
    }

    public boolean isNeedShowAdTag() {
        return isNeedShowAdTag;
    }

    @Override
    public String toString() {
        return "Ads{" +
                ", adsExtra=" + adsExtra +
                ", isDownload=" + isDownload +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", index=" + index +
                ", position='" + position + '\'' +
                ", cacheTime='" + cacheTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", adsLocationPoint=" + locationPoint +
                ", isNeedShowAdTag=" + isNeedShowAdTag +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the Ads(Parcel) read order exactly. Parcel values carry no names, so
        // moving one write shifts every read after it.
        dest.writeInt(this.index);
        dest.writeString(this.position);
        // The enum writes itself and is read back through AdsTypeEnum.CREATOR rather than
        // readParcelable, so no class-name header is written for it.
        this.type.writeToParcel(dest, flags);
        // writeParcelable accepts a null adsExtra, and the matching readParcelable then returns
        // null.
        dest.writeParcelable(this.adsExtra, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // Boolean fields go through writeValue, which boxes them with a type tag. The reader casts
        // the returned Object back to boolean.
        dest.writeValue(this.isDownload);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.packageName);
        dest.writeString(this.cacheTime);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.locationPoint, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeValue(this.isNeedShowAdTag);
    }

    public Ads(Parcel in) {
        this.index = in.readInt();
        this.position = in.readString();
        this.type = AdsTypeEnum.CREATOR.createFromParcel(in);
        this.adsExtra = in.readParcelable(AdsExtra.class.getClassLoader());
        this.isDownload = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.downloadUrl = in.readString();
        this.packageName = in.readString();
        this.cacheTime = in.readString();
        this.createTime = in.readString();
        this.locationPoint = in.readParcelable(AdsLocationPoint.class.getClassLoader());
        this.isNeedShowAdTag = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    /**
     * Android's Parcel framework looks up this static CREATOR field to rebuild Ads objects.
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Ads> CREATOR = new Parcelable.Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel source) {
            return new Ads(source);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    /*
     * The short names the list item views use.
     */
    public AdsExtra b() {
        // Returns the same possibly null AdsExtra as getAdsExtra.
        return getAdsExtra();
    }

    public boolean k() {
        // Same as isNeedShowAdTag(), so it is true unless false was set or parcelled in.
        return isNeedShowAdTag();
    }
}
