/*
 * Holds the connection and session settings for one streaming session (a host, five port numbers,
 * and session and identity strings) and moves them between Android components as a Parcelable. An
 * instance can be filled through its public setters or through the nested Builder, which writes
 * the same fields directly on one object and hands that object back from build. writeToParcel and
 * the Parcel constructor must stay in step field by field. CREATOR is the entry Android uses to
 * reach that constructor when unparcelling.
 */
package com.lornelia.base.communication.nvstream.http;

import android.os.Parcel;
import android.os.Parcelable;

public class GStreamApp implements Parcelable {
    /**
     * Every field starts at its Java default, 0 for ints and null for strings, and nothing here
     * checks port ranges or presence, so a port that is never set stays 0.
     */
    private String host;
    private int videoPort;
    private int audioPort;
    private int controlPort;
    private int mousePort;
    private int testNetDelayPort;

    private String sessionKey;
    private String cid;
    private String cType;

    private int userType;
    private String useTip;
    private String adPicUrl;
    private String adUrl;


    private String userName;
    private String nickName;


    private int appId;
    private String tourists;
    private String account;
    private String channelCode;
    private String token;
    private String handShake;
    private String signToken;

    private String productCode;

    /**
     * The host is stored as given; null or empty is accepted and passed on unchanged to
     * writeToParcel and toString.
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public int getAudioPort() {
        return audioPort;
    }

    public void setAudioPort(int audioPort) {
        this.audioPort = audioPort;
    }

    public int getControlPort() {
        return controlPort;
    }

    public void setControlPort(int controlPort) {
        this.controlPort = controlPort;
    }

    public int getMousePort() {
        return mousePort;
    }

    public void setMousePort(int mousePort) {
        this.mousePort = mousePort;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public int getTestNetDelayPort() {
        return testNetDelayPort;
    }

    public void setTestNetDelayPort(int testNetDelayPort) {
        this.testNetDelayPort = testNetDelayPort;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUseTip() {
        return useTip;
    }

    public void setUseTip(String useTip) {
        this.useTip = useTip;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getTourists() {
        return tourists;
    }

    public void setTourists(String tourists) {
        this.tourists = tourists;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHandShake() {
        return handShake;
    }

    public void setHandShake(String handShake) {
        this.handShake = handShake;
    }

    public String getSignToken() {
        return signToken;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public String toString() {
        // Concatenates every field in the same sequence writeToParcel uses. The host comes first
        // with no label, and each later value is followed by a quote mark, so the output is for
        // logs rather than for parsing back. It prints every value as plain text, sessionKey and
        // token included.
        return "GStreamApp{" +
                host + "', videoPort = " + videoPort + "', audioPort = " + audioPort +
                "', controlPort = " + controlPort + "', mousePort = " + mousePort + "', sessionKey = " + sessionKey +
                "', cid = " + cid + "', cType = " + cType + "', testNetDelayPort = " + testNetDelayPort + "', userType = " + userType + "', " +
                "useTip = " + useTip + "', adPicUrl = " + adPicUrl + "', adUrl = " + adUrl + "', userName = " + userName + "', nickName = " + nickName +
                "', appId = " + appId + "', tourists = " + tourists + "', account = " + account + "', channelCode = " + channelCode + "', token = " + token +
                "', handShake = " + handShake + "', signToken = " + signToken + "', productCode = " + productCode + "}";
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors inside the
     * Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 23 fields as a flat run of strings and ints, with no names or count, in the
        // sequence the Parcel constructor reads them back; a null string is written with a null
        // marker and comes back as null.
        dest.writeString(this.host);
        dest.writeInt(this.videoPort);
        dest.writeInt(this.audioPort);
        dest.writeInt(this.controlPort);
        dest.writeInt(this.mousePort);
        dest.writeString(this.sessionKey);
        dest.writeString(this.cid);
        dest.writeString(this.cType);
        dest.writeInt(this.testNetDelayPort);
        dest.writeInt(this.userType);
        dest.writeString(this.useTip);
        dest.writeString(this.adPicUrl);
        dest.writeString(this.adUrl);
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeInt(this.appId);
        dest.writeString(this.tourists);
        dest.writeString(this.account);
        dest.writeString(this.channelCode);
        dest.writeString(this.token);
        dest.writeString(this.handShake);
        dest.writeString(this.signToken);
        dest.writeString(this.productCode);
    }

    /**
     * Used by Builder and by callers who fill the object through setters; every field starts at 0
     * or null.
     */
    public GStreamApp() {
    }

    /**
     * Reads values by position, so its sequence must mirror writeToParcel exactly; inserting,
     * removing or reordering a field in only one of the two methods shifts every later value into
     * the wrong field. Because it is protected, code outside this package and its subclasses gets
     * parcelled instances through CREATOR.
     */
    protected GStreamApp(Parcel in) {
        this.host = in.readString();
        this.videoPort = in.readInt();
        this.audioPort = in.readInt();
        this.controlPort = in.readInt();
        this.mousePort = in.readInt();
        this.sessionKey = in.readString();
        this.cid = in.readString();
        this.cType = in.readString();
        this.testNetDelayPort = in.readInt();
        this.userType = in.readByte();
        this.useTip = in.readString();
        this.adPicUrl = in.readString();
        this.adUrl = in.readString();
        this.userName = in.readString();
        this.nickName = in.readString();
        this.appId = in.readInt();
        this.tourists = in.readString();
        this.account = in.readString();
        this.channelCode = in.readString();
        this.token = in.readString();
        this.handShake = in.readString();
        this.signToken = in.readString();
        this.productCode = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling a GStreamApp; createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array of the requested
     * size with null elements.
     */
    public static final Parcelable.Creator<GStreamApp> CREATOR = new Parcelable.Creator<GStreamApp>() {
        @Override
        public GStreamApp createFromParcel(Parcel source) {
            return new GStreamApp(source);
        }

        @Override
        public GStreamApp[] newArray(int size) {
            return new GStreamApp[size];
        }
    };

    /**
     * Writes straight into the one GStreamApp made in its constructor, so build returns that same
     * instance each time, and a setter called after build still changes the object already handed
     * out. It has no methods for account, channelCode, token, handShake, signToken or productCode,
     * so those stay null unless set later through the instance setters.
     */
    public static class Builder {
        private GStreamApp gStreamApp;

        public Builder() {
            gStreamApp = new GStreamApp();
        }

        public Builder setHost(String host) {
            gStreamApp.host = host;
            return this;
        }

        public Builder setVideoPort(int videoPort) {
            gStreamApp.videoPort = videoPort;
            return this;
        }

        public Builder setAudioPort(int audioPort) {
            gStreamApp.audioPort = audioPort;
            return this;
        }

        public Builder setControlPort(int controlPort) {
            gStreamApp.controlPort = controlPort;
            return this;
        }

        public Builder setMousePort(int mousePort) {
            gStreamApp.mousePort = mousePort;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            gStreamApp.sessionKey = sessionKey;
            return this;
        }

        public Builder setCid(String cid) {
            gStreamApp.cid = cid;
            return this;
        }

        /**
         * Sets the same field as the instance setter setcType; only the capitalisation of the
         * method name differs.
         */
        public Builder setCType(String cType) {
            gStreamApp.cType = cType;
            return this;
        }

        /**
         * Fills testNetDelayPort, which getTestNetDelayPort returns and writeToParcel writes right
         * after cType.
         */
        public Builder setTestDelayPort(int testNetDelayPort) {
            gStreamApp.testNetDelayPort = testNetDelayPort;
            return this;
        }

        public Builder setUserType(int userType) {
            gStreamApp.userType = userType;
            return this;
        }

        public Builder setUseTip(String useTip) {
            gStreamApp.useTip = useTip;
            return this;
        }

        public Builder setAdPicUrl(String adPicUrl) {
            gStreamApp.adPicUrl = adPicUrl;
            return this;
        }

        public Builder setAdUrl(String adUrl) {
            gStreamApp.adUrl = adUrl;
            return this;
        }

        public Builder setUserName(String userName) {
            gStreamApp.userName = userName;
            return this;
        }

        public Builder setNickName(String nickName) {
            gStreamApp.nickName = nickName;
            return this;
        }

        public Builder setAppId(int appId) {
            gStreamApp.appId = appId;
            return this;
        }

        public Builder setTourists(String tourists) {
            gStreamApp.tourists = tourists;
            return this;
        }

        /**
         * Returns the live object, not a copy, so each Builder should produce only one GStreamApp.
         */
        public GStreamApp build() {
            return gStreamApp;
        }
    }
}
