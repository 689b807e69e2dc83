/*
 * Extends BaseUser with profile and relationship data: boolean flags, an account name, fan, follow
 * and like counts kept as strings, a Type object, and friend and IM identifiers. Values are set
 * and read through plain accessors. The object is passed around as a Parcelable, with BaseUser's
 * part written and read first and this class's fields following in one fixed order in both
 * writeToParcel and the Parcel constructor.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.dfttsdk.sdk.news.common.base.BaseUser;

/**
 * 用户
 */
public class User extends BaseUser {
    private boolean girl = false;
    private boolean attention = false;
    private boolean addBlack = false;
    private String accountName;
    /**
     * The counts are kept as strings exactly as set, with no parsing or range check here.
     */
    private String fansNum;
    private String attentionNum;
    protected String likedNum;
    /**
     * A full Type, so parcelling a User also parcels that Type's nested list and its
     * StatisticsLog.
     */
    private Type userType;
    private String applyStatus;
    private boolean friend;

    private String friendStatus;
    private String imUserId;

    public void setUserType(Type userType) {
        this.userType = userType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setGirl(boolean girl) {
        this.girl = girl;
    }

    public boolean isGirl() {
        return girl;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setAddBlack(boolean addBlack) {
        this.addBlack = addBlack;
    }

    public boolean isAddBlack() {
        return addBlack;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public Type getUserType() {
        return userType;
    }

    public void setLikedNum(String likedNum) {
        this.likedNum = likedNum;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public boolean isFriend() {
        return friend;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getLikedNum() {
        return likedNum;
    }

    public User() {
    }

    /**
     * Reads in the order writeToParcel writes: BaseUser's part, three boxed booleans, four
     * strings, the Type, applyStatus, the friend flag, then friendStatus and imUserId. A change on
     * one side needs the same change on the other.
     */
    public User(Parcel in) {
        super(in);
        // readValue returns a Boolean that is unboxed into the primitive field. writeToParcel
        // boxes primitives, so a parcel it wrote holds no null in these slots.
        girl = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        attention = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        addBlack = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        accountName = in.readString();
        fansNum = in.readString();
        attentionNum = in.readString();
        likedNum = in.readString();
        // Comes back null if userType was null when the parcel was written.
        userType = in.readParcelable(Type.class.getClassLoader());
        applyStatus = in.readString();
        friend = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        friendStatus = in.readString();
        imUserId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Appends BaseUser's own toString after this class's fields.
        return "User{" +
                "isGirl=" + girl +
                ", isAttention=" + attention +
                ", isAddBlack=" + addBlack +
                ", accountName='" + accountName + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", attentionNum='" + attentionNum + '\'' +
                ", likedNum='" + likedNum + '\'' +
                ", userType=" + userType +
                ", applyStatus='" + applyStatus + '\'' +
                ", isFriend=" + friend +
                ", friendStatus='" + friendStatus + '\'' +
                ", imUserId='" + imUserId + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(girl);
        dest.writeValue(attention);
        dest.writeValue(addBlack);
        dest.writeString(accountName);
        dest.writeString(fansNum);
        dest.writeString(attentionNum);
        dest.writeString(likedNum);
        // Runs Type's writeToParcel with this flag, which writes its SuperType part, nested list
        // and StatisticsLog into the User's parcel.
        dest.writeParcelable(userType, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(applyStatus);
        dest.writeValue(friend);
        dest.writeString(friendStatus);
        dest.writeString(imUserId);
    }

    /**
     * Parcel.readParcelable finds this field by name to rebuild a User. Each call returns a new
     * instance.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
