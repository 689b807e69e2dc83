/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the stored sign-in of one platform.
 * Nothing fills it here, since sign-in is not rebuilt (see Platform).
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /** "m", "f" or null. */
    public String getUserGender() {
        return userGender;
    }

    void clear() {
        token = userId = userName = userIcon = userGender = null;
    }
}
