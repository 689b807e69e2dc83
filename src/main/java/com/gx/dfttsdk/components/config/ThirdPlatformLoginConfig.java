/*
 * Lazily created singleton holding the app IDs and settings used for WeChat, QQ and Weibo login.
 * Callers configure it with chained setters named after each field and read it back with getters.
 * Only the Weibo redirect URL and scope have defaults, set in the constructor; the other fields
 * stay null until set.
 */
package com.gx.dfttsdk.components.config;

public class ThirdPlatformLoginConfig {
    public static ThirdPlatformLoginConfig instance;
    // 微信
    private String wxId;
    private String wxSecret;
    // QQ
    private String qqId;
    // 微博
    private String weiboId;
    private String weiboRedirectUrl;
    private String weiboScope;

    /**
     * A caller can still replace either default through weiboRedirectUrl or weiboScope; the scope
     * is held as one comma-separated string.
     */
    private ThirdPlatformLoginConfig() {
        weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";
        weiboScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read," +
                "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    }

    public static ThirdPlatformLoginConfig getInstance() {
        // Uses the same double-checked creation as the SDK config: the inner test under the class
        // lock ensures that racing first calls share one object.
        if (instance == null) {
            synchronized (ThirdPlatformLoginConfig.class) {
                if (instance == null) {
                    instance = new ThirdPlatformLoginConfig();
                }
            }
        }
        return instance;
    }

    public String getQqId() {
        return qqId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public String getWeiboScope() {
        return weiboScope;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    /**
     * Each setter returns this same instance so calls chain, for example
     * getInstance().wxId(a).wxSecret(b).
     */
    public ThirdPlatformLoginConfig qqId(String qqId) {
        this.qqId = qqId;
        return this;
    }

    @Override
    public String toString() {
        // Prints all six fields as currently held, including any defaults not yet replaced.
        return "ThirdPlatformLoginConfig{" +
                "wxId='" + wxId + '\'' +
                ", wxSecret='" + wxSecret + '\'' +
                ", qqId='" + qqId + '\'' +
                ", weiboId='" + weiboId + '\'' +
                ", weiboRedirectUrl='" + weiboRedirectUrl + '\'' +
                ", weiboScope='" + weiboScope + '\'' +
                '}';
    }

    public ThirdPlatformLoginConfig weiboId(String weiboId) {
        this.weiboId = weiboId;
        return this;
    }

    public ThirdPlatformLoginConfig weiboRedirectUrl(String weiboRedirectUrl) {
        this.weiboRedirectUrl = weiboRedirectUrl;
        return this;
    }

    public ThirdPlatformLoginConfig weiboScope(String weiboScope) {
        this.weiboScope = weiboScope;
        return this;
    }

    public ThirdPlatformLoginConfig wxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public ThirdPlatformLoginConfig wxSecret(String wxSecret) {
        this.wxSecret = wxSecret;
        return this;
    }


}
