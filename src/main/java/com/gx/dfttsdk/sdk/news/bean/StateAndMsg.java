/*
 * Holds a numeric stat, a message and a status string together with an account name, password,
 * code and key, and moves them through a Parcel as eight values in a fixed order. Unlike Pic and
 * News, it neither reads nor writes Type's part of the parcel, so inherited fields fall back to
 * their defaults after a round trip. getType and setType are redirected to this class's own type2
 * field.
 */
package com.gx.dfttsdk.sdk.news.bean;

import android.os.Parcel;

public class StateAndMsg extends Type {

    private int stat;
    private String msg;
    /**
     * 账号状态
     */
    private String status;

    /**
     * getType and setType read and write this field instead of Type's, so a new instance reports
     * "reset" until setType is called.
     */
    private String type2="reset";

    /**
     * 用户名
     */
    private String accountName;
    /**
     * 用户密码
     */
    private String password;
    /**
     * 验证码
     */
    private String code;
    private String key;

    public StateAndMsg() {
    }

    /**
     * Reads the eight values in writeToParcel's order without calling super(in), so Type's
     * implicit no-argument constructor runs and nothing for Type is read from the parcel.
     */
    protected StateAndMsg(Parcel in) {
        stat = in.readInt();
        msg = in.readString();
        status = in.readString();
        type2 = in.readString();
        accountName = in.readString();
        password = in.readString();
        code = in.readString();
        key = in.readString();
    }

    public static final Creator<StateAndMsg> CREATOR = new Creator<StateAndMsg>() {
        @Override
        public StateAndMsg createFromParcel(Parcel in) {
            return new StateAndMsg(in);
        }

        @Override
        public StateAndMsg[] newArray(int size) {
            return new StateAndMsg[size];
        }
    };

    public String getAccountName() {
        return accountName;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void setType(String type2) {
        this.type2 = type2;
    }

    public int getStat() {
        return stat;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getType() {
        return type2;
    }

    public String getMsg() {
        return msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }


    /**
     * Appends Type's toString after this class's fields.
     */
    @Override
    public String toString() {
        return "StateAndMsg{" +
                "stat=" + stat +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type2 + '\'' +
                ", accountName='" + accountName + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                ", key='" + key + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stat);
        dest.writeString(msg);
        dest.writeString(status);
        dest.writeString(type2);
        dest.writeString(accountName);
        dest.writeString(password);
        dest.writeString(code);
        dest.writeString(key);
    }
}
