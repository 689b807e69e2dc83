/*
 * Read-only Serializable answer of the bound-login query: a status pair shaped like Common's plus
 * a LoginList of LoginListBean entries. Each entry names one login type by Code, along with its
 * Name and OpenId.
 */
package com.dorlatra.internetbar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /api/sso/GetSSOLoginList: the login types bound to an account.
 */
public class LoginDate implements Serializable {
    private int Success;
    private String Message;
    /**
     * Null when the answer carries no list, so callers must check it before iterating.
     */
    private List<LoginListBean> LoginList;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public List<LoginListBean> getLoginList() {
        return LoginList;
    }

    /**
     * One bound login: Code is Phone, Wechat, QQ or Weibo.
     */
    public static class LoginListBean implements Serializable {
        private String Code;
        private String Name;
        private String OpenId;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        public String getOpenId() {
            return OpenId;
        }
    }
}
