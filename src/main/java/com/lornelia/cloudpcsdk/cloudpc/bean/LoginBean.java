/*
 * Holds the account fields returned on login: uname, token, push_tag and type.
 */
package com.lornelia.cloudpcsdk.cloudpc.bean;

/**
 * 登录返回的账号数据；toString 给出 WebSocket 连接所用的查询串
 */
public class LoginBean {

    private String uname;
    private String token;
    private String push_tag;
    private String type;

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }

    public String getPush_tag() {
        return push_tag;
    }

    public String getType() {
        return type;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only uname and type go into the string, never token or push_tag, and values are joined
        // as they are, so a null field appears as the text null.
        return "uname=" + uname + "&type=" + type;
    }
}
