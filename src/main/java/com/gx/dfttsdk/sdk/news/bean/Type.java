/*
 * Represents a channel or tag entry on top of SuperType, adding an icon URL, a resource id, an int
 * and a string sort key, a list of further Type objects, an optional StatisticsLog and a
 * visibility flag. Instances travel as Parcelables: SuperType writes and reads its own part first,
 * then this class appends its fields in a fixed order that the Parcel constructor mirrors. equals
 * and hashCode cover the same fields, and enable is left out of both.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.common.base.SuperType;

import java.util.ArrayList;

/**
 * 新闻类别 频道或标签
 */
public class Type extends SuperType {
    protected String picUrl;//图标(不是封面图片)，预留字段
    /**
     * 资源ID
     */
    protected int resId;
    protected int index;//分组中的排序
    protected String indexStr;//排序
    /**
     * Starts empty. The setter can replace it with null, which writeList and readArrayList carry
     * through as null.
     */
    protected ArrayList<Type> tempTypeList = new ArrayList<>();
    private StatisticsLog statisticsLog;
    /**
     * Not part of equals, hashCode or toString, so two types that differ only in this flag compare
     * equal.
     */
    private boolean enable;//是否显示(标签过滤)

    public Type() {
    }

    public Type(String id) {
        super(id);
    }

    public Type(String id, String name, String desc) {
        super(id, name, desc);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIndex() {
        return index;
    }

    public String getIndexStr() {
        return indexStr;
    }

    public StatisticsLog getStatisticsLog() {
        return statisticsLog;
    }

    public void setStatisticsLog(StatisticsLog statisticsLog) {
        this.statisticsLog = statisticsLog;
    }

    /**
     * Calls super(in) first because writeToParcel writes the SuperType part before these fields.
     * The remaining reads follow writeToParcel's order, and enable comes back from a single byte
     * where any non-zero value means true.
     */
    public Type(Parcel in) {
        super(in);
        picUrl = in.readString();
        index = in.readInt();
        indexStr = in.readString();
        resId = in.readInt();
        // Elements are read with this class's loader, so nested Type entries, and any lists they
        // hold in turn, are rebuilt through CREATOR.
        tempTypeList = in.readArrayList(Type.class.getClassLoader());
        statisticsLog = in.readParcelable(StatisticsLog.class.getClassLoader());
        enable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields of SuperType are compared first (id, title and the rest), then those declared in
     * Type. statisticsLog is compared with StatisticsLog.equals, which is not overridden, so two
     * distinct log objects never match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Type type = (Type) o;

        if (resId != type.resId) return false;
        if (index != type.index) return false;
        if (picUrl != null ? !picUrl.equals(type.picUrl) : type.picUrl != null) return false;
        if (indexStr != null ? !indexStr.equals(type.indexStr) : type.indexStr != null) return false;
        if (tempTypeList != null ? !tempTypeList.equals(type.tempTypeList) : type.tempTypeList != null)
            return false;
        return statisticsLog != null ? statisticsLog.equals(type.statisticsLog) : type.statisticsLog == null;
    }

    @Override
    public int hashCode() {
        // Folds in each field with the multiply-by-31 step and uses 0 for null fields. An empty
        // tempTypeList contributes 1, not 0, because that is the hash code of an empty ArrayList.
        int result = super.hashCode();
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + resId;
        result = 31 * result + index;
        result = 31 * result + (indexStr != null ? indexStr.hashCode() : 0);
        result = 31 * result + (tempTypeList != null ? tempTypeList.hashCode() : 0);
        result = 31 * result + (statisticsLog != null ? statisticsLog.hashCode() : 0);
        return result;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "Type{" +
                "picUrl='" + picUrl + '\'' +
                ", resId=" + resId +
                ", index=" + index +
                ", indexStr='" + indexStr + '\'' +
                ", tempTypeList=" + tempTypeList +
                ", statisticsLog=" + statisticsLog +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The SuperType part goes first; the constructor depends on that order.
        super.writeToParcel(dest, flags);
        dest.writeString(picUrl);
        dest.writeInt(index);
        dest.writeString(indexStr);
        dest.writeInt(resId);
        dest.writeList(tempTypeList);
        dest.writeParcelable(statisticsLog, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // Stored as one byte, 1 for true and 0 for false, matching the readByte check in the
        // constructor.
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    public static final Creator<Type> CREATOR = new Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };

    public String getPicUrl() {
        return picUrl;
    }

    public int getResId() {
        return resId;
    }

    public ArrayList<Type> getTempTypeList() {
        return tempTypeList;
    }

    public void setTempTypeList(ArrayList<Type> tempTypeList) {
        this.tempTypeList = tempTypeList;
    }

    /*
     * The short names the list item views use.
     */
    public String x() {
        // Each short-named method here forwards to a longer getter, so x returns the title held by
        // SuperType, ai returns the enable flag and A returns the int index.
        return getTitle();
    }

    public boolean ai() {
        return isEnable();
    }

    public int A() {
        return getIndex();
    }
}
