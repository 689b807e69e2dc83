/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.Platform), which no registry serves. Sign-in and
 * sharing go through the platforms' own services, which are not rebuilt here: showUser and share
 * report to the listener that the platform is unavailable, and no account is ever authorised.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** True turns off single sign-on through the platform's app. */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** A stored sign-in counts when it holds a token; none is ever stored here. */
    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        // removeCookie is ignored in this stub, whereas in ShareSDK true also clears the
        // platform's stored web cookies.
        db.clear();
    }

    /** Asks for the profile of account (null: the signed-in user); the answer comes on the main thread. */
    public void showUser(String account) {
        unavailable(ACTION_USER_INFOR);
    }

    /** Shares params on the platform; the answer comes on the main thread. */
    public void share(ShareParams params) {
        unavailable(ACTION_SHARE);
    }

    private void unavailable(final int action) {
        final PlatformActionListener l = listener;
        if (l == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(getName() + " is not available in this build"));
            }
        });
    }

    /** What to share: a web page (title, text, link, image) or an image. */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imagePath;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /** SHARE_IMAGE or SHARE_WEBPAGE. */
        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
