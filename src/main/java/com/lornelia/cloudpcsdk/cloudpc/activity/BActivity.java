/*
 * Base activity that follows queue updates pushed over the web socket while it is in the
 * foreground, shows the queue position and a countdown dialog once a resource is ready, and then
 * starts a cloud connection when the user confirms. Updates arrive through refresh, which hands
 * them to handleQueueing; that method calls showWaitDialog, and the dialog listener runs either
 * requestConnect or the two-step confirmConsume then connectWithPartnerData flow. On success, the
 * result goes to DlConnectService or ConnectService. The fields waitDialog, retryCount and
 * loadingUtil are shared across these callbacks. The class also styles the status bar in onCreate
 * and adds slide animations to every startActivity and finish.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lornelia.base.communication.websocket.WebSocketClientWrapper;
import com.lornelia.base.components.AppInfo;
import com.lornelia.base.db.SPController;
import com.lornelia.base.io.data.BackgroundDataObserver;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.ConnectService;
import com.lornelia.cloudpcsdk.cloudpc.module.connect.DlConnectService;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectBaseResponse;
import com.lornelia.cloudpcsdk.cloudpc.network.ConnectResponseCallBack;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.utils.loading.DlLoadingUtil;
import com.lornelia.cloudpcsdk.cloudpc.websocket.DataBean;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.OneButtonDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BaseActivity;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.MvpView;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.StatusBarUtil;
import com.lornelia.gamestream.core.tools.OSTools;
import com.lornelia.gamestream.core.utils.ConnectivityHelper;
import com.lornelia.gamestream.core.utils.SystemBarHelper;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

public class BActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity<V, P> implements BackgroundDataObserver {
    /**
     * Created on first use and then reused. Its data slot holds the current WaitSucc, which the
     * button listener and the retry paths read back.
     */
    private HintDialog waitDialog;
    /**
     * Counts consecutive failed connect requests for requestConnect and connectWithPartnerData
     * together. Only a successful response sets it back to zero.
     */
    private int retryCount;
    /**
     * Created lazily by whichever path shows loading first. Only the confirmConsume callbacks
     * dismiss it.
     */
    private DlLoadingUtil loadingUtil;
    /**
     * Set by getServerList when a light status bar style was applied. When it is false,
     * setContentView falls back to a fixed status bar color.
     */
    private boolean statusBarConfigured;


    /* ------------------------- API --------------------------- */

    private void requestConnect(DataBean.WaitSucc succ) {
        // Connect parameters come from the queue result plus the stored user phone number.
        // time_slot_in and netType are turned into strings by concatenation.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(BActivity.this, "UserPhoneNum", ""));
        params.put("pcode", succ.getPcode());
        params.put("productcode", succ.getProductcode());
        params.put("resourceid", succ.getResourceid());
        params.put("product_vip", succ.getProduct_vip());
        params.put("login_name", succ.getLogin_name());
        params.put("time_slot_in", "" + succ.getTime_slot_in());
        params.put("netType", "" + ConnectivityHelper.getNetworkType());
        // The auth value is an MD5 of the signed parameter map, so it has to be added after every
        // other field. Anything put into the map later would not be covered by the signature.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        // A new DLHttpUtils is built for each request. Nothing here keeps a reference to it.
        DLHttpUtils demux = new DLHttpUtils.Builder(getContext(), 0).build();
        demux.newEnsureUse(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
            @Override
            public void onFail(String msg, int code) {
                // Retry trace: the first failure sets the count to 1 and retries, the second sets
                // it to 2 and retries, and the third sets it to 3 and shows the server error.
                // Because the count is not reset here, any later failure shows the error again at
                // once until a success clears it.
                retryCount++;
                if (retryCount > 2) {
                    showServerError();
                } else {
                    // The retry reads the WaitSucc back from waitDialog instead of using the succ
                    // parameter.
                    requestConnect((DataBean.WaitSucc) waitDialog.getData());
                }
            }

            @Override
            public void onSuccess(ConnectBaseResponse<NewConnect.Meal> mealConnectBaseResponse) {
                retryCount = 0;
                // game_mark from the queue result is copied onto the returned meal before it is
                // handed to a connect service.
                if (mealConnectBaseResponse.isSuccess() && mealConnectBaseResponse.getData() != null) {
                    mealConnectBaseResponse.getData().setGame_mark(succ.getGame_mark());
                    // The partner flag picks the service. The DL variant is initialised through
                    // getInstance before its static connect is called.
                    if(PartnerDataStore.isDlPay2()){
                        DlConnectService.getInstance(getContext());
                        DlConnectService.connect(getContext(), mealConnectBaseResponse.getData());
                    }else {
                        ConnectService.connect(getContext(), mealConnectBaseResponse.getData());
                    }

                } else {

                    // A response with a failure flag or no data only shows the server message, and
                    // there is no retry.
                    showToast(mealConnectBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 按量消费第一步，获取 partner_data 后通过回调返回。
     */
    private void confirmConsume(DataBean.WaitSucc succ, DLPcCallBack.ConsumeConfirmCallback consumeCallback) {
        // First step of the usage-based flow: show loading, send the consume-confirm request, and
        // pass partner_data or an error text to consumeCallback.
        if(loadingUtil == null){
            loadingUtil =  DlLoadingUtil.generate(this);
        }
        loadingUtil.show();
        // 请求参数
        Map<String, String> params = new HashMap<>();
        params.put("account", SPController.getInstance().getString("key_sdk_uid", ""));
        params.put("token", PartnerDataStore.getToken());
        params.put("channel_code", "" + PartnerDataStore.getChannelId2());
        // A non-empty stored SDK token switches handshake to 1 and is sent as sign_token.
        // Otherwise handshake is 0 and no token is sent.
        if (!TextUtils.isEmpty(SPController.getInstance().getString("key_sdk_token", ""))) {
            params.put("handshake", "1");
            params.put("sign_token", SPController.getInstance().getString("key_sdk_token", ""));
        } else {
            params.put("handshake", "0");
        }
        // Product code and VIP code are sent only when non-empty, which is different from the
        // connect requests where they are always put.
        if (!TextUtils.isEmpty(succ.getProductcode())) {
            params.put("product_code", succ.getProductcode());
        }
        if (!TextUtils.isEmpty(succ.getProduct_vip())) {
            params.put("product_vip", succ.getProduct_vip());
        }
        params.put("time_slot_in", "" + succ.getTime_slot_in());
        // As in the other requests, auth is computed last over all the fields already in the map.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        // 签署接口
        Call<ApiResponse<PartnerConsumeConfirmResponse>> init = RetrofitUtil.createYunApi().partnerConsumeConfirmApi(params);
        init.enqueue(new retrofit2.Callback<ApiResponse<PartnerConsumeConfirmResponse>>() {
            @Override
            public void onFailure(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Throwable t) {
                // On a network failure the callback gets false plus the localised timeout text.
                // Loading is dismissed even when there is no callback.
                loadingUtil.dismiss();
                if (consumeCallback != null) {
                    consumeCallback.onResult(false, AppInfo.getContext().getResources().getString(R.string.dl_net_timeOut));
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Response<ApiResponse<PartnerConsumeConfirmResponse>> response) {
                loadingUtil.dismiss();
                if (consumeCallback != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        ApiResponse<PartnerConsumeConfirmResponse> body = response.body();
                        if (body.isSuccess() && body.getData() != null) {
                            // On success the callback's data is the partner_data string.
                            // connectWithPartnerData later casts it to String.
                            consumeCallback.onResult(true, body.getData().getPartner_data());
                        } else {
                            // The server's own message is preferred. A blank message falls back to
                            // the generic server-busy text, which is also used for non-2xx or
                            // empty HTTP responses.
                            String msg = !TextUtils.isEmpty(body.getMsg()) ? body.getMsg()
                                    : AppInfo.getContext().getResources().getString(R.string.dl_server_busy);
                            consumeCallback.onResult(false, msg);
                        }
                    } else {
                        consumeCallback.onResult(false, AppInfo.getContext().getResources().getString(R.string.dl_server_busy));
                    }
                }
            }
        });
    }

    /**
     * 按量消费第二步，携带签署接口返回的 partner_data 请求连接。
     */
    private void connectWithPartnerData(DataBean.WaitSucc succ, String partnerData) {
        // Second step of the usage-based flow. It sends the same fields as requestConnect plus
        // partner_data from the confirm step.
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(BActivity.this, "UserPhoneNum", ""));
        params.put("pcode", succ.getPcode());
        params.put("productcode", succ.getProductcode());
        params.put("resourceid", succ.getResourceid());
        params.put("product_vip", succ.getProduct_vip());
        params.put("login_name", succ.getLogin_name());
        params.put("time_slot_in", "" + succ.getTime_slot_in());
        // 签署接口返回的数据
        if (!TextUtils.isEmpty(partnerData)) {
            params.put("partner_data", partnerData);
        } else {
            // Without partner_data the request is not sent. The user only sees a server-busy
            // toast, and retryCount is left untouched.
            showToast(AppInfo.getContext().getResources().getString(R.string.dl_server_busy));
            return;
        }
        params.put("netType", "" + ConnectivityHelper.getNetworkType());
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        DLHttpUtils demux = new DLHttpUtils.Builder(getContext(), 0).build();
        demux.newEnsureUse(params, new ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>>() {
            @Override
            public void onFail(String msg, int code) {
                // This uses the same shared retry counter and limit as requestConnect: retry while
                // the count is at most 2, then show the server error.
                retryCount++;
                if (retryCount > 2) {
                    showServerError();
                } else {
                    // The retry keeps the original partnerData string and does not request a new
                    // one.
                    connectWithPartnerData((DataBean.WaitSucc) waitDialog.getData(), partnerData);
                }
            }

            @Override
            public void onSuccess(ConnectBaseResponse<NewConnect.Meal> mealConnectBaseResponse) {
                retryCount = 0;
                if (mealConnectBaseResponse.isSuccess() && mealConnectBaseResponse.getData() != null) {
                    mealConnectBaseResponse.getData().setGame_mark(succ.getGame_mark());
                    if(PartnerDataStore.isDlPay2()){
                        DlConnectService.getInstance(getContext());
                        DlConnectService.connect(getContext(), mealConnectBaseResponse.getData());
                    }else {
                        ConnectService.connect(getContext(), mealConnectBaseResponse.getData());
                    }
                } else {
                    showToast(mealConnectBaseResponse.getMsg());
                }
            }
        });
    }

    /* ---------------------- UI / lifecycle --------------------------- */

    private void getServerList() {
        // Called from onCreate. It makes the status bar show dark icons on a light background and
        // records whether that worked in statusBarConfigured.
        clearSemiTransparentStatusBarColor();
        // MIUI 6 and later use the vendor dark-mode helper. Other systems need API 23 or higher
        // for SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and below that nothing is set, so the flag stays
        // false.
        if (OSTools.isMIUI6Later()) {
            SystemBarHelper.setStatusBarDarkModeForMIUI6(getWindow(), true);
            statusBarConfigured = true;
        } else{
            if (Build.VERSION.SDK_INT >= 23) {
                // Translucent status must be cleared before the light-status and layout-fullscreen
                // flags are applied. Content is then laid out behind the bar.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                                 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                statusBarConfigured = true;
             }
        }
    }
    /**
     * From API 24 (N), this sets the private mSemiTransparentStatusBarColor field of the system
     * DecorView to transparent through reflection. Any failure, such as a missing class or field,
     * is silently ignored.
     */
    private void clearSemiTransparentStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
                // ignore the error.
            }
        }
    }

    /**
     * Shown after the third consecutive connect failure. Either button finishes the screen only
     * when it is a NewWaitActivity.
     */
    private void showServerError() {
        HintDialog dialog = new HintDialog(BActivity.this);
        dialog.setButtonTexts(getString( R.string.dl_cancel), loadString(R.string.dl_ok));
        dialog.setContent(getString(R.string.dl_serverInfo_err));
        dialog.setListener(new HintDialog.OnHintResultListener() {
            @Override
            public void onResult(int type) {
                if(BActivity.this instanceof NewWaitActivity){
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示排队成功的提示对话框
     */
    public void showWaitDialog(DataBean.WaitSucc succ, int countdown) {
        // Any exception while building the dialog, such as a NumberFormatException from a price
        // field or a JSON error, is caught below and ends a NewWaitActivity.
        try {
            if(this instanceof NewWaitActivity){
                ((NewWaitActivity)this).hideProgress();
            }
            // The dialog is reused. If it is already visible, the method returns, so a second
            // ready push does not replace the WaitSucc or the countdown shown.
            if (waitDialog == null) waitDialog = new HintDialog(BActivity.this);
            if (waitDialog.isShowing()) return;
            // The WaitSucc is stored on the dialog so that the listener and the retry paths can
            // read the current result back.
            waitDialog.setData(succ);

            if (!TextUtils.isEmpty(succ.getTxt())) {
                String template = "";
                String mould = "";
                Gson gson = new Gson();
                DataBean.mould_data mould_data = null;
                // mould_data is an optional JSON string. When it is empty, mould stays "" and
                // mould_data stays null.
                String s = succ.getMould_data();
                if (!TextUtils.isEmpty(s)) {
                    mould_data = gson.fromJson(s, DataBean.mould_data.class);
                    mould = mould_data.getMould();

                }
                // In usage-based mode (time_slot_in 1), content is set only for a "timeslot_mould"
                // template. For any other or empty mould, the dialog keeps whatever content it
                // already had.
                if(succ.getTime_slot_in() == 1){
                    //按量返回
                    if(mould.equals("timeslot_mould")) {
                        //按量数据
                        DataBean.mould_data.TimeSlotDataBean data = mould_data.getTime_slot_data();
                        String end_time = data.getEnd_time();
                        String start_time = data.getStart_time();
                        String price = data.getPrice();
                        // The price must be an integer string, for example " 30 " becomes 30. An
                        // empty template falls back to time_slot_txt.
                        template = DLUtils.getTimeSlotDataTemplate(getContext(), start_time,end_time, Integer.parseInt(price.trim()));
                        if (!TextUtils.isEmpty(template)) {
                            waitDialog.setContent(template);
                        }else{
                            waitDialog.setContent(succ.getTime_slot_txt());
                        }
                    }
                }else{
                    String content = "";
                    if (!TextUtils.isEmpty(s)) {
                        String n = mould_data.getNotvip_price();
                        String v = mould_data.getVip_price();

                        // Both prices must be non-empty to build the template text. For example,
                        // notvip "20" and vip "10" are passed to DLUtils.getTemplate as 20 and 10.
                        // Otherwise the raw txt is shown.
                        if (!TextUtils.isEmpty(n) && !TextUtils.isEmpty(v)) {
                            content = DLUtils.getTemplate(BActivity.this,
                                    mould,
                                    Integer.parseInt(n.trim()),
                                    Integer.parseInt(v.trim()));
                        } else {
                            content = succ.getTxt();
                        }
                    } else {
                        content = succ.getTxt();
                    }
                    waitDialog.setContent(content);
                }

            } else {
                // With no txt at all, the message is built from the stored waiting product name.
                // If none is stored, a default service label is used.
                String product_name = (String) PrefsHelper.get(BActivity.this, "Wait_ProductName", getString(R.string.dl_service));
                waitDialog.setContent(String.format(getString(R.string.dl_waiting_have_resource), product_name));
            }
            // Countdown mode is enabled with the given number of seconds before the listener is
            // attached. A countdown that runs out is reported as type 3.
            waitDialog.setCountingEnabled(true);
            waitDialog.setCountdown(countdown);
            waitDialog.setListener(new HintDialog.OnHintResultListener() {
                @Override
                public void onResult(int type) {
                    // The WaitSucc is read from the dialog, not captured. A null value means there
                    // is nothing to act on.
                    DataBean.WaitSucc w = (DataBean.WaitSucc) waitDialog.getData();
                    if (w == null) return;
                    // Type 2 confirms. The partner flag chooses a direct connect, or the
                    // confirm-then-connect flow through confirmConsume.
                    if (type == 2) {
                        if(loadingUtil == null){
                            loadingUtil = DlLoadingUtil.generate(BActivity.this);
                        }
                        loadingUtil.show();
                        if(PartnerDataStore.isDlPay2()){
                            requestConnect(w);
                        }else{
                            // This callback always finishes a NewWaitActivity, whatever the
                            // outcome, right after starting the asynchronous connect or showing
                            // the error toast.
                            confirmConsume(w, new DLPcCallBack.ConsumeConfirmCallback() {
                                @Override
                                public void onResult(boolean success, Object data) {
                                    if(success){
                                        connectWithPartnerData(w, (String) data);
                                    }else{
                                        if(data != null){
                                            Toast.makeText(BActivity.this, (String) data, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    if(BActivity.this instanceof NewWaitActivity){
                                        finish();
                                    }
                                }
                            });
                        }
                    } else if (type == 3) {
                        // Type 3 means the countdown expired without a choice, and a single-button
                        // timeout notice is shown.
                        showTimeoutDialog(w.getProductcode());
                    }else if(type == 1){
                        // 按量时切换为非按量，否则取消服务
                        if(w.getTime_slot_in() == 1){
                            // In usage-based mode, type 1 switches the same WaitSucc to
                            // time_slot_in 0 and connects through requestConnect, whatever the
                            // partner flag is. Otherwise the reserved resource is cancelled and
                            // the screen closes.
                            w.setTime_slot_in(0);
                            requestConnect(w);
                        }else{
                            cancelServer2(w.getResourceid());
                            if(BActivity.this instanceof NewWaitActivity){
                                finish();
                            }
                        }
                    }
                }
            });
            waitDialog.show();
        } catch (Exception e) {
            if(this instanceof NewWaitActivity){
                finish();
            }
        }
    }

    /**
     * Alternate public name that only forwards to showWaitDialog with the same arguments.
     */
    public void showWaitSuccDialg(DataBean.WaitSucc succ, int countdown) {
        showWaitDialog(succ, countdown);
    }

    /**
     * Alternate public name for showTimeoutDialog. The product code is passed through but not used
     * in the message.
     */
    public void showTimeOutDialg(String productcode) {
        showTimeoutDialog(productcode);
    }

    /**
     * Confirming the notice finishes the screen only when it is a NewWaitActivity.
     */
    public void showTimeoutDialog(String productcode) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(this);
        oneButtonDialog.setContent(getString(R.string.dl_wait_user_notClick_timeout));
        oneButtonDialog.setListener(new OneButtonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if(BActivity.this instanceof NewWaitActivity){
                   finish();
                }
            }
        });
        oneButtonDialog.show();
    }

    /**
     * Each key in the push map is handled separately, and keys other than the two below are
     * ignored. A null map returns at once.
     */
    public void handleQueueing(HashMap<String, Object> data) {
        if (data == null) return;
        // Both known keys can arrive in the same map. Handling then follows the map's iteration
        // order, which HashMap does not define.
        Set<String> keys = data.keySet();
        for (String key : keys) {
            if ("queueing_order".equals(key)) { //排队数字
                DataBean dataBean = (DataBean) data.get(key);
                if (dataBean != null && dataBean.getData() != null) {
                    if(LogUtil.isDebug())
                        Toast.makeText(this, "" + ((DataBean.UserNum) dataBean.getData()).getOrder(), Toast.LENGTH_SHORT).show();
                    if(this instanceof NewWaitActivity){
                        ((NewWaitActivity)this).showWaitNum(((DataBean.UserNum) dataBean.getData()).getOrder());
                    }
                }
            } else if ("push_single_queueing".equals(key)) { //排队成功
                DataBean dataBean = (DataBean) data.get(key);
                if (dataBean != null && dataBean.getData() != null) {
                    // A ready push always opens the wait dialog with a 60-second countdown.
                    showWaitDialog((DataBean.WaitSucc) dataBean.getData(),60);
                }
            }
        }
    }

    public void overrideExitAnim() {
        overridePendingTransition(com.lornelia.gamestream.core.R.anim.dl_anim_hold,
                com.lornelia.gamestream.core.R.anim.dl_slide_right_hold_exit);
    }

    /**
     * Fire-and-forget release of a queued resource. A successful response is only logged, and
     * failures are ignored.
     */
    public void cancelServer2(String resourceid) {
        Map<String, String> params = new HashMap<>();
        params.put("resourceid", resourceid);
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));
        // Like the other requests, the map is signed after resourceid is added, so auth covers
        // that field.
        RetrofitUtil.createApi().cancelServer(params).enqueue(new retrofit2.Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        LogUtil.log("queue", "cancel succ");
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {

            }
        });
    }

    /* ---------------------- Overrides --------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs right after the base onCreate, which sets statusBarConfigured for
        // later setContentView calls.
        getServerList();
    }

    @Override
    public void preRefresh(int arg0) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The observer is removed while paused, so queue pushes reach refresh only between
        // onResume and onPause. The null check covers a socket handle that does not exist yet.
        if(WebSocketClientWrapper.getInstance().getWebSocketHandleStub() != null) {
            WebSocketClientWrapper.getInstance().getWebSocketHandleStub().removeObserver(tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered under the activity's tag with -1 as its last argument.
        if(WebSocketClientWrapper.getInstance().getWebSocketHandleStub() != null) {
            WebSocketClientWrapper.getInstance().getWebSocketHandleStub().addObserver(tag, this, -1);
        }
    }

    @Override
    public void refresh(final int updatetag, final HashMap<String, Object> data) {

        // Only update tag 2, the queue update, is handled. Other tags are ignored.
        switch (updatetag) {
            case 2://排队逻辑
                handleQueueing(data);
                break;
        }
    }

    public void overrideEnterAnim() {
        overridePendingTransition(com.lornelia.gamestream.core.R.anim.dl_slide_right_hold_enter,
                com.lornelia.gamestream.core.R.anim.dl_anim_hold);

    }

    @Override
    public void finish() {
        // Every finish, including the ones from dialog listeners, plays the slide-out exit
        // animation.
        super.finish();
        overrideExitAnim();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity from this class or its subclasses plays the slide-in enter
        // animation.
        overrideEnterAnim();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        // The fixed grey status bar color is applied only when getServerList could not set a light
        // status bar style.
        if(!statusBarConfigured) {
            StatusBarUtil.setStatusBarColor(this,Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if(!statusBarConfigured) {
            StatusBarUtil.setStatusBarColor(this,Color.parseColor("#bbbbbb"));
        }
    }

}
