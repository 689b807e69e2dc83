/*
 * Holds the SDK's process-wide configuration in one lazily created instance and runs the start-up
 * sequence that a host app calls with its Application, partner data and image loader. The option
 * setters return the same instance so they can be chained. setLogEnabled must run before init for
 * init's partner log lines to appear. init validates the partner data first, and when that check
 * fails it returns early and leaves every later subsystem uninitialised. The nested Helper hands
 * the private tag and callback to other SDK classes and dispatches incoming numeric messages.
 */
package com.lornelia.cloudpcsdk.cloudpc.api;

import android.app.Application;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.cloudpc.activity.ProcessingNotificationActivity;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerInfo;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLText;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.module.webview.H5ToNative;
import com.lornelia.cloudpcsdk.cloudpc.module.webview.WebApi;
import com.lornelia.cloudpcsdk.cloudpc.provider.CheckHelper;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.provider.MyLifecycleHandler;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetManager;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.ILoading;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.gamestream.core.init.GameStreamInit;
import com.lornelia.gamestream.core.loader.DLImageLoader;
import com.lornelia.gamestream.core.loader.IDLImageLoader;

@Keep
public class DLConfig {
    private DLConfig() {
    }

    private final String TAG = "DLCloudpcTag";
    private boolean debugLog = false;
    /**
     * Stays null until setCommonCallBack is called; other classes read it only through
     * Helper.getCommonCallBack.
     */
    private DLPcCallBack.CommonCallBack mCommonCallBack;
    private static DLConfig instance;

    /**
     * Created on the first call and reused afterwards, so options set before init are still
     * present when init runs.
     */
    public static DLConfig getInstance() {
        if (instance == null) {
            instance = new DLConfig();
        }
        return instance;
    }

    /**
     * Writes the currency name and ratio under fixed SPController keys, after currencyName has
     * been passed through DLUtils.checkNotNull.
     */
    public DLConfig addCopywritingParams(@NonNull String currencyName, @NonNull int conversionRatio) {
        DLUtils.checkNotNull(currencyName, "currencyName 参数为空");
        SPController.getInstance().setIntValue("key_sdk_payment_conversion_ratio", conversionRatio);
        SPController.getInstance().setStringValue("key_sdk_payment_currency", currencyName);
        return this;
    }

    /**
     * Runs the initialisers in order only after the partner check passes, with TestNetManager
     * last. On a failed check it returns this having touched none of them, so the return value
     * never shows whether init succeeded.
     */
    public DLConfig init(Application application, DLPartnerInfo dlPartnerInfo, IDLImageLoader loaded) {

        //Log输出
        if (isDebugLog()) {
            Log.e(TAG, DLText.HINT.VERSION_INFO);
            Log.i(TAG, DLText.HINT.PARTNER_INFO(dlPartnerInfo.getPartnerId(), dlPartnerInfo.getAppKey(), dlPartnerInfo.getChannelId(), dlPartnerInfo.getAppKey()));
        }
        //图片加载器判空
        if (loaded == null) {
            new NullPointerException("SDK init params missing(LoadeerImage )");
        }
        //校验参数合法性
        if (!CheckHelper.getInstance().checkPartnerInfoValidity(application, dlPartnerInfo)) {
            return this;
        }
        // Sets LogUtil debug to false regardless of debugLog, which only governs the two Log lines
        // above.
        LogUtil.setDebug(false);
        GameStreamInit.init(application);
        AppInfo.setDevelopMode(application);
        AppInfo.setPreRelease(false);
        DLImageLoader.getInstance().init(loaded);
        application.registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        TestNetCache.setPackageName(application);
        PartnerDataStore.setPartnerData(new PartnerData().setAppKey(dlPartnerInfo.getAppKey())
                .setChannelId(dlPartnerInfo.getChannelId()).setPartnerId(dlPartnerInfo.getPartnerId())
                .setEncryptioKey(dlPartnerInfo.getEncryptioKey())
                .setHaveAccountSystem(dlPartnerInfo.isHaveAccountSystem()).setDlPay(dlPartnerInfo.isDlPay()));
        // Mirrors the pay flag into SPController so that preference readers see the same value as
        // PartnerDataStore; key_is_sdk marks the run as SDK mode.
        SPController.getInstance().setBooleanValue("key_whether_internal_recharge", dlPartnerInfo.isDlPay());
        SPController.getInstance().setBooleanValue("key_is_sdk", true);
        TestNetManager.init();

        return this;
    }

    /**
     * WebApi is registered with H5ToNative before the three-argument init runs, so it stays set
     * even when the partner check fails and the rest of init is skipped.
     */
    public DLConfig init(Application application, DLPartnerInfo dlPartnerInfo, IDLImageLoader loaded, WebApi webApi) {
        H5ToNative.getInstance().init(webApi);
        init(application, dlPartnerInfo, loaded);
        return this;
    }

    public DLConfig setLoadingStyle(ILoading loading) {
        DlLoadingUtil.init(loading);
        return this;
    }

    public DLConfig setLogEnabled(boolean debug) {
        this.debugLog = debug;
        return this;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public DLConfig setCommonCallBack(DLPcCallBack.CommonCallBack commonCallBack) {
        this.mCommonCallBack = commonCallBack;
        return this;
    }

    public static class Helper {

        private static Helper instance;

        public static Helper getInstance() {
            if (instance == null) {
                instance = new Helper();
            }
            return instance;
        }

        public final static int RESTART_FINISH = 1;/*重启完成*/
        public final static int WAIT_SUCCESS = 0;/*排队成功*/

        /**
         * Both known codes are logged under cz_tag. RESTART_FINISH (1) also opens
         * ProcessingNotificationActivity with value_restart_finish. Any other value, such as 2,
         * matches no case and is ignored.
         */
        public void MsgHandle(int msg_w) {
            switch (msg_w) {
                case WAIT_SUCCESS:          //提示 排队成功
                    LogUtil.log("cz_tag", "收到 排队成功");
                    break;
                case RESTART_FINISH: /*云电脑重启完成*/
                    LogUtil.log("cz_tag", "收到 重启完成");
                    ProcessingNotificationActivity.start(AppInfo.getContext(), "value_restart_finish");
                    break;
            }

        }

        public String getTAG() {
            return DLConfig.getInstance().TAG;
        }

        public DLPcCallBack.CommonCallBack getCommonCallBack() {
            // Reads the callback stored by setCommonCallBack and passes it through
            // DLUtils.checkNotNull before returning it.
            DLPcCallBack.CommonCallBack result = DLConfig.getInstance().mCommonCallBack;
            DLUtils.checkNotNull(result);
            return result;
        }
    }
}
