/*
 * Holds a user profile, with identifiers for several sign-in platforms, contact details, personal
 * data, ban state and an industry classification, on top of the fields of Type, and carries it
 * through Android parcels. The Parcel constructor first lets Type read its own part via super(in),
 * then reads this class's fields; writeToParcel writes Type's part via super.writeToParcel and
 * then the same fields in the same order. Booleans travel as boxed values, sex as an int and
 * industryType as a nested Parcelable. The remaining methods are plain getters and setters with no
 * validation.
 */
package com.gx.dfttsdk.sdk.news.common.base;

import android.os.Parcel;

import com.gx.dfttsdk.sdk.news.bean.Type;

public class BaseUser extends Type {

    protected String platformId;//平台Id
    protected String openid;//唯一标识
    protected String openIdWX;//微信id
    protected String openIdQQ;//qq
    protected String openIdWB;//微博
    protected String code;//验证码
    protected String mobile;
    protected String thirdPlatformMobile;//三方平台关联的手机号码
    protected String avatarUrl;//头像
    protected String movingBackgroundUrl;//世界背景图
    protected String idName;
    protected String nickName;//昵称
    protected String age;
    protected String birthday;
    protected int sex;
    protected String constellation;
    protected String height;
    protected String weight;
    protected String description;
    protected String registType;//注册类型
    /**
     * Unlike the other fields, lng and lat are public, so code can read or set them directly as
     * well as through the accessors.
     */
    public String lng;
    public String lat;
    protected String industry;
    protected String region;
    protected String hobby;
    protected String remark;
    protected String level;
    /**
     * Both flags start false when built with the no-argument constructor and are overwritten from
     * the parcel otherwise.
     */
    protected boolean isBanned = false;
    protected String unBannedTime;//解禁时间
    protected boolean isNickNameModify = false;//是否改昵称。
    protected String email;
    protected Type industryType;//行业（新）

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Reading order must match writeToParcel field for field after the super call, and it differs
     * from the declaration order: platformId and the open ids, for example, come near the end. A
     * mismatch on either side shifts every later value.
     */
    public BaseUser(Parcel in) {
        super(in);
        code = in.readString();
        mobile = in.readString();
        thirdPlatformMobile = in.readString();
        avatarUrl = in.readString();
        movingBackgroundUrl = in.readString();
        idName = in.readString();
        nickName = in.readString();
        // readValue returns Object; the cast unboxes the Boolean written by writeValue. The system
        // class loader is enough because Boolean is a platform type.
        isNickNameModify = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        unBannedTime = in.readString();
        isBanned = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        constellation = in.readString();
        industry = in.readString();
        region = in.readString();
        age = in.readString();
        birthday = in.readString();
        // sex is the only int field and uses readInt to match writeInt; it is 0 when never set.
        sex = in.readInt();
        hobby = in.readString();
        height = in.readString();
        weight = in.readString();
        description = in.readString();
        registType = in.readString();
        lng = in.readString();
        lat = in.readString();
        platformId = in.readString();
        openid = in.readString();
        openIdWX = in.readString();
        openIdQQ = in.readString();
        openIdWB = in.readString();
        level = in.readString();
        remark = in.readString();
        email = in.readString();
        // Uses Type's class loader so the nested object is rebuilt as the class that was written;
        // a null industryType written by writeParcelable comes back as null.
        industryType = (Type) in.readParcelable(Type.class.getClassLoader());
    }

    /**
     * Leaves every reference field null, sex at 0 and both flags false; Type's no-argument
     * constructor runs implicitly.
     */
    public BaseUser() {
    }

    public String getUnBannedTime() {
        return unBannedTime;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIdName() {
        return idName;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getAge() {
        return age;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setOpenIdWX(String openIdWX) {
        this.openIdWX = openIdWX;
    }

    public int getSex() {
        return sex;
    }

    public void setOpenIdQQ(String openIdQQ) {
        this.openIdQQ = openIdQQ;
    }

    public String getHeight() {
        return height;
    }

    public void setOpenIdWB(String openIdWB) {
        this.openIdWB = openIdWB;
    }

    public String getWeight() {
        return weight;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegistType() {
        return registType;
    }

    public void setMovingBackgroundUrl(String movingBackgroundUrl) {
        this.movingBackgroundUrl = movingBackgroundUrl;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOpenIdWX() {
        return openIdWX;
    }

    public String getOpenIdQQ() {
        return openIdQQ;
    }

    public String getOpenIdWB() {
        return openIdWB;
    }

    public String getLevel() {
        return level;
    }

    public Type getIndustryType() {
        return industryType;
    }

    public String getEmail() {
        return email;
    }

    public String getMovingBackgroundUrl() {
        return movingBackgroundUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIndustryType(Type industryType) {
        this.industryType = industryType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setNickNameModify(boolean nickNameModify) {
        isNickNameModify = nickNameModify;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegion() {
        return region;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHobby() {
        return hobby;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setThirdPlatformMobile(String thirdPlatformMobile) {
        this.thirdPlatformMobile = thirdPlatformMobile;
    }

    public String getCode() {
        return code;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThirdPlatformMobile() {
        return thirdPlatformMobile;
    }

    public void setUnBannedTime(String unBannedTime) {
        this.unBannedTime = unBannedTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isNickNameModify() {
        return isNickNameModify;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRegistType(String registType) {
        this.registType = registType;
    }


    /**
     * Output labels thirdPlatformMobile as thirdPlatformReleativeMobile and leaves out region,
     * hobby and remark; Type's own toString is appended at the end.
     */
    @Override
    public String toString() {
        return "BaseUser{" +
                "platformId='" + platformId + '\'' +
                ", openid='" + openid + '\'' +
                ", openIdWX='" + openIdWX + '\'' +
                ", openIdQQ='" + openIdQQ + '\'' +
                ", openIdWB='" + openIdWB + '\'' +
                ", code='" + code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", thirdPlatformReleativeMobile='" + thirdPlatformMobile + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", movingBackgroundUrl='" + movingBackgroundUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", isBanned=" + isBanned +
                ", unBannedTime='" + unBannedTime + '\'' +
                ", idName='" + idName + '\'' +
                ", isNickNameModify=" + isNickNameModify +
                ", age='" + age + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", constellation='" + constellation + '\'' +
                ", industry='" + industry + '\'' +
                ", industryType=" + industryType +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", description='" + description + '\'' +
                ", registType='" + registType + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", level='" + level + '\'' +
                ", email='" + email + '\'' +
                "} " + super.toString();
    }

    /**
     * Parcel finds CREATOR on the concrete class, so this field is what makes a parcel written by
     * a BaseUser come back as a BaseUser through the Parcel constructor.
     */
    public static final Creator<BaseUser> CREATOR = new Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel in) {
            return new BaseUser(in);
        }


        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type's fields must go first, because the Parcel constructor starts with super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(mobile);
        dest.writeString(thirdPlatformMobile);
        dest.writeString(avatarUrl);
        dest.writeString(movingBackgroundUrl);
        dest.writeString(idName);
        dest.writeString(nickName);
        // writeValue boxes the boolean together with a type tag, which the matching readValue in
        // the constructor relies on.
        dest.writeValue(isNickNameModify);
        dest.writeString(unBannedTime);
        dest.writeValue(isBanned);
        dest.writeString(constellation);
        dest.writeString(industry);
        dest.writeString(region);
        dest.writeString(age);
        dest.writeString(birthday);
        dest.writeInt(sex);
        dest.writeString(hobby);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(description);
        dest.writeString(registType);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeString(platformId);
        dest.writeString(openid);
        dest.writeString(openIdWX);
        dest.writeString(openIdQQ);
        dest.writeString(openIdWB);
        dest.writeString(level);
        dest.writeString(remark);
        dest.writeString(email);
        // Writes the class name and then calls industryType's own writeToParcel with flag value 1,
        // so readParcelable can recreate it; this must stay the last write, as it is the last
        // read.
        dest.writeParcelable(industryType, 1);
    }
}
