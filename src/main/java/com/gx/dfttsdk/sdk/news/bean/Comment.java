/*
 * Holds one comment: the News it belongs to, the sending and receiving users, its nested replies
 * and its @-mention list of CommentAtInfo, counters and int flags, display state for expansion and
 * text lines, and the endKey for paging. Fields are filled through setters and read through
 * getters. The object is passed as a Parcelable whose write and read orders must match field for
 * field after the Type part. Replies are Comment objects themselves, so parcelling a comment also
 * parcels its whole reply tree.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Comment extends Type {
    /** 下一页评论的起始键 */
    private String endKey;
    private News receiveNews;
    private User sendUser;
    private User receiveUser;
    /**
     * Replies are Comment objects, so a reply can carry its own replies, and writeList parcels the
     * tree recursively.
     */
    private ArrayList<Comment> replies;
    private ArrayList<CommentAtInfo> atList;
    private int zanNum;
    /**
     * These four int flags are stored as given and parcelled as ints. This class attaches no
     * meaning to their values, and getRoboot, getBan, getBlack and getSyncart return them
     * unchanged.
     */
    private int isRoboot;
    private int isBan;
    private int isBlack;
    private int isSyncart;
    private int reviewNum;
    private String reviewTo;
    /**
     * Stored and parcelled as a raw long; this class applies no unit or format to it.
     */
    private long time;
    private int commentFlag;
    private boolean isToped;
    private boolean isExpand;//控制回复的评论是否展开
    private int commnetTextLine;//评论文字的行数
    private int totalRev;
    private int totalDing;
    private int code;
    private int groupId;
    private String groupName;


    /**
     * Both lists start empty rather than null, so getAtList and getReplies can be iterated on a
     * new comment. The Parcel constructor does not run this body and takes the lists from the
     * parcel instead.
     */
    public Comment() {
        atList = new ArrayList<>();
        replies = new ArrayList<>();
        isToped = false;
        isExpand = false;
    }

    public ArrayList<CommentAtInfo> getAtList() {
        return atList;
    }

    public void setRoboot(int isRoboot) {
        this.isRoboot = isRoboot;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setReceiveNews(News receiveNews) {
        this.receiveNews = receiveNews;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
    }

    public void setReviewTo(String reviewTo) {
        this.reviewTo = reviewTo;
    }

    /**
     * Stores the given list itself with no copy, so later changes by the caller show up here.
     */
    public void setAtList(ArrayList<CommentAtInfo> atList) {
        this.atList = atList;
    }

    public void setToped(boolean toped) {
        isToped = toped;
    }

    public User getSendUser() {
        return sendUser;
    }

    public void setBan(int isBan) {
        this.isBan = isBan;
    }

    public void setReceiveUser(User receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setReplies(ArrayList<Comment> replies) {
        this.replies = replies;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public User getReceiveUser() {
        return receiveUser;
    }

    public void setBlack(int black) {
        this.isBlack = black;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this comment's replies.
     */
    public ArrayList<Comment> getReplies() {
        return replies;
    }

    public void setSyncart(int syncart) {
        this.isSyncart = syncart;
    }

    public News getReceiveNews() {
        return receiveNews;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getRoboot() {
        return isRoboot;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getBan() {
        return isBan;
    }

    public void setCommnetTextLine(int commnetTextLine) {
        this.commnetTextLine = commnetTextLine;
    }

    public int getBlack() {
        return isBlack;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getSyncart() {
        return isSyncart;
    }

    public void setTotalRev(int totalRev) {
        this.totalRev = totalRev;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setTotalDing(int totalDing) {
        this.totalDing = totalDing;
    }

    public String getReviewTo() {
        return reviewTo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isToped() {
        return isToped;
    }

    public long getTime() {
        return time;
    }

    public int getCommnetTextLine() {
        return commnetTextLine;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public int getZanNum() {
        return zanNum;
    }

    public int getTotalRev() {
        return totalRev;
    }

    public int getTotalDing() {
        return totalDing;
    }

    public int getCode() {
        return code;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints replies under the label commentList and leaves out endKey.
        return "Comment{" +
                "receiveNews=" + receiveNews +
                ", sendUser=" + sendUser +
                ", receiveUser=" + receiveUser +
                ", commentList=" + replies +
                ", atList=" + atList +
                ", zanNum=" + zanNum +
                ", isRoboot=" + isRoboot +
                ", isBan=" + isBan +
                ", isBlack=" + isBlack +
                ", isSyncart=" + isSyncart +
                ", reviewNum=" + reviewNum +
                ", reviewTo='" + reviewTo + '\'' +
                ", time=" + time +
                ", commentFlag=" + commentFlag +
                ", isToped=" + isToped +
                ", isExpand=" + isExpand +
                ", commnetTextLine=" + commnetTextLine +
                ", totalRev=" + totalRev +
                ", totalDing=" + totalDing +
                ", code=" + code +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                '}' +
                " " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type data is written first, matching super(in) in Comment(Parcel). The rest follows
        // field by field down to endKey, which is last on both sides.
        super.writeToParcel(dest, flags);
        // writeParcelable also records each object's class name, which readParcelable uses with
        // the given class loader to find its CREATOR.
        dest.writeParcelable(this.receiveNews, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(this.sendUser, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeParcelable(this.receiveUser, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        // writeList writes each element with writeValue, so each nested Comment or CommentAtInfo
        // parcels itself.
        dest.writeList(this.replies);
        dest.writeList(this.atList);
        dest.writeInt(this.zanNum);
        dest.writeInt(this.isRoboot);
        dest.writeInt(this.isBan);
        dest.writeInt(this.isBlack);
        dest.writeInt(this.isSyncart);
        dest.writeInt(this.reviewNum);
        dest.writeString(this.reviewTo);
        dest.writeLong(this.time);
        dest.writeInt(this.commentFlag);
        // The two boolean flags go through writeValue as boxed Booleans, and the reader casts them
        // back. The int counters around them use writeInt.
        dest.writeValue(this.isToped);
        dest.writeValue(this.isExpand);
        dest.writeInt(this.commnetTextLine);
        dest.writeInt(this.totalRev);
        dest.writeInt(this.totalDing);
        dest.writeInt(this.code);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.endKey);
    }

    public Comment(Parcel in) {
        super(in);
        this.receiveNews = in.readParcelable(News.class.getClassLoader());
        this.sendUser = in.readParcelable(User.class.getClassLoader());
        this.receiveUser = in.readParcelable(User.class.getClassLoader());
        // readArrayList needs a class loader that can see Comment, so nested replies can be
        // rebuilt through its CREATOR.
        this.replies = in.readArrayList(Comment.class.getClassLoader());
        this.atList = in.readArrayList(CommentAtInfo.class.getClassLoader());
        this.zanNum = in.readInt();
        this.isRoboot = in.readInt();
        this.isBan = in.readInt();
        this.isBlack = in.readInt();
        this.isSyncart = in.readInt();
        this.reviewNum = in.readInt();
        this.reviewTo = in.readString();
        this.time = in.readLong();
        this.commentFlag = in.readInt();
        // The casts unbox the Booleans that writeValue stored, so these reads must line up with
        // the two writeValue calls.
        this.isToped = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isExpand = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.commnetTextLine = in.readInt();
        this.totalRev = in.readInt();
        this.totalDing = in.readInt();
        this.code = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        // Read last because it was written last, after groupName.
        this.endKey = in.readString();
    }

    /**
     * Rebuilds comments for readParcelable and for readArrayList when a Comment sits inside a
     * replies list.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /** 下一页评论的起始键 */
    public String getPageIndex() {
        return endKey;
    }

    /**
     * Pairs with getPageIndex: both work on endKey despite the different names.
     */
    public void setEndKey(String endKey) {
        this.endKey = endKey;
    }
}
