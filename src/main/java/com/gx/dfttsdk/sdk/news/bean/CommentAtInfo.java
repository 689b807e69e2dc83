/*
 * Holds one @-mention attached to a Comment's atList as five strings: userId, userName, userPic,
 * content and rowKey. They are exposed both as public fields and through getters and setters, and
 * passed by Parcel in a fixed order.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentAtInfo implements Parcelable {
    /**
     * The fields are public, so code can assign them directly without the setters. Every field
     * starts null.
     */
    public String userId;
    public String userName;
    public String userPic;
    public String content;
    public String rowKey;

    public CommentAtInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    /**
     * Labels use all-lowercase keys such as userid, which differ from the field names.
     */
    @Override
    public String toString() {
        return "CommentAtInfo{" +
                "userid='" + userId + '\'' +
                ", username='" + userName + '\'' +
                ", userpic='" + userPic + '\'' +
                ", content='" + content + '\'' +
                ", rowkey='" + rowKey + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in the fixed order userId, userName, userPic, content, rowKey.
        // CommentAtInfo(Parcel) must read them back in the same order, and null strings round-trip
        // as null.
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPic);
        dest.writeString(this.content);
        dest.writeString(this.rowKey);
    }

    public CommentAtInfo(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.userPic = in.readString();
        this.content = in.readString();
        this.rowKey = in.readString();
    }

    /**
     * Used when Comment(Parcel) rebuilds its atList with readArrayList and CommentAtInfo's class
     * loader.
     */
    public static final Parcelable.Creator<CommentAtInfo> CREATOR = new Parcelable.Creator<CommentAtInfo>() {
        @Override
        public CommentAtInfo createFromParcel(Parcel source) {
            return new CommentAtInfo(source);
        }

        @Override
        public CommentAtInfo[] newArray(int size) {
            return new CommentAtInfo[size];
        }
    };
}
