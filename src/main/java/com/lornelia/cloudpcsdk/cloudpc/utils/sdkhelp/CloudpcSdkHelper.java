/*
 * Lazily creates one process-wide helper bound to the first Activity passed in, initialising
 * logging, the stream core and the network test cache once. It then checks the arguments for
 * loading and registration before forwarding them to an SdkDelegateImpl. A null callback throws,
 * while an empty id or code is reported through the callback with Status_Faild and a null profile.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.app.Activity;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.gamestream.core.init.GameStreamInit;

@Deprecated
public class CloudpcSdkHelper {
    private static CloudpcSdkHelper instance;
    private SdkDelegate delegate;
    private Activity activity;

    /**
     * A null activity throws before any SDK init runs, which leaves instance null so a later
     * create call can try again.
     */
    private CloudpcSdkHelper(Activity activity) {
        this.activity = activity;
        if (this.activity == null) {
            throw new NullPointerException("CloudpcSdkHelper create() activity=null");
        }
        delegate = new SdkDelegateImpl(this.activity);
        initSdk();
    }

    private void initSdk() {
        LogUtil.setEnabled(true);
        GameStreamInit.init(activity.getApplicationContext());
        TestNetCache.init(activity.getApplicationContext());
    }

    /**
     * Later calls ignore their argument and return the first instance, so the Activity from the
     * first call stays in the static field for the life of the process.
     */
    public static CloudpcSdkHelper create(Activity activity) {
        if (instance == null) {
            instance = new CloudpcSdkHelper(activity);
        }
        return instance;
    }

    /**
     * 获取sdk用户信息
     *
     * @param openId   返回的openId
     * @param channel  分发的channel，默认wifichannel
     * @param callback 一次注册请在callback里获取用户信息,不为空，抛出空指针
     */
    public void loadSdk(String openId, String channel, SdkCallback callback) {
        if (callback == null) {
            throw new NullPointerException("CloudpcSdkHelper getUserInfo() callback=null");
        }
        if (TextUtils.isEmpty(openId)) {
            callback.onResult(SdkCallback.Status_Faild, "getUserInfo() openId=null", null);
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            // A null or empty channel falls back to "wifichannel" before delegation.
            channel = "wifichannel";
        }
        delegate.loadSdk(openId, channel, callback);
    }

    /**
     * 注册
     *
     * @param code     注册码
     * @param callback 回调
     */
    public void register(String code, SdkCallback callback) {
        if (callback == null) {
            throw new NullPointerException("CloudpcSdkHelper register() callback=null");
        }
        if (TextUtils.isEmpty(code)) {
            callback.onResult(SdkCallback.Status_Faild, "register() code=null", null);
            return;
        }
        delegate.register(code, callback);
    }
}
