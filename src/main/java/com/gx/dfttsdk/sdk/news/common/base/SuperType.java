/*
 * Models a selectable category node that can hold a list of child nodes of the same type, and
 * carries it through Android parcels. Constructors fill only subsets of the fields, while
 * writeToParcel and the Parcel constructor move all fourteen fields in one fixed order, and
 * CREATOR connects them. equals, hashCode and toString all descend into the child list, so they
 * recurse through the whole tree below a node.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuperType implements Parcelable {

    protected int parentPosition;
    protected String parentId;
    protected String id;
    protected String rowId;
    protected String rowKey;
    protected String title;
    protected String desc;
    protected String createTime;
    protected String type;
    protected boolean selected;//是否已经被选择
    protected boolean isResponse = false;//是否有类型推荐
    protected boolean isRead = false;//是否推荐类型已读过
    protected String sortLetters;//索引的首字母
    /**
     * Starts as an empty list, but the list constructor, the setter and the Parcel constructor
     * replace it, possibly with null; equals and hashCode accept null here.
     */
    protected ArrayList<SuperType> superTypes = new ArrayList<SuperType>();//子类型

    public SuperType() {
    }

    public SuperType(String title) {
        this.title = title;
    }

    /**
     * Copies only id and title and forces selected to false; every other field keeps its default,
     * and the child list is a fresh empty list rather than the source's.
     */
    public SuperType(SuperType superType) {
        this.id = superType.id;
        this.title = superType.title;
        this.selected = false;
    }

    /**
     * Reads in the same order writeToParcel writes; sortLetters comes after the child list on both
     * sides, so a new field must be inserted at the same spot in each.
     */
    public SuperType(Parcel in) {
        parentPosition = in.readInt();
        parentId = in.readString();
        id = in.readString();
        rowId = in.readString();
        rowKey = in.readString();
        title = in.readString();
        desc = in.readString();
        createTime = in.readString();
        type = in.readString();
        // Each flag comes from readValue as a Boolean and is unboxed by the cast, matching
        // writeValue on the writing side.
        selected = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isResponse = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isRead = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // The SuperType class loader lets each nested child be rebuilt through CREATOR; a null
        // list written by writeList comes back as null.
        superTypes = in.readArrayList(SuperType.class.getClassLoader());
        sortLetters = in.readString();
    }

    public static final Creator<SuperType> CREATOR = new Creator<SuperType>() {
        @Override
        public SuperType createFromParcel(Parcel in) {
            return new SuperType(in);
        }


        @Override
        public SuperType[] newArray(int size) {
            return new SuperType[size];
        }
    };

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public SuperType(String id, String title) {
        this.id = id;
        this.title = title;
        this.selected = false;
    }

    public SuperType(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * node.
     */
    public SuperType(String id, String title, ArrayList<SuperType> superTypes) {
        this.id = id;
        this.title = title;
        this.superTypes = superTypes;
    }

    public SuperType(String id, String title, String desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public String getId() {
        return id;
    }

    public String getRowId() {
        return rowId;
    }

    public String getRowKey() {
        return rowKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    /** The name, which is the title (see the (id, name, desc) constructors). */
    public String getName() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the live list; adding or removing children through it changes this node's equals and
     * hashCode results.
     */
    public ArrayList<SuperType> getSuperTypes() {
        return superTypes;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // Uses getClass(), so a subclass instance can only equal another instance of that same
        // subclass.
        if (obj == null || getClass() != obj.getClass()) return false;

        SuperType superType = (SuperType) obj;

        // Primitive fields are checked first, then each string null-safely, so two nodes match
        // only if all fourteen fields agree.
        if (parentPosition != superType.parentPosition) return false;
        if (selected != superType.selected) return false;
        if (isResponse != superType.isResponse) return false;
        if (isRead != superType.isRead) return false;
        if (parentId != null ? !parentId.equals(superType.parentId) : superType.parentId != null)
            return false;
        if (id != null ? !id.equals(superType.id) : superType.id != null) return false;
        if (rowId != null ? !rowId.equals(superType.rowId) : superType.rowId != null) return false;
        if (rowKey != null ? !rowKey.equals(superType.rowKey) : superType.rowKey != null)
            return false;
        if (title != null ? !title.equals(superType.title) : superType.title != null) return false;
        if (type != null ? !type.equals(superType.type) : superType.type != null) return false;
        if (desc != null ? !desc.equals(superType.desc) : superType.desc != null) return false;
        if (createTime != null ? !createTime.equals(superType.createTime) : superType.createTime != null)
            return false;
        if (sortLetters != null ? !sortLetters.equals(superType.sortLetters) : superType.sortLetters != null)
            return false;
        // ArrayList.equals compares children pairwise in order using SuperType.equals, so the
        // check walks the whole subtree; the same children in a different order do not match.
        return superTypes != null ? superTypes.equals(superType.superTypes) : superType.superTypes == null;
    }

    public void setSuperTypes(ArrayList<SuperType> superTypes) {
        this.superTypes = superTypes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setResponse(boolean response) {
        this.isResponse = response;
    }

    @Override
    public int hashCode() {
        // Starts from parentPosition and folds in every field that equals compares, booleans as 1
        // or 0 and nulls as 0. A node from the no-argument constructor gives 0 at every step
        // before the last, and its empty child list hashes to 1, so the result is 1.
        int result = parentPosition;
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (rowId != null ? rowId.hashCode() : 0);
        result = 31 * result + (rowKey != null ? rowKey.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (isResponse ? 1 : 0);
        result = 31 * result + (isRead ? 1 : 0);
        result = 31 * result + (sortLetters != null ? sortLetters.hashCode() : 0);
        result = 31 * result + (superTypes != null ? superTypes.hashCode() : 0);
        return result;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public String toString() {
        // Prints nested children through their own toString, so the output grows with the size of
        // the tree.
        return "SuperType{" +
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
                ", isRead=" + isRead +
                ", sortLetters='" + sortLetters + '\'' +
                ", superTypes=" + superTypes +
                '}';
    }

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
        // Booleans go through writeValue, which the readValue calls in the Parcel constructor
        // expect.
        dest.writeValue(selected);
        dest.writeValue(isResponse);
        dest.writeValue(isRead);
        // writeList writes the size and then each child with its class name, so the Parcel
        // constructor can rebuild nested SuperType objects; a null list is written as a null
        // marker.
        dest.writeList(superTypes);
        dest.writeString(sortLetters);
    }
}
