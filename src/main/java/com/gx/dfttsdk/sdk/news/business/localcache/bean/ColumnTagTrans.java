/*
 * Carries one column tag's data across Android components as a Parcelable. The parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types: the int
 * position first, then eight strings (parentId, id, rowId, rowKey, title, desc, createTime, type),
 * then two boxed booleans, the source string, and three more boxed booleans. This parcel order
 * puts desc before type, which differs from the order the fields are declared in. Reordering or
 * adding a field on only one side shifts every value that follows it.
 */
package com.gx.dfttsdk.sdk.news.business.localcache.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnTagTrans implements Parcelable {

    /**父表头所在表头栏目集合的索引**/
    private int parentPosition;
    /**父ID**/
    private String parentId;
    /**本表头栏目id**/
    private String id;
    /**关联id**/
    private String rowId;
    /**关键字**/
    private String rowKey;
    /**展示标题**/
    private String title;
    /**数据类型**/
    private String type;
    /**描述**/
    private String desc;
    /**创建时间**/
    private String createTime;
    /**被选中状态**/
    private boolean selected;
    /**是否返回**/
    private boolean isResponse = false;
    /**来源**/
    private String source;
    /**是否已订阅**/
    private boolean subscription;
    /**是否被拖动**/
    private boolean isUp;
    /**是否来自本地缓存**/
    private boolean isFromLocalCache;

    /**
     * Creates an empty tag to fill through the setters. All strings start as null and all flags as
     * false.
     */
    public ColumnTagTrans(){}

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public ColumnTagTrans(Parcel in) {
        parentPosition = in.readInt();
        parentId = in.readString();
        id = in.readString();
        rowId = in.readString();
        rowKey = in.readString();
        title = in.readString();
        desc = in.readString();
        createTime = in.readString();
        type = in.readString();
        // Each flag was written with writeValue as an autoboxed Boolean, so readValue returns a
        // non-null Boolean here. The cast unboxes it into the primitive field.
        selected = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isResponse = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        source = in.readString();
        subscription = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isUp = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isFromLocalCache = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    /**
     * Lets Parcel rebuild tags and typed arrays when reading extras or lists of this type.
     */
    public static final Creator<ColumnTagTrans> CREATOR = new Creator<ColumnTagTrans>() {
        @Override
        public ColumnTagTrans createFromParcel(Parcel in) {
            return new ColumnTagTrans(in);
        }

        @Override
        public ColumnTagTrans[] newArray(int size) {
            return new ColumnTagTrans[size];
        }
    };


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getRowId() {
        return rowId;
    }

    public String getRowKey() {
        return rowKey;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isFromLocalCache() {
        return isFromLocalCache;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The setter drops the "is" prefix in its name but writes the isFromLocalCache field.
     */
    public void setFromLocalCache(boolean fromLocalCache) {
        isFromLocalCache = fromLocalCache;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setResponse(boolean response) {
        isResponse = response;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    /**
     * Lists every field, with string values quoted, for logging.
     */
    @Override
    public String toString() {
        return "ColumnTagTrans{" +
                "parentPosition=" + parentPosition +
                ", parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", rowId='" + rowId + '\'' +
                ", rowKey='" + rowKey + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", createTime='" + createTime + '\'' +
                ", selected=" + selected +
                ", isResponse=" + isResponse +
                ", source='" + source + '\'' +
                ", subscription=" + subscription +
                ", isUp=" + isUp +
                ", isFromLocalCache=" + isFromLocalCache +
                '}';
    }

    /**
     * This order is the parcel format that the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentPosition);
        dest.writeString(parentId);
        dest.writeString(id);
        dest.writeString(rowId);
        dest.writeString(rowKey);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeString(type);
        // The flags are written as boxed values rather than as ints, which matches the readValue
        // calls on the reading side.
        dest.writeValue(selected);
        dest.writeValue(isResponse);
        dest.writeString(source);
        dest.writeValue(subscription);
        dest.writeValue(isUp);
        dest.writeValue(isFromLocalCache);
    }
}
