/*
 * Drives a phone binding screen: it requests SMS verification codes, runs a 60-second resend
 * countdown on a background thread, and submits the number and code for binding. mTimeCount is the
 * shared state. It equals GET_VERIFYCODE_TIME when idle and counts down while a countdown runs.
 * Network errors set it to 0, so the countdown thread resets it to idle on its next tick. onCreate
 * must run before any request so the loading dialog exists, and the view's context must be an
 * Activity, because a successful bind finishes it.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.Keep;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.server.ServerContract;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.gamestream.core.computers.IdentityManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class BindPhoneActivityP extends BasePresenter<ServerContract.MessageView> implements Runnable {

    private static final int GET_VERIFYCODE_TIME = 60; // 设置获取验证码时间
    /**
     * Also read by isGetingVerifyCode and getVerifyCode. Any value other than 60 means a countdown
     * is in progress, and a new code request is refused.
     */
    private int mTimeCount = GET_VERIFYCODE_TIME; // 获得验证码倒数计时
    /**
     * Cleared by run when the count reaches zero and by onDestroy. The loop checks it once per
     * pass, roughly once a second.
     */
    private boolean mThreadFlag; // 倒数计时线程运行标志
    private Thread mThread; // 获得验证码倒数计时线程
    private DlLoadingUtil mGenerate;

    @Override
    public void onCreate() {
        super.onCreate();
        mGenerate = DlLoadingUtil.generate(mView.getContext());
    }

    /**
     * Stops the countdown thread if one was started. Clearing the flag is what ends the loop.
     * SystemClock.sleep ignores interrupts, so the thread can run for up to one more second before
     * it sees the flag.
     */
    public void onDestroy() {
        if (mThread == null) {
            return;
        }
        mThreadFlag = false;
        if (mThread.isAlive()) {
            mThread.interrupt();
        }
        mThread = null;
    }

    /**
     * @return 返回true:正在获取验证码
     * 返回false:没有正在获取验证码
     */
    public boolean isGetingVerifyCode() {
        // mTimeCount is not reset when onDestroy stops the thread. A countdown stopped mid-way
        // therefore leaves it below 60, and this returns true, until resetVerifyCode runs.
        return mTimeCount != GET_VERIFYCODE_TIME;
    }

    /**
     * 重置
     */
    public void resetVerifyCode() {
        mTimeCount = GET_VERIFYCODE_TIME;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(final String phoneNum, String sign, boolean isFirstBind) {
        // Ignores the call while a countdown is running, so a repeated tap starts neither a second
        // thread nor a second request.
        if (mTimeCount != GET_VERIFYCODE_TIME) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }
        // Only the length is checked, so any 11-character string passes, digits or not. Null and
        // empty input fail the same way.
        if (phoneNum == null || phoneNum.equals("") || phoneNum.length() != 11) {
            mView.showToast(getString(R.string.dl_input_phoneNum));
        } else {
            // The countdown starts before the request is sent, so resending is blocked even while
            // the request is still in flight.
            mThreadFlag = true;
            mThread = new Thread(this);
            mThread.start();
            // One scene value is sent for a first binding, and the other when isFirstBind is
            // false.
            String sceneStr = "yzm_mobile_myop";
            if (!isFirstBind) {//换绑的时候
                sceneStr = "yzm_mobile_modify";
            }
            // The request also carries the device id from IdentityManager and the hour-based value
            // from getAuth. sign is passed through unchanged from the caller.
            RetrofitUtil.createYunApi().getVerifyCode(phoneNum, sceneStr, sign, IdentityManager.getUniqueId(), getAuth()).enqueue(new Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    String msg;
                    if (response.isSuccessful() && response.body() != null) {
                        SimpleResult result = response.body();
                        // A business failure shows the server's message but lets the countdown
                        // keep running. Only an HTTP failure or an empty body ends it.
                        if (!result.isSuccess()) {
                            msg = result.getMsg();
                        } else {
                            msg = getString(R.string.dl_verifyCode_send_success);
                        }
                    } else {
                        // Setting 0 makes run decrement to -1 on its next tick, reset to 60 and
                        // show the resend text. The user can therefore retry within about a
                        // second.
                        mTimeCount = 0;
                        msg = getString(R.string.dl_server_err);
                    }
                    mView.showToast(msg);
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    mGenerate.dismiss();
                    mTimeCount = 0;
                    mView.showToast(getString(R.string.dl_net_timeOut));
                }
            });
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(final String phoneNum, String verifyCode, boolean isFirstBind) {
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }
        if (phoneNum == null || phoneNum.equals("") || phoneNum.length() != 11) {
            mView.showToast(getString(R.string.dl_input_phoneNum));
        } else if (verifyCode == null || verifyCode.equals("")) {
            mView.showToast(getString(R.string.dl_input_verifyCode));
        } else {
            // The signature covers account, token, mobile and yzm only. auth is added afterwards
            // as the MD5 of that signature, so it is not part of its own input; moving that put
            // above the sign call would change the result.
            Map<String, String> params = new HashMap<>();
            params.put("account", (String) PrefsHelper.get(mView.getContext(), "SDK_PartnerUserName", ""));
            params.put("token", PartnerDataStore.getToken());
            params.put("mobile", phoneNum);
            params.put("yzm", verifyCode);
            String sign = RequestSigner.sign(params);
            params.put("auth", StringCodec.md5(sign));
            // The loading dialog is dismissed in both callbacks.
            mGenerate.show();
            RetrofitUtil.createYunApi().bindPhone(params).enqueue(new Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    mGenerate.dismiss();
                    String msg;
                    if (response.isSuccessful() && response.body() != null) {
                        SimpleResult result = response.body();
                        if (result.isSuccess()) {
                            // On success, the session phone is updated and a broadcast carries the
                            // new number in phoneNum. The screen is then closed, and returning
                            // skips the toast at the end.
                            UserSession.setPhone(phoneNum);
                            mView.showToast(getString(R.string.dl_bind_success));
                            // 发送广播
                            Intent intent = new Intent();
                            intent.setAction("com.lornelia.cloudpc.ACTION_BIND_PHONE_OK");
                            intent.putExtra("phoneNum", phoneNum);
                            mView.getContext().sendBroadcast(intent);

                            ((Activity) mView.getContext()).finish(); // 结束当前页面
                            return;
                        } else {
                            msg = result.getMsg();
                        }
                    } else {
                        msg = getString(R.string.dl_server_err);
                    }
                    mView.showToast(msg);
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    // A transport failure only logs, and no toast is shown.
                    mGenerate.dismiss();
                    LogUtil.log("ming", "bindPhoneNum err:" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void run() {
        while (mThreadFlag) {
            mTimeCount--;
            if (mTimeCount <= 0) {
                mThreadFlag = false;
                mTimeCount = GET_VERIFYCODE_TIME;
                // setVerifyCodeTextUI is named here only as a string, so the compiler will not
                // catch a rename of that method.
                LooperUtil.call(BindPhoneActivityP.this, "setVerifyCodeTextUI", "发送验证");
                break;
            }
            LooperUtil.call(BindPhoneActivityP.this, "setVerifyCodeTextUI", mTimeCount + getString(R.string.dl_second));
            SystemClock.sleep(1000);
        }
    }

    protected void setVerifyCodeTextUI(String txt) {
        ((ServerContract.MessageView) mView).showMessage(txt);
    }

    /*生成请求的auth*/
    public static String getAuth() {
        // Builds a coarse time token from the device clock and time zone: year minus month plus
        // day minus hour, as a decimal string, Base64-encoded. For example, month 3, day 15 and
        // hour 10 in year Y give Y - 3 + 15 - 10 = Y + 2. The value can change at most once an
        // hour.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        String auth = sdf.format(new Date(System.currentTimeMillis()));
        String[] split = auth.split("-");

        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        int hour = Integer.parseInt(split[3]);
        int num = year - month + day - hour;
        String result = StringCodec.base64Encode(String.valueOf(num));
        return result;
    }


}
