/*
 * Extends SuperType with the state of one news column: its show type kept in source, plus flags
 * for subscription, up, city, local cache, empty column and network data. The alias pairs
 * setShowType/getShowType and setChanged/isChanged use the same fields as setSource and
 * setNetData. Parcel, equals and hashCode all cover source and those six flags on top of the
 * SuperType part. isDefault and isFixed are left out of all three.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.common.base.SuperType;

public class ColumnTag extends SuperType {

    /**
     * Default show type. A new ColumnTag has source set to this value until setSource or
     * setShowType changes it.
     */
    public static final String TYPE_MIDDLE = "MIDDLE";
    public static final String TYPE_SEARCH_KEY = "SEARCH_KEY";

    public static final String TYPE_CITY = "CITY";  // 城市类型
    public static final String TYPE_GALLERY = "GALLERY";

    public static final String TYPE_EAST_NO = "EASTNO";


    public static final String TAG_PICTURE = "tupian";
    public static final String TAG_PICTURE_CN = "图片";
    public static final String TYPE_VIDEO = "VIDEO";

    public static final String TAG_SHIPING = "shiping";

    public ColumnTag() {
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * This field initializer runs after the SuperType constructor and before each constructor
     * body. In ColumnTag(Parcel), super(in) runs without it, and the following readString replaces
     * it.
     */
    private String source = TYPE_MIDDLE; // 栏目来源

    private boolean subscription; // 是否是订阅, 也就是 自定义的订阅栏目
    private boolean isUp;
    private boolean isCity;
    private boolean isFromLocalCache; // 是否来自本地缓存

    // 是否是空的栏目
    private boolean isNull;
    private boolean isNetData;
    /**
     * Only read in this class: nothing here assigns them, and the parcel, equals and hashCode skip
     * them, so they stay false.
     */
    private boolean isDefault; // 是否是默认栏目
    private boolean isFixed; // 是否是固定栏目

    public ColumnTag(Parcel in) {
        super(in);
        this.source = in.readString();
        // Each flag was boxed by writeValue, and the cast unboxes it. These reads must follow the
        // write order source, subscription, isUp, isCity, isFromLocalCache, isNull, isNetData.
        this.subscription = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isUp = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isCity = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isFromLocalCache = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isNull = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isNetData = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isUp() {
        return isUp;
    }

    public boolean isFromLocalCache() {
        return isFromLocalCache;
    }


    public void setCity(boolean isCity) {
        this.isCity = isCity;
    }

    public boolean isCity() {
        return isCity;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public String getSource() {
        return source;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public void setFromLocalCache(boolean fromLocalCache) {
        isFromLocalCache = fromLocalCache;
    }

    public boolean isSubscription() {
        return subscription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a ColumnTag, which keeps
        // equals symmetric.
        if (o == null || ColumnTag.class != o.getClass()) return false;
        // SuperType fields are compared first, and a mismatch there ends the check before the
        // local fields are looked at.
        if (!super.equals(o)) return false;

        ColumnTag that = (ColumnTag) o;

        if (subscription != that.subscription) return false;
        if (isUp != that.isUp) return false;
        if (isCity != that.isCity) return false;
        if (isFromLocalCache != that.isFromLocalCache) return false;
        if (isNull != that.isNull) return false;
        if (isNetData != that.isNetData) return false;
        // Two null sources count as equal; otherwise String.equals decides.
        return source != null ? source.equals(that.source) : that.source == null;
    }

    public void setNetData(boolean netData) {
        isNetData = netData;
    }

    public boolean isNull() {
        return isNull;
    }

    public boolean isNetData() {
        return isNetData;
    }

    /** 栏目展示类型（GALLERY、VIDEO、CITY、MIDDLE），存于 source */
    public void setShowType(String showType) {
        // Writes the same field as setSource, so a later call to either one replaces the other's
        // value.
        setSource(showType);
    }

    public String getShowType() {
        return getSource();
    }

    /** 合并栏目时：用户栏目被去掉，或服务端栏目对用户是新的；存于 netData */
    public void setChanged(boolean changed) {
        // Shares isNetData, so setNetData and setChanged overwrite each other.
        setNetData(changed);
    }

    public boolean isChanged() {
        return isNetData();
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals in the usual 31-multiplier chain, so equal tags get
        // equal hashes. Each flag adds 1 when true, and a null source adds 0.
        int result = super.hashCode();
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (subscription ? 1 : 0);
        result = 31 * result + (isUp ? 1 : 0);
        result = 31 * result + (isCity ? 1 : 0);
        result = 31 * result + (isFromLocalCache ? 1 : 0);
        result = 31 * result + (isNull ? 1 : 0);
        result = 31 * result + (isNetData ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ColumnTag{" +
                "source='" + source + '\'' +
                ", subscription=" + subscription +
                ", isUp=" + isUp +
                ", isCity=" + isCity +
                ", isFromLocalCache=" + isFromLocalCache +
                ", isNull=" + isNull +
                ", isNetData=" + isNetData +
                '}' +
                " " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SuperType data goes first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.source);
        dest.writeValue(this.subscription);
        dest.writeValue(this.isUp);
        dest.writeValue(this.isCity);
        dest.writeValue(this.isFromLocalCache);
        dest.writeValue(this.isNull);
        dest.writeValue(this.isNetData);
    }

    public static final Parcelable.Creator<ColumnTag> CREATOR = new Parcelable.Creator<ColumnTag>() {
        @Override
        public ColumnTag createFromParcel(Parcel source) {
            return new ColumnTag(source);
        }

        @Override
        public ColumnTag[] newArray(int size) {
            return new ColumnTag[size];
        }
    };
}
