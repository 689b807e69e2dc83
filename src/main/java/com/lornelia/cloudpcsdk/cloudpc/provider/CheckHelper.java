/*
 * Singleton with parameter and session checks for the SDK. checkLegality needs the network, then
 * asks AppKeyChecker about the app key asynchronously. It reports through LegalityCheckCallback,
 * optionally requires a "member" user session, and shows a toast, dialog or login prompt depending
 * on the result. The boolean checks log the missing field's message only when debug logging was on
 * at construction. Their return senses differ: checkEmptyParams and checkPartnerUserInfo return
 * true when something is missing, while checkPartnerInfoValidity returns true when everything is
 * present.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.AppKeyChecker;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;

/**
 * 参数检查帮助类
 */

public class CheckHelper {

    /**
     * Read once when the singleton is built, so toggling debug logging in DLConfig later does not
     * change this helper's logging.
     */
    private final boolean debugLog = DLConfig.getInstance().isDebugLog();
    private static CheckHelper instance;

    /**
     * Creates the instance lazily on the first call under the class lock; every later call returns
     * that same object.
     */
    public static CheckHelper getInstance() {
        if (instance == null) {
            synchronized (CheckHelper.class) {
                if (instance == null) {
                    instance = new CheckHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 检查基础数据是否为空
     */
    public boolean checkEmptyParams(String info, String field) {
        // Returns true when info is null or empty, and logs the field text as the error message.
        if (TextUtils.isEmpty(info)) {
            if (debugLog) {
                Log.e(DLConfig.Helper.getInstance().getTAG(), field);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查appkey是否合法
     */
    public void checkLegality(final Context context, final boolean isLoginCheck,
                              final LegalityCheckCallback callback) {
        // When offline, it shows a toast and returns without invoking the callback, so the caller
        // receives neither onSuccess nor onFail.
        if (!NetworkUtil.isNetworkConnected(context)) {
            Toast.makeText(context,
                    context.getString(R.string.dl_no_net), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Checked after the network check, which already calls methods on the context.
        if (context == null) {
            return;
        }
        // The outcome arrives later in onResult, so callers must not assume the check is finished
        // when checkLegality returns.
        AppKeyChecker.checkAppKey(context, new AppKeyChecker.ResultCallback() {
            @Override
            public void onResult(int resultCode, String resultmessage) {
                // Result code 1 means the app key passed. Only then is the login requirement
                // considered.
                if (resultCode == 1) {
                    //appkey验证合法，这时判断是否需要登陆校验
                    if (isLoginCheck) {
                        // Any user type other than "member", including null, fails the login
                        // check. The callback gets onFail first, then the login hint dialog is
                        // shown.
                        if (!"member".equals(UserSession.getUserType())) {
                            callback.onFail("请登录");
                            DLUtils.toLogin(context);
                            return;
                        }
                    }
                    callback.onSuccess();
                } else {
                    // Code 2 is reported with a short toast. Any other non-1 code is reported with
                    // a one-button dialog. In both cases onFail receives the same message.
                    if (resultCode == 2) {
                        DLUtils.showToast(context, resultmessage);
                        callback.onFail(resultmessage);
                    } else {
                        callback.onFail(resultmessage);
                        OneButtonDialog.showMessage(context, resultmessage);
                    }
                }
            }
        });
    }

    /**
     * 检查合作商信息合法性
     */
    public boolean checkPartnerInfoValidity(Context context,
                                            DLPartnerInfo partnerInfo) {
        // Fields are checked in a fixed order (app key, channel id, partner id). The first empty
        // one is logged and ends the check with false.
        if (TextUtils.isEmpty(partnerInfo.getAppKey())) {
            if (debugLog) {
                Log.e(DLConfig.Helper.getInstance().getTAG(),
                        DLText.PARAMS.partnerDataCheck(DLText.PARAMS.APPKEY));
            }
            return false;
        }
        if (TextUtils.isEmpty(partnerInfo.getChannelId())) {
            if (debugLog) {
                Log.e(DLConfig.Helper.getInstance().getTAG(),
                        DLText.PARAMS.partnerDataCheck(DLText.PARAMS.CHANNELID));
            }
            return false;
        }
        if (TextUtils.isEmpty(partnerInfo.getPartnerId())) {
            if (debugLog) {
                Log.e(DLConfig.Helper.getInstance().getTAG(),
                        DLText.PARAMS.partnerDataCheck(DLText.PARAMS.PARTNERID));
            }
            return false;
        }
        return true;
    }

    /**
     * 检查合作商用户信息
     */
    public boolean checkPartnerUserInfo(Context context) {
        Log.e("cz_tag", "checkHelper 获取用户信息");
        // Reads the stored partner user data and treats an empty user name as missing user info,
        // returning true.
        if (TextUtils.isEmpty(DLPartnerUserInfoUtils.getInstance(context)
                .getPartnerUserData().getUserName())) {
            if (debugLog) {
                Log.e(DLConfig.Helper.getInstance().getTAG(),
                        DLText.PARAMS.USERINFO_NAME);
            }
            return true;
        }
        return false;
    }

    /**
     * Result sink for checkLegality. In each non-returning path exactly one of onSuccess or onFail
     * is called per check.
     */
    public interface LegalityCheckCallback {
        void onSuccess();

        void onFail(String error);
    }
}
