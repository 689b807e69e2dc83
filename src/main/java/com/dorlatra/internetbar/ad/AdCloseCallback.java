/*
 * Loads a reward video ad for one code id through the ad SDK. After a verified reward it shows a
 * dialog whose receive button asks the API to credit the reward's task to the signed-in user. One
 * progress dialog is created lazily and shared by loading and crediting. The load and click
 * listeners reach back into the package-private fields context, callback and rewardVideoAd, and
 * results go to the optional RewardAdCallback.
 */
package com.dorlatra.internetbar.ad;

import com.dorlatra.internetbar.BaseApplication;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorlatra.internetbar.bean.UserInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdCloseCallback {
    Context context;
    private TTAdNative adNative;
    RewardAdCallback callback;
    private String codeId;
    TTRewardVideoAd rewardVideoAd;
    private WProgressDialog progressDialog;

    /**
     * The SDK may request permissions for this context before the native ad loader is built. The
     * context must be an Activity whenever autoShow is used, because the load listener casts it to
     * show the ad.
     */
    public AdCloseCallback(Context context, String codeId, RewardAdCallback callback) {
        this.context = context;
        this.callback = callback;
        this.codeId = codeId;
        TTAdManager ttAdManager = AdLauncher.getAdManager();
        AdLauncher.getAdManager().requestPermissionIfNecessary(context);
        adNative = ttAdManager.createAdNative(context);
    }

    /**
     * Does nothing when no dialog was created or it is already hidden. Load failure, load success
     * and caching all call it.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reuses the single progress dialog, creating it on first need, while the server pays the
     * reward's task to the signed-in user.
     */
    final void receiveAward(RewardItem reward, ReceiveAwardsDialog dialog) {
        if (progressDialog == null)
            progressDialog = WProgressDialog.create(context);
        progressDialog.show();
        // The request runs on an IO thread, and ReceiveAwardObserver gets the result on the main
        // thread along with this object and the reward dialog.
        BaseApplication.getInstance().getAppComponent().getApi().addCoins(UserInfo.getSPUserName(), reward.getTaskCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceiveAwardObserver(this, dialog));
    }

    /**
     * Receive goes through receiveAward to the server credit, while cancel is handled by
     * ReceiveCancelClickListener.
     */
    public void showRewardDialog(RewardItem item) {
        ReceiveAwardsDialog dialog = new ReceiveAwardsDialog(context);
        dialog.setReward(item);
        dialog.setReceiveListener(new ReceiveAwardClickListener(this, item, dialog));
        dialog.setCancelListener(new ReceiveCancelClickListener(this, item));
        dialog.show();
    }

    /**
     * Passes false as the callback flag, which only travels back through onRewardError and
     * onRewardLoaded.
     */
    public void loadRewardVideoAd(boolean showLoading, boolean autoShow, RewardItem reward) {
        loadRewardVideoAd(showLoading, autoShow, reward, false);
    }

    /**
     * showLoading shows the shared progress dialog and enables the failure toast. autoShow plays
     * the ad right after it loads. A non-null reward is what the reward dialog offers after
     * verification.
     */
    public void loadRewardVideoAd(boolean showLoading, boolean autoShow, RewardItem reward, boolean callback) {
        if (showLoading) {
            if (progressDialog == null)
                progressDialog = WProgressDialog.create(context);
            progressDialog.show();
        }
        String userId = UserInfo.getSPUserName();
        String media_extra = "media_extra";
        // Reward name and amount 3 are fixed here; image size comes from BaseApplication.screenWidth and
        // screenHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(BaseApplication.screenWidth, BaseApplication.screenHeight)
                .setRewardName("魔币") // 奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(userId)//用户id
                .setMediaExtra(media_extra) //附加参数
                .setOrientation(1)
                .build();
        // The load is asynchronous. Each request gets its own listener holding its flags and
        // reward, so overlapping loads keep separate settings but share rewardVideoAd.
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, showLoading, callback, reward, autoShow));
    }

    /**
     * Optional for callers: every use checks callback for null first.
     */
    public interface RewardAdCallback {
        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onRewardError(int code, String msg, boolean callback);

        void onRewardLoaded(TTRewardVideoAd ttRewardVideoAd, boolean callback);
    }
}
