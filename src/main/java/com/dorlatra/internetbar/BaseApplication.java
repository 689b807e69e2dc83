/*
 * Starts the app process: onCreate records this instance, a main-thread Handler and the main
 * thread id as static state, then builds the Dagger graph from AppModule and NetModule. It stores
 * the real display size for ad requests and then initialises the third-party SDKs. A lifecycle
 * tracker keeps a weak reference to the most recently created or resumed activity. The cloud-PC
 * SDK gets one object as both its callback and a broadcast receiver, so its host requests and its
 * log-in broadcast end in the same dispatch. The static getters hold values only after onCreate
 * has run; before that getInstance and getHandler return null.
 */
package com.dorlatra.internetbar;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.DaggerAppComponent;
import com.dorlatra.internetbar.module.AppModule;
import com.dorlatra.internetbar.module.NetModule;
import com.dorlatra.internetbar.ui.activity.LoginActivity;
import com.dorlatra.internetbar.ui.activity.RechargeActivity;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.GlideImageLoader;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.sh.sdk.shareinstall.ShareInstall;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * The application: builds the app's Dagger graph, sets up the SDKs the app ships and keeps the
 * app-wide state (top activity, main handler, ad flags).
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; like the statics below, it holds one value for the whole process and is
     * read from any code.
     */
    private static BaseApplication instance;
    private static Handler handler;
    private static int mainThreadId;
    /**
     * Weak so a finished activity can still be collected; getTopActivity then returns null.
     */
    private static WeakReference<Activity> topActivity;
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private static long lastBackTime;

    /**
     * Set once the home data holds desk pages; turns on the ad paths.
     */
    public static boolean debugEnabled = false;
    /**
     * Set before the task centre opens from an ad or the settings.
     */
    public static boolean openTaskPage = false;
    /**
     * Width and height, in pixels, asked of ad images.
     */
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;

    /**
     * Built once in onCreate; screens fetch it through getAppComponent to inject their presenters.
     */
    private AppComponent appComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so work posted through getHandler runs on the UI thread
        // whichever thread posts it.
        handler = new Handler(Looper.getMainLooper());
        // onCreate runs on the main thread, so this is the main thread's id, and callers can
        // compare it with Process.myTid.
        mainThreadId = android.os.Process.myTid();
        // Registered before any activity is created, so the first screen is already tracked.
        registerActivityLifecycleCallbacks(new TopActivityTracker());
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule())
                .build();
        // Replaces the 1080×1920 defaults with the real pixel size; AdManager and
        // FullScreenAdLoader read these values when they build an ad slot.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        AppHelper.init(this);
        initSdks();
    }

    private void initSdks() {
        // Partner credentials for the cloud-PC SDK, handed to DLConfig together with the Glide
        // image loader.
        DLPartnerInfo partnerInfo = new DLPartnerInfo.Builder()
                .setAppKey("YOUR_DL_APP_KEY")
                .setPartnerId("YOUR_DL_PARTNER_ID")
                .setChannelId("YOUR_DL_CHANNEL_ID")
                .setEncryptioKey("YOUR_DL_ENCRYPTION_KEY")
                .setDlPay(false)
                .build();
        // One instance serves as DLConfig's common callback, as CloudpcSdkProvider's common
        // callback and as the receiver of the log-in broadcast, so every route ends in onResult.
        CloudPcCallBack cloudPcCallBack = new CloudPcCallBack();
        DLConfig.getInstance().init(this, partnerInfo, new GlideImageLoader()).setCommonCallBack(cloudPcCallBack);
        CloudpcSdkProvider.setCommonCallBack(cloudPcCallBack);
        // Only the SDK's Action_Login action reaches the receiver.
        IntentFilter loginRequest = new IntentFilter(CloudpcSdkProvider.Action_Login);
        if (Build.VERSION.SDK_INT >= 33) // from Android 14 a receiver of the app's own broadcasts must say it is not exported
            registerReceiver(cloudPcCallBack, loginRequest, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(cloudPcCallBack, loginRequest);
        DFTTSdkNewsConfig newsConfig = DFTTSdkNewsConfig.getInstance();
        newsConfig.setAppId("YOUR_DFTT_APP_ID");
        newsConfig.setAppKey("YOUR_DFTT_APP_KEY");
        // The same channel is given as both the app qid and the ads qid of the news SDK.
        newsConfig.setAppQid(AppHelper.getChannel(this));
        newsConfig.setAdsQid(AppHelper.getChannel(this));
        newsConfig.setSoftType("internetbar");
        newsConfig.setSoftName(getString(R.string.app_name));
        DFTTSdkNews.getInstance().init(this, newsConfig);
        DFTTSdkNews.getInstance().registerImageLoader(new GlideImageLoader());
        // Analytics starts with the same channel; trackEvent and BaseActivity's onResume/onPause
        // report through it.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", AppHelper.getChannel(this)));
        ShareInstall.getInstance().init(this);
        // Initialised at start-up, so AdLauncher.getAdManager finds the ad SDK set up when any ad
        // screen uses it.
        TTAdSdk.init(this, new TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(getString(R.string.app_name))
                .build());
        // Starts the X5 web-view environment; null means no callback on its outcome.
        QbSdk.initX5Environment(this, null);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Back leaves a home screen only when pressed twice within two seconds; the first press says
     * so.
     */
    public static boolean confirmExit(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: presses at t and t+1500 ms: the first stores t and returns false, the second
        // sees 1500 ≤ 2000 and returns true; a true result leaves lastBackTime unchanged.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.showSnackbar(activity, "再按一次退出程序");
            return false;
        }
        return true;
    }

    /**
     * Counts event in the analytics SDK under the given context.
     */
    public static void trackEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * Null before the first activity is created, or once the last tracked one has been collected.
     */
    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * The id of the main thread.
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Prefers the external cache directory and falls back to the internal one when
     * getExternalCacheDir returns null, e.g. with no shared storage mounted.
     */
    public static String getCacheDirPath(Context context) {
        java.io.File dir = context.getExternalCacheDir();
        if (dir == null)
            dir = context.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * What the cloud-PC SDK asks of its host: recharge, log-in and phone binding open the app's own
     * screens, an update is told by its message, and the SDK's request to log in (its Action_Login
     * broadcast) opens log-in. Log-in success and failure are for the app's log-in callback.
     */
    private static class CloudPcCallBack extends BroadcastReceiver implements DLPcCallBack.CommonCallBack, CloudpcSdkProvider.CommonCallBack {
        /**
         * Flags other than these four are ignored; the screens are opened from the application
         * instance, not from an activity.
         */
        @Override
        public void onResult(int flag, String msg) {
            if (flag == STATUS_RECHARGE) {
                AppHelper.startActivity(instance, RechargeActivity.class);
            } else if (flag == STATUS_HINT_LOGIN) {
                AppHelper.startActivity(instance, LoginActivity.class);
            } else if (flag == STATUS_HINT_BIND_PHONE) {
                AppHelper.startSmsVerify(instance, 4);
            } else if (flag == STATUSS_UPDATE) {
                // An update only shows the SDK's message; no screen opens.
                ToastUtils.showToast(msg);
            }
        }

        /**
         * Every Action_Login broadcast counts as a log-in hint, so it opens LoginActivity through
         * onResult; the intent's extras are not read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            onResult(STATUS_HINT_LOGIN, null);
        }
    }

    /**
     * Keeps topActivity at the newest created or resumed activity; other callbacks leave it as is,
     * so a destroyed activity stays referenced until it is collected or replaced.
     */
    private static class TopActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
