/*
 * Drives a cloud PC product screen: it loads product info, handles purchases, and runs the chain
 * of signed requests that ends in a streaming session. The chain is checkUpdateAndConnect, then
 * partnerConsume, then judgeUserAstrict, then checkPhoneBinding, then optional IDC latency
 * testing, then connectService. The status of the connect response picks a hint dialog or action,
 * and these finish in connectMeal, which launches GameStreamActivity. The static signToken,
 * account and productCode are shared by every instance and read by most request builders. The
 * loading and hint dialogs and the Api instance are created in onCreate, which must run before any
 * other call.
 */
package com.lornelia.cloudpcsdk.cloudpc.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lornelia.base.communication.nvstream.http.GStreamApp;
import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.contract.CloudPcContract;
import com.lornelia.cloudpcsdk.cloudpc.activity.NewWaitActivity;
import com.lornelia.cloudpcsdk.cloudpc.activity.TestServerListActivity;
import com.lornelia.cloudpcsdk.cloudpc.bean.Connect;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.PayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServiceInfoAd;
import com.lornelia.cloudpcsdk.cloudpc.bean.SimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestDelayServerData;
import com.lornelia.cloudpcsdk.cloudpc.bean.TestServerInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UpdateInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.UsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.network.api.Api;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.cloudpcsdk.cloudpc.utils.AppVersionUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.TestNetCache;
import com.lornelia.cloudpcsdk.cloudpc.utils.LatencyTester;
import com.lornelia.cloudpcsdk.cloudpc.utils.GlobalState;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.RandomUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.UsableIdcManager;
import com.lornelia.cloudpcsdk.cloudpc.utils.UserSession;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.CloudpcSdkProvider;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.HintDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.InfoDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.LoadingDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.MealSelectDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.NetResultDialog;
import com.lornelia.cloudpcsdk.cloudpc.wiget.dialog.TipDialog;
import com.lornelia.cloudpcsdk.sunmoonlib.basemvp.BasePresenter;
import com.lornelia.cloudpcsdk.sunmoonlib.util.ActivityTracker;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LooperUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.gamestream.core.ui.gamestream.GameStreamActivity;
import com.lornelia.gamestream.core.utils.ConnectivityHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both InfoDialog (buyService) and MealSelectDialog (onMealSelected).
 * onCreate registers the first and handleMealList the second, and both hand control back to the
 * purchase and connect paths of this class.
 */
public class ServiceInfoActivityP extends BasePresenter<CloudPcContract.ServiceInfoView> implements InfoDialog.OnBuyListener, MealSelectDialog.OnMealSelectListener {


    /**
     * Shared by most requests. It is shown before a request only when loadingEnabled is true, but
     * every response handler dismisses it whenever it is showing, so it can also close a dialog
     * another request opened. Some steps leave it up on success, so a chained request keeps one
     * continuous spinner, for example judgeUserAstrict to checkPhoneBinding to connectService.
     */
    private LoadingDialog loadingDialog;

    /**
     * One reusable dialog for the wait, consume, delay and test-server hints. Each show method
     * overwrites the message, tag and click listener, but sets only some of the other properties,
     * so settings such as non-cancelable carry over from the previous use. The tag carries the
     * server data string that the button handler later sends.
     */
    private HintDialog  hintDialog;
    private int serviceType;
    /**
     * Created on the first forced net test and reused. startNetTest replaces its listener on each
     * run, so only the latest run's results are collected.
     */
    private LatencyTester testDelayManager;
    /**
     * Allows one automatic retest when the usable-IDC fetch returns nothing. It is raised in
     * testNetAndConnect and reset only in onCreate. After one retry, every later empty result goes
     * straight to handleServerList for the rest of this presenter's life.
     */
    private int testRetryCount = 0;//无可用注点时重试次数
    private TipDialog bindPhoneDialog;  //绑定手机提示框
    private InfoDialog infoDialog;//产品信息
    private Api api;
    /**
     * When nonzero, showConsumeHint applies it as the hint dialog type. Any button click resets it
     * to 0, so it affects one showing only.
     */
    int dialogCode ;//hintDialog type，0 不设置
    /**
     * Controls only whether loadingDialog is shown. It is false until setLoadingEnabled is called,
     * and the dismissal code runs regardless.
     */
    private boolean loadingEnabled ;//是否显示dialog
    private MealSelectDialog mealListDialog;
    private int pendingCount = 0;
    /**
     * Copied onto each meal the server returns before connectMeal turns it into the stream app id.
     * This happens in switchConnectStatus, ensureConsume, ensureConnect and pay-confirm status
     * 104. joinQue also sends it as game_mark.
     */
    private String gameMark = "";//游戏模板id
    /**
     * Static, so shared by every instance and kept between screens. A non-empty value makes
     * partnerConsume, partnerConsumeConfirm and connectMeal send handshake "1" plus the token. An
     * empty or null value sends handshake "0".
     */
    private static String signToken ; //非空时握手传签名token
    /**
     * Static account sent by partnerConsume and partnerConsumeConfirm, which both stop with an
     * error log when it is empty. It is also passed to the stream app.
     */
    private static String account ; //联运使用的账号
    /**
     * Static, and written by both setProductCode and loadServiceInfo, so the last call on any
     * instance decides the product used by every later request.
     */
    static String productCode ; //产品code
    /**
     * Static, so the pay flows and meal selection share it. Only pcode "dlflow" starts a stream:
     * it fills a GStreamApp from the meal, prefs and cached ad links, validates it, launches
     * GameStreamActivity and closes NewWaitActivity. RDP pcodes only log. Any other pcode, or a
     * null meal, does nothing.
     */
    public static void connectMeal(Context context,Connect.Meal meal) {
        if (meal == null) return;
        if ("dlflow".equals(meal.getPcode())) {
            GStreamApp app = new GStreamApp();
            app.setHost(meal.getIp());
            app.setControlPort(meal.getCentport());
            app.setVideoPort(meal.getVideoport());
            app.setAudioPort(meal.getAudioport());
            app.setSessionKey(meal.getSession_key());
            app.setCid(meal.getCid());
            app.setcType(meal.getC_type());
            app.setTestNetDelayPort(meal.getSpeed_port());
            app.setUserType(meal.getProduct_vip());
            // Ad links come from TestNetCache, where updateAd writes or removes them after a
            // successful queue join or ensureConnect.
            app.setAdUrl(TestNetCache.get("Ad_Url_Key"));
            app.setAdPicUrl(TestNetCache.get("Ad_ImgUrl_Key"));
            app.setUserName((String) PrefsHelper.get(context, "UserPhoneNum",""));
            app.setTourists("0");

            app.setMousePort(meal.getCursorport());
            // A missing cursor port arrives as 0 and is replaced by 58005. For example, cursorport
            // 0 gives mouse port 58005, while 58010 is kept.
            if(app.getMousePort()==0){//默认值
                app.setMousePort(58005);
            }

            app.setChannelCode(PartnerDataStore.getChannelCode(context));
            app.setToken(PartnerDataStore.getToken(context));
            // Handshake "1" is set exactly when a sign token is passed. Otherwise the token is set
            // to an empty string rather than left unset.
            if(!TextUtils.isEmpty(signToken)){
                app.setHandShake("1");
                app.setSignToken(signToken);
            }else {
                app.setHandShake("0");
                app.setSignToken("");
            }

            app.setProductCode(productCode);
            app.setAccount(account);

            // Only the first comma-separated id becomes the app id: game_mark "12,34" gives 12,
            // "7" gives 7, and an empty value leaves the app id untouched. Integer.parseInt throws
            // NumberFormatException for a non-numeric id, and this happens before the parameter
            // check below.
            if (!TextUtils.isEmpty(meal.getGame_mark())) {
                String id = "";//显示模板id
                if (meal.getGame_mark().contains(",")) {
                    String[] split = meal.getGame_mark().split(",");
                    if (split.length > 0 && split[0] != null) {
                        id = split[0];
                        app.setAppId(Integer.parseInt(id));
                    }
                } else {
                    id = meal.getGame_mark();
                    app.setAppId(Integer.parseInt(id));
                }
            }


            // Checked after the app is built, so a failure here just drops it. An empty cid,
            // c_type, ip or session_key, or a zero control, video or audio port, shows a toast and
            // returns without launching. The mouse port and speed port are not part of this check.
            if ((meal.getCid() == null) || (meal.getCid().equals("")) ||
                    (meal.getC_type() == null) || meal.getC_type().equals("") ||
                    (meal.getIp() == null) || meal.getIp().equals("") ||
                    (meal.getCentport() == 0) || (meal.getVideoport() == 0) ||
                    (meal.getAudioport() == 0) ||
                    (meal.getSession_key() == null) || meal.getSession_key().equals("")
                    ) {

                Toast.makeText(context, LogUtil.isChinese()?"连接缺少参数":"服务器地址异常", Toast.LENGTH_SHORT).show();
                return;
            }

            LogUtil.print("ming", "flow connect ip:" + app.getHost() + ",vp:" + app.getVideoPort() + ",ap:" + app.getAudioPort()
                    + ",cp:" + app.getControlPort());

            // NewWaitActivity is closed by name after the launch, so a session started from the
            // queue does not leave the wait screen behind. needRefresh is set in the same way
            // addService sets it.
            GameStreamActivity.launchForGameStreamActivity(context, app);
            ActivityTracker
                    .getInstance()
                    .finishActivity("NewWaitActivity");
            GlobalState.needRefresh = true;
        } else if (Connect.Meal.TypeContainsRdp(meal.getPcode())) {
            // rdp
            LogUtil.print("ming", "rdp connect name:" + meal.getLogin_name() + ",ip:" + meal.getIp() + ",port:" + meal.getRdpport());

        }
    }

    /**
     * First server step after the update check; the productCode parameter shadows the static
     * field. A successful result calls callback_ with true and the SimpleResult. Every failure
     * goes instead to CloudpcSdkProvider.commonFailCallback_: 101 for a server message, 102 when
     * there is no message or an HTTP error, 103 for a network failure. callback_ is never called
     * with false.
     */
    private void partnerConsume(final Context context, String productCode, final CloudpcSdkProvider.ConsumeConfirmCallback  callback_) {
        if(loadingEnabled){
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();

        // An empty account or product code ends the flow here with only an error log. No request
        // and no callback follow.
        if(TextUtils.isEmpty(account)){
            Log.e("CloudpcSdk errMsg", "uid is null");
            return;
        }

        if(TextUtils.isEmpty(productCode)){
            Log.e("CloudpcSdk errMsg", "productCode is null");
            return;
        }

        params.put("account",account);
        params.put("token", PartnerDataStore.getToken(context));
        params.put("channel_code", PartnerDataStore.getChannelCode(context)+"");
        if(!TextUtils.isEmpty(signToken)){
            params.put("handshake", "1");
            params.put("sign_token", signToken);
        }else {
            params.put("handshake", "0");
        }

        params.put("product_code",productCode);
        // The signature covers every parameter put so far. auth is added afterwards so it is not
        // part of its own input, and any parameter added after this line would be unsigned. Every
        // request builder in this class follows this order.
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);

        RetrofitUtil.createYunApi().partnerConsumeApi(params).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Both callbacks must be set. If either is null, the response is dropped after the
                // dialog is dismissed.
                if (callback_ != null&&CloudpcSdkProvider.commonFailCallback_!=null) {
                    if (response.isSuccessful()) {
                        SimpleResult simpleResult = response.body();
                        if(simpleResult.isSuccess()){
                            callback_.onResult(true,simpleResult);
                        }else {
                            final String content = !TextUtils.isEmpty(simpleResult.getMsg()) ? simpleResult.getMsg() : context.getResources().getString(R.string.dl_server_busy);
                            // For example, a failed result with msg "no quota" sends 101 and that
                            // text, while an empty msg sends 102 with dl_server_busy.
                            CloudpcSdkProvider.commonFailCallback_.onResult(!TextUtils.isEmpty(simpleResult.getMsg())?101:102, content);
                        }
                    } else {
                        CloudpcSdkProvider.commonFailCallback_.onResult(102, context.getResources().getString(R.string.dl_server_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (CloudpcSdkProvider.commonFailCallback_ != null) {
                    CloudpcSdkProvider.commonFailCallback_.onResult(103, context.getResources().getString(R.string.dl_net_timeOut));
                }
            }
        });
    }

    /**
     * Handles connect status 100. Zero meals shows a purchase toast and one meal connects at once.
     * Two or more open a MealSelectDialog that is built once, reused with new data, and reports
     * the pick to onMealSelected. These meals are not stamped with gameMark, so the app id comes
     * from the server's own game_mark.
     */
    private void handleMealList(Connect.DataBean data) {
        if (data == null || data.getSer_data() == null) {
            mView.showToast(getString(R.string.dl_server_err));
            return;
        }

        List<Connect.Meal> meals = data.getSer_data();
        if (meals.size() == 0) {
            mView.showToast(getString(R.string.dl_please_buy_meal));
        } else if (meals.size() == 1) {
            connectMeal(mView.getContext(), meals.get(0));
        } else {
            // multi meal
            if (mealListDialog == null) {
                mealListDialog = new MealSelectDialog(mView.getContext());
                mealListDialog.setListener(this);
                mealListDialog.setTitle(mView.getServiceName());
            }
            mealListDialog.setData(meals);
            mealListDialog.show();
        }
    }

    /**
     * Routes a connect response by status; a response without data is ignored entirely. Otherwise
     * commonFailCallback_ gets 200 before any branch runs. buildMouldMessage runs first because it
     * writes the timeslotintag pref that a later partnerConsumeConfirm sends. Statuses not listed
     * fall through with no action.
     */
    private void handleConnectResult(Connect result) {
        if (result.getData() == null) {
            return;
        }
        String msg = buildMouldMessage(result);
        CloudpcSdkProvider.commonFailCallback_.onResult(200,"");
        switch (result.getStatus()) {
            case 100:
                 handleMealList(result.getData());
                 break;
            // Saves the product code under Wait_ProductCode before opening the wait screen with
            // the queue order. For example, order 5 is passed as "5".
            case 103:
                // queue
                if (result.getData().getQue_data() == null) {return;}
                int order = result.getData().getQue_data().getOrder();
                PrefsHelper.put(mView.getContext(), "Wait_ProductCode", productCode);
                NewWaitActivity.launch(mView.getContext(), mView.getServiceName(), mView.getServiceCode(), "" + order);

                break;
            case 104:
                // err msg
                mView.showToast(msg);
                break;
            case 105:
                // show wait
                showWaitHint(result.getData().getC_data(), msg);

                break;
            case 106:
                // show consume
                showConsumeHint(result.getData().getC_data(), msg);
                break;
            case 107:
                // show delay
                showDelayHint(result.getData().getC_data(), msg);

                break;
            case 108:
                 handleIdcData(result.getData().getIdc_data(),msg);
                 break;
            case 109:
                //show alert
                showAlertHint(msg);
                break;
            case 110:
                // show partner
                showPartnerHint(result.getData().getC_data(), msg);
                break;
            case 111:
            // Statuses 111 and 112 share one dialog; showRetryHint notifies the host only for 112.
            case 112:
                 showRetryHint(result.getStatus(), msg);
                 break;
            case 113:
                showRetryConnect(msg,result.getData().getC_data());
                break;
            case 114:
                showConnectHint(msg,result.getData().getC_data());
                break;
            case 115:
                // Uses the raw server message, not the mould-built text.
                showTestServerHint(result.getData().getC_data(),result.getMsg());
                break;
            default:
        }
    }

    /**
     * 根据模板生成提示信息，没有模板时返回服务端信息
     */
    private String buildMouldMessage(Connect result) {
        // With mould data, it also records timeslotintag: "1" for timeslot_mould and "0" for any
        // other mould. Without mould data the pref is left unchanged, so the previous value stays.
        // Prices are trimmed before parsing: notvip " 20" and vip "15" give 20 and 15. The price
        // template is used only when both prices are non-empty; otherwise the server message is
        // returned.
        Connect.mould_data mouldData = result.mouldDataToBean();
        if (mouldData != null) {
            String mould = mouldData.getMould();
            if (mould.equals("timeslot_mould")) {
                PrefsHelper.put(mView.getContext(), "timeslotintag", "1");
                Connect.mould_data.TimeSlotDataBean timeSlotData = mouldData.getTime_slot_data();
                String endTime = timeSlotData.getEnd_time();
                String startTime = timeSlotData.getStart_time();
                String price = timeSlotData.getPrice();
                return CloudpcSdkProvider.getTimeSlotDataTemplate(mView.getContext(), startTime, endTime,
                        Integer.parseInt(price.trim()));
            }
            PrefsHelper.put(mView.getContext(), "timeslotintag", "0");
            String notVipPrice = mouldData.getNotvip_price();
            String vipPrice = mouldData.getVip_price();
            if (!TextUtils.isEmpty(notVipPrice) && !TextUtils.isEmpty(vipPrice)) {
                return CloudpcSdkProvider.getTemplate(mView.getContext(), mould,
                        Integer.parseInt(notVipPrice.trim()), Integer.parseInt(vipPrice.trim()));
            }
        }
        return result.getMsg();
    }

    /**
     * Handles anliangConfirm responses. 103 shows the queue hint with cque_data, 104 stamps
     * gameMark on the returned meal and connects, 105 shows the message as a toast, and other
     * statuses do nothing. 103 and 104 need data and are skipped silently without it.
     */
    private void handlePayConfirm(PayComfirm res) {
        switch (res.getStatus()) {
            case 103:
                // 排队
                if (res.getData() != null) {
                    showWaitHint(res.getData().getCque_data(), res.getMsg());
                }
                break;
            case 104:
                // connect
                if (res.getData() != null && res.getData().getSer_data() != null) {
                    res.getData().getSer_data().setGame_mark(gameMark);
                    connectMeal(mView.getContext(), res.getData().getSer_data());
                }
                break;
            case 105:
                //show errMsg
                mView.showToast(res.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Switches the account to the fastest IDC found by the delay test and then starts a fresh
     * connect. A null server, meaning no test returned a delay, marks the result dialog as
     * failed and shows it. The loading dialog passed in is dismissed on every network outcome.
     */
    private void applyTestServer(final TestServerInfo data, final LoadingDialog loadingDialog){
        final NetResultDialog resultDialog = new NetResultDialog(mView.getContext());
         if(data==null){
             resultDialog.setState(2);
            return;
         }
        changeServer(data.getId(), new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                loadingDialog.dismiss();
                if(response.isSuccessful()&&response.body()!=null
                        &&response.body().isSuccess()){
                    // Restarts the connect request without time_slot_in, now that the server has
                    // accepted the switch to the fastest IDC.
                    connectWithSign(null);
                    return;
                }
                resultDialog.setState(2);
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                loadingDialog.dismiss();
                resultDialog.setState(2);
            }
        });

    }
    
    /**
     * Builds a fresh dialog on each call. Pressing button 2 reports code 100 through
     * notifyCommonCallback. Used for judgeUserAstrict statuses 102 and 103.
     */
    private void showErrorHint(String msg) {
            HintDialog dialog = new HintDialog(mView.getContext());
            dialog.setMessage(msg);
            dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
                @Override
                public void onHintBtnClicked(int which) {
                        if(which==2){
                            notifyCommonCallback();
                        }
                }
            });
            dialog.show();
    }

    /**
     * Shown when joinQue gets status 103. The product name comes from the Wait_ProductName pref,
     * which this class never writes, so an unset value shows as an empty name. Button 2 calls
     * cancelQue, whose success restarts the whole connect chain.
     */
    private void showCancelQueDialog() {
        String name = (String) PrefsHelper.get(mView.getContext(), "Wait_ProductName", "");
        hintDialog.setMessage(String.format(getString(R.string.dl_hint_cancelQue), name));
        hintDialog.setButtons(getString(R.string.dl_nocancel_for_wait), getString(R.string.dl_cancel_que));
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    // cancel que
                    cancelQue();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Asks the open API whether an update is required. Unlike the other requests, it signs with
     * signWithContext and stores the result under "sign". It sends a fixed version "9" plus a
     * fresh 20-character nonce, so repeated calls carry different signatures. The callback gets
     * true with dl_update_hint only when is_force is "1"; every other outcome, including a network
     * failure, gives false and a message.
     */
    private void checkUpdate2(final CloudpcSdkProvider.UpdateCallBack callBack) {
        Map<String, String> params = new HashMap<>(5);

        String appKey = PartnerDataStore.getAppKey(mView.getContext());
        String partnerCode = PartnerDataStore.getPartnerCode(mView.getContext());
        String channelCode = PartnerDataStore.getChannelCode(mView.getContext());
        String nonce = RandomUtil.randomString(20);

        params.put("appkey", appKey);
        params.put("channel_code", channelCode);
        params.put("version",  9+"");
        params.put("partner_code", partnerCode);
        params.put("nonce", nonce);
        String result = StringCodec.signWithContext(RequestSigner.buildParams(params,mView.getContext()));
        params.put("sign",result);

        RetrofitUtil.createOpenApi().checkUpdate(params).enqueue(new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                // A response counts only when it is HTTP-successful, has a body and its status
                // flag is true. Otherwise the body's message, or dl_server_busy when there is no
                // body, is returned with false.
                final UpdateInfo result = response.body();
                if (response.isSuccessful() && result != null && result.isStatus()) {
                    // 检查更新成功
                    if (result.getData().getIs_force().equals("1")) {
                        //有新版本
                        callBack.onResult(true,getString(R.string.dl_update_hint));
                        return;
                    } else {
                        String str_current_version = getString(R.string.dl_update_newest_hint);
                        callBack.onResult(false,str_current_version);
                    }
                } else {
                    final String str = result != null ? result.getMsg() : getString(R.string.dl_server_busy);
                    callBack.onResult(false,str);
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                callBack.onResult(false,getString(R.string.dl_server_busy));
            }
        });
    }

    /**
     * Second consume step, reached from the consume, partner and retry-connect dialogs. It differs
     * from partnerConsume in three ways: it sends time_slot_in from the timeslotintag pref, it
     * does not check productCode, and every outcome goes to consumeCallback. On true the data is
     * the whole ApiResponse; on false it is a message String, and callers cast accordingly.
     */
    final void partnerConsumeConfirm(final Context context,String productCode,final CloudpcSdkProvider.ConsumeConfirmCallback consumeCallback ){
        if(loadingEnabled){
            loadingDialog.show();
        }

        if (TextUtils.isEmpty(account)) {
            Log.e("CloudpcSdk errMsg", "uid is null");
            return;
        }

        Map<String, String> params = new HashMap<>(5);
        params.put("account",account);
        params.put("token", PartnerDataStore.getToken(context));
        params.put("channel_code", PartnerDataStore.getChannelCode(context)+"");

        if(!TextUtils.isEmpty(signToken)){
            params.put("handshake", "1");
            params.put("sign_token", signToken);
        }else {
            params.put("handshake", "0");
        }

        // Reads the flag buildMouldMessage stored for an earlier connect response: "1", "0", or ""
        // when no mould data was ever seen.
        params.put("time_slot_in",(String)PrefsHelper.get(context,"timeslotintag",""));
        params.put("product_code",productCode);

        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);

        RetrofitUtil.createYunApi().partnerConsumeConfirmApi(params).enqueue(new Callback<ApiResponse<PartnerConsumeConfirmResponse>>() {
            @Override
            public void onFailure(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if(consumeCallback != null ) {
                    consumeCallback.onResult(false, context.getResources().getString(R.string.dl_net_timeOut));
                }
            }

            @Override
            public void onResponse(Call<ApiResponse<PartnerConsumeConfirmResponse>> call, Response<ApiResponse<PartnerConsumeConfirmResponse>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if(consumeCallback!=null){
                    if (response.isSuccessful()&&response.body() != null) {

                        ApiResponse<PartnerConsumeConfirmResponse>  data = response.body();
                        if(data.isSuccess()&&data.getData()!=null){
                            consumeCallback.onResult(true,data);
                        }else {
                            final String content = !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : context.getResources().getString(R.string.dl_server_busy);
                            consumeCallback.onResult(false, content);
                        }
                    } else {
                        consumeCallback.onResult(false, context.getResources().getString(R.string.dl_server_busy));
                    }
                }
            }
        });

    }

    /**
     * Reuses the shared hint dialog with the uid as its tag. Button 2 opens
     * TestServerListActivity.
     */
    private void showTestServerHint(String uid, String msg) {
        hintDialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_ok));
        hintDialog.setMessage(msg);
        hintDialog.setTag(uid);
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which != 1 && which == 2) {
                    // change server
                     mView.getContext().startActivity(new Intent(mView.getContext(),TestServerListActivity.class));
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Button 2 switches the connection using c_data. Any other button reported to the listener
     * repeats the connect request with time_slot_in "false".
     */
    private void showConnectHint(String msg,final String c_data) {
        HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setCancelButtonVisible(true);
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {//直接链接
                     switchConnectStatus(c_data);
                } else {//重新查询
                      connectWithSign("false");
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles status 108. When usable-IDC mode is on, the server list seeds UsableIdcManager and
     * the usual testNetAndConnect path runs. Otherwise startNetTest runs its own forced latency
     * test. A null list only shows a toast.
     */
    private void handleIdcData(List<TestServerInfo> dataList_,String forceTestMsg){
        if(dataList_==null){
            mView.showToast(getString(R.string.dl_server_err));
            return;
        }
        if(UserSession.isUsableIdc()){
            TestDelayServerData delayServerData =  new TestDelayServerData();
            delayServerData.setData(dataList_);
            UsableIdcManager.getInstance().setEnabled(true);
            UsableIdcManager.getInstance().setData(delayServerData);
            testNetAndConnect();
            return;
        }
        //此时需要强制测网
        startNetTest(dataList_);
    }


    /**
     * Tests every listed server and waits until the listener has seen as many results as there
     * were servers. It then caches the set, but only when some server reported a delay, and passes
     * the fastest server to applyTestServer. The loading dialog created here is the one
     * applyTestServer dismisses.
     */
    private void startNetTest(List<TestServerInfo>  serverInfoList_){
        final LoadingDialog loadingDialog = new LoadingDialog(mView.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.dl_testing_selectIdc));
        if(testDelayManager==null){
            testDelayManager = new LatencyTester();
        }
        final int size = serverInfoList_.size();
        testDelayManager.setListener(new LatencyTester.ResultListener() {
            // Per-run state kept in the listener, so each run starts with no best server. 100000
            // is only a starting upper value; any reported delay below it can win.
            int bestDelay = 100000;
            TestServerInfo bestServer;
            List<TestServerInfo> results = new ArrayList<>();

            @Override
            public void onResult(TestServerInfo data) {
                results.add(data);

                // Servers without a delay count toward completion but never become best. For
                // example, three servers reporting "80", "" and "45" finish with best delay 45. If
                // all three are empty, bestServer stays null and applyTestServer gets null.
                // Integer.parseInt throws on a non-numeric delay.
                if(!TextUtils.isEmpty(data.getDelay())){
                    int temp = Integer.parseInt(data.getDelay());
                    if(temp<bestDelay){
                        bestDelay = temp;
                        bestServer = data;
                    }
                }
                if(results.size()==size){
                    //所有服务器的测网结果都已返回
                    TestDelayServerData delayServerData =  new TestDelayServerData();
                    delayServerData.setData(results);
                    if(bestServer!=null){
                        //将测网的结果缓存到本地
                        TestNetCache.saveTestData(delayServerData);
                    }
                    applyTestServer(bestServer,loadingDialog);
                }
            }
        });
        testDelayManager.startTest(serverInfoList_);
    }

    /**
     * Handles status 106 on the shared dialog, made non-cancelable with the cancel button shown.
     * Button 2 runs partnerConsumeConfirm and, on success, calls ensureConsume with the dialog tag
     * and the returned partner_data; a failure message is shown as a toast. Button 3 shows the
     * timeout tip. The tag is read when the confirm returns, so it must still hold the consume
     * data then.
     */
    private void showConsumeHint(String consumeData,String msg) {
        hintDialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_ok));
        hintDialog.setMessage(msg);
        hintDialog.setTag(consumeData);
        hintDialog.setCancelable(false);
        hintDialog.setCancelButtonVisible(true);
        if(dialogCode!=0){
            hintDialog.setType(dialogCode);
        }
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                dialogCode = 0;
                if (which == 2) {
                    partnerConsumeConfirm(mView.getContext(), productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean result, Object data) {
                            if(result){
                                // On true the data is the ApiResponse from partnerConsumeConfirm;
                                // on false it is the message String.
                                final PartnerConsumeConfirmResponse confirmResponse = ((ApiResponse<PartnerConsumeConfirmResponse>)data).getData();
                                ensureConsume((String)hintDialog.getTag(),confirmResponse.getPartner_data());
                            }else {
                                if(data!=null)
                                mView.showToast((String)data);
                            }
                        }
                    });
                } else if (which == 3) {
                    showTimeoutDialog();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Appends the vip level to the server's queue data: "a=1" becomes "a=1&vip=" followed by
     * UserSession.getVip(). On success it caches ad links, saves the product code and opens the
     * wait screen with the order. Status 103 offers to cancel an existing queue. A network failure
     * shows a toast and reopens the hint dialog for another try; an HTTP error only closes the
     * loading dialog.
     */
    private void joinQue(String data) {
        data = data + "&vip=" + UserSession.getVip();
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("cque_data", data);
        params.put("game_mark", gameMark + "");//游戏模板id
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);

        if (loadingEnabled) {
            loadingDialog.show();
        }
        api.joinQue(params).enqueue(new Callback<ApiResponse<Connect.QueBean>>() {
            @Override
            public void onFailure(Call<ApiResponse<Connect.QueBean>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
                hintDialog.show();
            }

            @Override
            public void onResponse(Call<ApiResponse<Connect.QueBean>> call, Response<ApiResponse<Connect.QueBean>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Connect.QueBean> data = response.body();
                    if (data.isSuccess()) {
                        updateAd();
                        PrefsHelper.put(mView.getContext(), "Wait_ProductCode", productCode);
                        NewWaitActivity.launch(mView.getContext(), mView.getServiceName(), mView.getServiceCode(), data.getData().getOrder() + "");
                    } else if (data.getStatus() == 103) {
                        // 已排队 提示取消排队
                        showCancelQueDialog();
                    } else {
                        mView.showToast(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * A successful cancel restarts the full flow through checkUpdateAndConnect. Any outcome other
     * than a result with a server message only closes the loading dialog.
     */
    private void cancelQue() {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);

        if (loadingEnabled) {
            loadingDialog.show();
        }
        api.cancelQue(params).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult data = response.body();
                    if (data.isSuccess()) {
                        mView.showToast(getString(R.string.dl_cancel_succ));
                        checkUpdateAndConnect();
                    } else {
                        mView.showToast(data.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Both links must be present to be cached. Otherwise both cached entries are removed, so
     * connectMeal never passes one link without the other, or a link left from an earlier product.
     */
    private void updateAd() {
        ServiceInfoAd serviceInfoAd = mView.getServiceInfoAd();
        if (serviceInfoAd != null && serviceInfoAd.getPic_url() != null && serviceInfoAd.getClick_url() != null) {
            TestNetCache.put("Ad_Url_Key", serviceInfoAd.getClick_url());
            TestNetCache.put("Ad_ImgUrl_Key", serviceInfoAd.getPic_url());
        } else {
            TestNetCache.remove("Ad_Url_Key");
            TestNetCache.remove("Ad_ImgUrl_Key");
        }
    }

    private void toLogin() {
        CloudpcSdkProvider.toLogin(mView.getContext());
    }

    final void showTimeoutDialog() {
        TipDialog.show(mView.getContext(), getString(R.string.dl_wait_user_notClick_timeout));
    }

    /**
     * Releases the resource id taken from the delay hint's tag, with no follow-up. It builds its
     * own Api instance. Failure and an unsuccessful result are both ignored; only success is
     * logged.
     */
    private void cancelServer2(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("resourceid", id);
        String result = StringCodec.sign(RequestSigner.buildParams(map));
        map.put("auth", result);
        RetrofitUtil.createApi().cancelServer(map).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult data = response.body();
                    if (data.isSuccess()) {
                        LogUtil.print("ming", "cancel succ");
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {

            }
        });
    }

    /**
     * Runs after judgeUserAstrict succeeds, with the loading dialog still up. Success continues to
     * testNetAndConnect. A failed check closes the dialog and shows the bind-phone tip; an HTTP
     * error or network failure closes it and shows a toast. An empty stored phone number stops
     * here with only an error log.
     */
    private void checkPhoneBinding() {
        String uname = (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", "");

        if(TextUtils.isEmpty(uname)){
            Log.e("CloudpcSdk errMsg", "uname is null");
            return;
        }

        Map<String,String> params = new HashMap<>(4);
        params.put("username",uname);
        params.put("product_code", productCode);
        params.put("token",PartnerDataStore.getToken(mView.getContext()));
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth",result);

        RetrofitUtil.createYunApi().checkMobile(params).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult data = response.body();
                    if (data.isSuccess()) {
                        testNetAndConnect();
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showBindPhoneDialog();
                    }
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

     /**
      * Called from the connect hint's button 2 with the c_data id. A successful response with data
      * is stamped with gameMark and connected. A failure with status 101 shows the message in a
      * dialog whose buttons do nothing; any other failure shows it as a toast.
      */
     private void switchConnectStatus(String data) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", data);
        params.put("switch_type", "1");
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);

        if(loadingEnabled){
            loadingDialog.show();
        }

        api.switchStatus(params).enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()&&response.body().getData()!=null) {
                        // connect
                        response.body().getData().setGame_mark(gameMark);
                        connectMeal(mView.getContext(),response.body().getData());
                    } else {
                        if(response.body().getStatus()==101){//弹窗
                            HintDialog dialog  = new  HintDialog(mView.getContext());
                            dialog.setMessage(response.body().getMsg());
                            dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
                                @Override
                                public void onHintBtnClicked(int which) {

                                }
                            });
                            dialog.show();
                            return;
                        }//toast
                        mView.showToast(response.body().getMsg());
                    }
                }else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * Called after partnerConsumeConfirm in the retry-connect dialog. Success connects directly
     * without stamping gameMark, and a null meal is absorbed by connectMeal's null check. Failure
     * handling matches switchConnectStatus: status 101 shows a dialog and anything else a toast.
     */
    final void enterTimeLenMode(String consume_data, String partner_data) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("consume_data", consume_data);
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        if(loadingEnabled){
            loadingDialog.show();
        }
        api.enterTimeLenMode(params).enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        connectMeal(mView.getContext(), response.body().getData());
                    } else {
                        if (response.body().getStatus() == 101) {//弹窗
                            HintDialog dialog = new HintDialog(mView.getContext());
                            dialog.setMessage(response.body().getMsg());
                            dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
                                @Override
                                public void onHintBtnClicked(int which) {

                                }
                            });
                            dialog.show();
                            return;
                        }//toast
                        mView.showToast(response.body().getMsg());
                    }
                } else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * Delegates unchanged, so both names reach the same request.
     */
    final void confirmAnliang(String confirm_data, String partner_data) {
        anliangConfirm(confirm_data, partner_data);
    }

    /**
     * partner_data is required. An empty value stops here, before any request is sent or the
     * loading dialog is shown.
     */
    final void anliangConfirm(String confirm_data, String partner_data) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("anliang_confirm_data", confirm_data);
        if(TextUtils.isEmpty(partner_data)){
             return;
        }
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        if(loadingEnabled){
            loadingDialog.show();
        }
        // The response goes through handlePayConfirm, which chooses between queueing, connecting
        // and a message.
        api.anliangConfirm(params).enqueue(new Callback<PayComfirm>() {
            @Override
            public void onResponse(Call<PayComfirm> call, Response<PayComfirm> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    handlePayConfirm(response.body());
                } else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<PayComfirm> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * An empty partner_data stops before the request is made, in the same way as anliangConfirm.
     */
    private void ensureConsume(String consume_data,String partner_data) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("consume_data", consume_data);
        if(TextUtils.isEmpty(partner_data)){
             return;
        }
        params.put("partner_data", partner_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        if(loadingEnabled){
            loadingDialog.show();
        }
        api.ensureConsume(params).enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Connect.Meal> body = response.body();
                    if (body.isSuccess() && body.getData() != null) {
                        // connect
                        body.getData().setGame_mark(gameMark);
                        connectMeal(mView.getContext(),  body.getData());
                    } else {
                        mView.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
                // Reopening the shared hint dialog lets the user press confirm again, as long as
                // it still holds the consume data as its tag.
                hintDialog.show();
            }
        });
    }

    /**
     * Called from the delay hint's button 2 with the tag data. Success needs a meal in the body;
     * it then caches ad links, stamps gameMark and connects. A failed result shows the server
     * message, and a network failure shows a toast and reopens the hint dialog for a retry. An
     * HTTP error only closes the loading dialog.
     */
    private void ensureConnect(String confirm_data) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("confirm_data", confirm_data);
        params.put("netType", ConnectivityHelper.getNetworkType() + "");//网络类型
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        if(loadingEnabled){
            loadingDialog.show();
        }
        api.ensureConnect(params).enqueue(new Callback<ApiResponse<Connect.Meal>>() {
            @Override
            public void onResponse(Call<ApiResponse<Connect.Meal>> call, Response<ApiResponse<Connect.Meal>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse<Connect.Meal> body = response.body();
                    if (body.isSuccess() && body.getData() != null) {
                        updateAd();
                        body.getData().setGame_mark(gameMark);
                        connectMeal(mView.getContext(), body.getData());
                    } else {
                        mView.showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Connect.Meal>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
                hintDialog.show();
            }
        });
    }

    /**
     * Handles status 110 on a fresh dialog. The data string is captured from the parameter rather
     * than from a tag, so later reuse of the shared dialog cannot change it. Button 2 runs
     * partnerConsumeConfirm and passes data plus the returned partner_data to anliangConfirm.
     */
    private void showPartnerHint(final String data, String msg) {
        HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    partnerConsumeConfirm(mView.getContext(), productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean result, Object response) {
                            if (result) {
                                final PartnerConsumeConfirmResponse confirmResponse = ((ApiResponse<PartnerConsumeConfirmResponse>) response).getData();
                                anliangConfirm(data, confirmResponse.getPartner_data());
                            } else if (response != null) {
                                mView.showToast((String) response);
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Same behavior as showErrorHint; used for connect status 109.
     */
    private void showAlertHint(String msg) {
        HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if(which==2){
                    notifyCommonCallback();
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles status 107, with the data in the shared dialog's tag. Button 2 confirms through
     * ensureConnect, button 3 shows the timeout tip, and button 1 releases the resource through
     * cancelServer2. The two log calls record whether the dialog was showing before and after
     * show.
     */
    private void showDelayHint(String data, String msg) {
        hintDialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_ok));
        hintDialog.setMessage(msg);
        hintDialog.setTag(data);
        hintDialog.setCancelButtonVisible(true);
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    ensureConnect((String) hintDialog.getTag());
                } else if (which == 3) {
                    showTimeoutDialog();
                } else if (which == 1) {
                    cancelServer2((String) hintDialog.getTag());
                }
            }
        });
        LogUtil.printMsg("HintDlg", "" + hintDialog.isShowing());
        hintDialog.show();
        LogUtil.printMsg("HintDlg", "" + hintDialog.isShowing());
    }

    /**
     * Sends code 100 with an empty message to the host's common callback, or does nothing if the
     * host set none. Several dialogs call this on button 2.
     */
    public void notifyCommonCallback(){
        if(CloudpcSdkProvider.mCommonCallBack!=null){
            CloudpcSdkProvider.mCommonCallBack.onResult(100,"");
        }
    }
    /**
     * Used for connect status 105 and pay-confirm status 103; button 2 joins the queue with the
     * tag data. It does not reset the cancelable or cancel-button settings, so those stay as the
     * previous user of the shared dialog left them.
     */
    private void showWaitHint(String data, String msg) {
        hintDialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_ok));
        hintDialog.setMessage(msg);
        hintDialog.setTag(data);
        hintDialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    joinQue((String) hintDialog.getTag());
                }
            }
        });
        hintDialog.show();
    }

    /**
     * Both 111 and 112 show the message. Only 112 reports code 100 when button 2 is pressed; for
     * 111 the click does nothing further.
     */
    private void showRetryHint(int status,String msg) {
        final HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    if(status!=111){
                        notifyCommonCallback();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Only builds and sends the IDC switch; the caller's callback owns all dialog and follow-up
     * handling.
     */
    private void changeServer(String id,Callback<SimpleResult> listener_){
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("idc_id", id);
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        api.changeServer(params).enqueue(listener_);
    }

    /**
     * Final request of the connect chain; its response is routed by handleConnectResult. The token
     * here comes from the UserToken pref, not from PartnerDataStore. time_slot_in and isWellRes
     * are sent only when non-empty: isWellRes is "1" after changeServerAndConnect, "2" after
     * button 2 of the status-102 dialog, and absent otherwise. It shows no loading dialog but
     * closes any one left up by earlier steps.
     */
    private void connectService(String timeSlotIn, String isWellRes) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params.put("token", (String) PrefsHelper.get(mView.getContext(), "UserToken", ""));
        params.put("productcode", productCode);
        if (!TextUtils.isEmpty(isWellRes)) {
            params.put("isWellRes", isWellRes);
        }
        params.put("vip", UserSession.getVip());
        params.put("versionNum", "1");
        if (!TextUtils.isEmpty(timeSlotIn)) {
            params.put("time_slot_in", timeSlotIn);
        }
        params.put("version_code", "" + AppVersionUtil.getVersionCode(mView.getContext(), mView.getContext().getPackageName()));
        // The overnightmode pref is read as a Boolean with default false; true sends
        // time_slot_notice "1" and false sends "0".
        if ((Boolean) PrefsHelper.get(mView.getContext(), "overnightmode", false)) {
            params.put("time_slot_notice", "1");
        } else {
            params.put("time_slot_notice", "0");
        }
        String result = StringCodec.sign(RequestSigner.buildParams(params));
        params.put("auth", result);
        api.connect(params).enqueue(new Callback<Connect>() {
            @Override
            public void onResponse(Call<Connect> call, Response<Connect> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    handleConnectResult(response.body());
                } else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<Connect> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * Always connects without isWellRes. Callers pass null for a plain connect, and "false" from
     * the connect hint.
     */
    final void connectWithSign(String timeSlotIn) {
        connectService(timeSlotIn, null);
    }

    /**
     * Clears the cached IP list and usable-IDC result so the next fetch measures again, re-enables
     * the manager and reruns testNetAndConnect. testNetAndConnect reaches this through
     * LooperUtil.call with the method name as a string, so a rename must be matched there.
     */
    protected void toReTestNetUI(){
        TestNetCache.remove("UserIpList_Key");
        TestNetCache.remove("UsableIdc_Key");
        UsableIdcManager.getInstance().setEnabled(true);
        testNetAndConnect();
    }

    /**
     * With usable-IDC mode off, this goes straight to connect. Otherwise UsableIdcManager reports
     * progress by stage. Stage 2 replaces the shared loading dialog with a local non-cancelable
     * testing dialog, 3 delivers the measured list, and 4 offers a manual retest. Other stages are
     * ignored.
     */
    private void testNetAndConnect() {
        if(UserSession.isUsableIdc()){
            UsableIdcManager.getInstance().fetch(mView.getContext(), new UsableIdcManager.OnUsableIdcListener() {
                // Held in this listener, so each call gets its own testing dialog and timer.
                private LoadingDialog testingDialog;// 正在测网的loading框
                private long testTime = 0L;

                @Override
                public void onUsableIdcChanged(int stage, int code, List<UsableIdc> usableIdls) {
                    if (stage == 3) {
                        // An empty or null list triggers one automatic retest: testRetryCount 0
                        // becomes 1 and the test reruns. A second empty result has count 1, fails
                        // the check, and is uploaded as it is through handleServerList.
                        if( (usableIdls == null||usableIdls.size() == 0)&&testRetryCount<1){//如果测网结果是空 首先重测一遍
                            testRetryCount++;
                            if(testingDialog!=null){
                                testingDialog.dismiss();
                            }
                            // The testing dialog is closed before the rerun, which builds a new
                            // listener and therefore a new testing dialog.
                            LooperUtil.call(ServiceInfoActivityP.this, "toReTestNetUI");
                        }else {//如果测网返回结果有数据
                            testTime = 0;
                            if (testingDialog != null) {
                                testingDialog.dismiss();
                            }
                            handleServerList(usableIdls);
                        }
                    } else if (stage == 2) {
                        // start timer
                        if(testTime==0){
                            // Only the first stage-2 report of a run records the start time; stage
                            // 3 resets it to 0.
                            testTime = System.currentTimeMillis();
                        }
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if(testingDialog==null){
                            testingDialog = new LoadingDialog(mView.getContext());
                        }
                        testingDialog.setCancelable(false);
                        // The message is set only while the testing dialog is hidden, so repeated
                        // stage-2 reports leave the text of a visible dialog alone.
                        if(!testingDialog.isShowing()){
                            testingDialog.setMessage(getString(R.string.dl_testing_selectIdc));
                        }
                    } else if (stage == 4) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if(testingDialog!=null){
                            testingDialog.dismiss();
                        }
                        showRetestHint(getString(R.string.dl_netQuestion_needTestNet));
                    }

                }
            });
        }else {
             connectWithSign(null);
        }
    }

    /**
     * Built once and reused; the message and button text are reapplied on every call.
     */
    private void showBindPhoneDialog() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new TipDialog(mView.getContext());
        }
        bindPhoneDialog.setMessage(getString(R.string.dl_tip_bindPhone));
        bindPhoneDialog.setButtonText(getString(R.string.dl_i_know));
        bindPhoneDialog.show();
    }

    /**
     * Button 2 clears the cached test results and runs the IDC test again through toReTestNetUI.
     */
    private void showRetestHint(String msg) {
        HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setButtons(getString(R.string.dl_cancel), getString(R.string.dl_retest_netDelay));
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                   toReTestNetUI();
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles status 113 on a fresh dialog. Button 2 runs partnerConsumeConfirm and then
     * enterTimeLenMode with the captured data and the returned partner_data. Any other button
     * dismisses the dialog.
     */
    private void showRetryConnect(String msg,final String data){
        final HintDialog dialog = new HintDialog(mView.getContext());
        dialog.setMessage(msg);
        dialog.setCancelButtonVisible(true);
        dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
            @Override
            public void onHintBtnClicked(int which) {
                if (which == 2) {
                    partnerConsumeConfirm(mView.getContext(), productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {
                        @Override
                        public void onResult(boolean result, Object response) {
                            if (result) {
                                final PartnerConsumeConfirmResponse confirmResponse = ((ApiResponse<PartnerConsumeConfirmResponse>) response).getData();
                                enterTimeLenMode(data, confirmResponse.getPartner_data());
                            } else if (response != null) {
                                mView.showToast((String) response);
                            }
                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Uploads the measured IDC list as Gson JSON, where a null list becomes "null", and branches
     * on the status of a successful result. 100 turns the manager off and connects, 102 offers the
     * returned IDC, 105 turns usable-IDC testing off and connects, 106 offers a retest, and others
     * show the message. On 100 and 105 the loading dialog stays up until connectService's response
     * closes it.
     */
    public void handleServerList(final List<UsableIdc> usableIdcList_){

        // Shown only if not already up, since earlier steps may have left it showing.
        if (!loadingDialog.isShowing()&&loadingEnabled) {
            loadingDialog.show();
        }
        Map<String, String> params_ = new HashMap<>();
        params_.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        params_.put("idc_list",new Gson().toJson(usableIdcList_));
        params_.put("productCode",productCode);
        String result = StringCodec.sign(RequestSigner.buildParams(params_));
        params_.put("auth", result);

        api.uploadUsableIdcList(params_).enqueue(new Callback<ApiResponse<UsableIdc>>() {
            @Override
            public void onResponse(Call<ApiResponse<UsableIdc>> call, Response<ApiResponse<UsableIdc>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    final ApiResponse<UsableIdc> data = response.body();
                    if (data.isSuccess()) {
                        if(data.getStatus()==100){
                            UsableIdcManager.getInstance().setEnabled(false);
                            connectWithSign(null);
                        } else if(data.getStatus()==102){
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Status 102 needs the offered IDC; without data only a toast is
                            // shown.
                            if(data.getData()==null){
                                mView.showToast(getString(R.string.dl_server_err));
                                return;
                            }
                            UsableIdcManager.getInstance().setEnabled(false);
                            HintDialog dialog = new HintDialog(mView.getContext());
                            dialog.setMessage(data.getMsg());
                            dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
                                @Override
                                public void onHintBtnClicked(int which) {
                                    // Button 2 connects with isWellRes "2" without switching.
                                    // Button 1 switches to the offered IDC id and connects with
                                    // isWellRes "1".
                                    if (which == 2) {
                                        connectService(null,"2");
                                    } else if(which == 1) {
                                        changeServerAndConnect(data.getData().getId());
                                    }
                                }
                            });
                            dialog.show();
                        }else if(data.getStatus()==105){
                            // Clearing the usable-IDC flag makes later testNetAndConnect calls
                            // skip testing and connect directly.
                            UserSession.setUsableIdc(false);
                            connectWithSign(null);
                        }else if(data.getStatus()==106){//需要重新测网
                              if (loadingDialog.isShowing()) {
                                  loadingDialog.dismiss();
                              }
                              HintDialog dialog = new HintDialog(mView.getContext());
                              dialog.setMessage(data.getMsg());
                              String line = getString(R.string.dl_retest_netDelay);
                              dialog.setButtons(getString(R.string.dl_cancel), line);
                              dialog.setOnHintButtonClickListener(new HintDialog.OnHintButtonClickListener() {
                                  @Override
                                  public void onHintBtnClicked(int which) {
                                      if (which == 2) {
                                          toReTestNetUI();
                                      }
                                  }
                              });
                              dialog.show();
                          }else {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            mView.showToast(data.getMsg());
                        }
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        mView.showToast(data.getMsg());
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UsableIdc>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }

        });

    }

    /**
     * Affects only whether requests show the loading dialog; dismissal runs either way.
     */
    public void setLoadingEnabled(boolean enable){
        this.loadingEnabled = enable;
    }

    /**
     * Adds the current product to the user's list after the network and visitor checks; visitors
     * are sent to login instead. Success sets GlobalState.needRefresh. A network failure is
     * ignored without a message.
     */
    public void addService() {
        // 先判断网络连接
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }

        // 加入我的云电脑
        if ("visitor".equals(UserSession.getLoginType())) {
            toLogin();
            return;
        }
        LogUtil.print("ming", "productCode:" + productCode);
        Map<String, String> body = new HashMap<>();
        body.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        body.put("productcode", productCode);
        body.put("auth", StringCodec.sign(RequestSigner.buildParams(body)));
        api.addService(body).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SimpleResult data = response.body();
                    if (data.isSuccess()) {
                        mView.showToast(getString(R.string.dl_add_success));
                        // 通知云电脑本地列表刷新
                        GlobalState.needRefresh = true;
                    } else {
                        mView.showToast(data.getMsg());
                    }
                } else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {

            }
        });
    }
    
    public void setGameMark(String id) {
            gameMark = id;
    }

    /**
     * Writes the static field, so it changes the product for every instance.
     */
    public void setProductCode(String productCode_) {
        productCode = productCode_;
    }

    /**
     * Needs onCreate to have created infoDialog first.
     */
    public void showMealList(List<ServiceInfo.ServiceMealInfo> list) {
            infoDialog.setData(list);
    }

    /**
     * Entry point of the connect chain: network check, visitor login, update check,
     * partnerConsume, judgeUserAstrict, checkPhoneBinding, then IDC testing or a direct connect. A
     * required update stops the chain and reports code 300 with the message to the host.
     * partnerConsume failures reach the host through commonFailCallback_, so the inner callback
     * acts only on success.
     */
    public void checkUpdateAndConnect() {
        // 先判断网络连接
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }

        if ("visitor".equals(UserSession.getLoginType())) {
            toLogin();
            return;
        }
        checkUpdate2(new CloudpcSdkProvider.UpdateCallBack() {
                         @Override
                         public void onResult(boolean result, String msg) {
                             if (result) {
                                 if (CloudpcSdkProvider.mCommonCallBack != null) {
                                     CloudpcSdkProvider.mCommonCallBack.onResult(300, msg);
                                 }
                             } else {
                                 LogUtil.printMsg("ming", msg);
                                 partnerConsume(mView.getContext(), productCode, new CloudpcSdkProvider.ConsumeConfirmCallback() {
                                      @Override
                                      public void onResult(boolean result, Object data) {
                                          if(result){
                                              judgeUserAstrict();
                                          }
                                      }
                                  });
                             }
                         }
                     }
        );
    }

    public void setAccount(String uid_) {
            account = uid_;
    }

    /**
     * Restriction check after partnerConsume. Success moves on to checkPhoneBinding with the
     * loading dialog still up. Status 102 or 103 shows an error hint whose button 2 notifies the
     * host, 104 shows a tip, and other failures show a toast. An empty stored phone number stops
     * here with only an error log.
     */
    public void judgeUserAstrict() {
        if(loadingEnabled){
            loadingDialog.show();
        }

        Map<String, String> body = new HashMap<>();

        if(TextUtils.isEmpty((String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""))){
            Log.e("CloudpcSdk errMsg", "uname is null");
            return;
        }

        body.put("op_type","judge_userAstrict");
        body.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
        body.put("product_code", productCode);
        String result = StringCodec.sign(RequestSigner.buildParams(body));
        body.put("auth",result);
        RetrofitUtil.createYunApi().getServiceAuthority(body).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful()&&response.body() != null) {
                    SimpleResult data = response.body();
                    if (data.isSuccess()) {
                        checkPhoneBinding();
                    }else{
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if(data.getStatus()==102||data.getStatus()==103){
                           showErrorHint(data.getMsg());
                        }else if(data.getStatus()==104){
                               TipDialog.show(mView.getContext(), data.getMsg(),getString(R.string.dl_i_know));
                        }else{
                            mView.showToast(data.getMsg());
                        }

                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });
    }

    /**
     * Static, so shared by every instance; the handshake rule on the field applies.
     */
    public void setSignToken(String token_) {
            signToken = token_;
    }

    /**
     * Only redirects visitors; for other login types it does nothing.
     */
    public void checkVisitorLogin() {
        if ("visitor".equals(UserSession.getLoginType())) {
            toLogin();
        }
    }

    /**
     * A null code returns at once. Without a network, the error page and a toast are shown. The
     * static productCode is set before the request, so it changes even if the request later fails.
     * Success with data stores serviceType and passes the info to the view; a network failure is
     * only logged.
     */
    public void loadServiceInfo(String productCode) {
        if (productCode == null) {return;}
        // 判断网络连接
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showErrPageView();
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }
        ServiceInfoActivityP.productCode = productCode;
        final Map<String, String> body = new HashMap<>();
        body.put("op_type", "get_productsInfo");
        body.put("product_code", productCode);
        body.put("source", "1");
        body.put("auth", StringCodec.sign(RequestSigner.buildParams(body)));
        if(loadingEnabled){
            loadingDialog.show();
        }
        RetrofitUtil.createYunApi().getServiceInfo(body).enqueue(new Callback<ApiResponse<ServiceInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<ServiceInfo>> call, Response<ApiResponse<ServiceInfo>> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful()&&response.body() != null) {
                    ApiResponse<ServiceInfo> data = response.body();
                    if (data.isSuccess() ) {
                        if(data.getData() == null){
                            mView.showToast(getString(R.string.dl_server_err));
                            return;
                        }
                        serviceType = data.getData().getService_type();
                        mView.setServiceInfo(data.getData());
                    } else {
                        mView.showToast(data.getMsg());
                    }
                } else {
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ServiceInfo>> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtil.print("ming", "getServiceInfo err:" + t.getMessage());
            }
        });
     }

    /**
     * Opens the product dialog after the network and visitor checks; its buy choice arrives in
     * buyService.
     */
    public void showServiceDialog() {
        // 先判断网络连接
        if (!NetworkUtil.isNetworkAvailable(mView.getContext())) {
            mView.showToast(getString(R.string.dl_no_net));
            return;
        }

        if ("visitor".equals(UserSession.getLoginType())) {
            toLogin();
            return;
        }
        infoDialog.show();
    }

    /**
     * Must run before any other method, because it creates the shared dialogs and the Api instance
     * they use. It also resets the per-screen counters.
     */
    @Override
    public void onCreate() {
            super.onCreate();
            loadingDialog = new LoadingDialog(mView.getContext());
            hintDialog = new HintDialog(mView.getContext());
            infoDialog = new InfoDialog(mView.getContext());
            infoDialog.setListener(this);
            api = RetrofitUtil.createApi();
            dialogCode = 0;
            testRetryCount = 0;
            pendingCount = 0;
    }

    /**
     * Called by MealSelectDialog with the chosen meal, which is connected as returned, without a
     * gameMark stamp.
     */
    @Override
    public void onMealSelected(Connect.Meal meal) {
            connectMeal(mView.getContext(), meal);
    }

    private void onBuySuccess() {
    }

    /**
     * Called by InfoDialog with the chosen meal; null is ignored. Orders one unit of the chosen
     * attribute code for the static product. The loading dialog is made non-cancelable for the
     * request and made cancelable again when a response arrives. A failed result shows the message
     * in a tip, and confirming that tip reports code 100 to the host only for status 109.
     */
    @Override
    public void buyService(ServiceInfo.ServiceMealInfo meal) {
            if (meal == null) {return;}
            Map<String, String> params = new HashMap<>();
            params.put("type", "buy_cOrder");
            params.put("uname", (String) PrefsHelper.get(mView.getContext(), "UserPhoneNum", ""));
            params.put("productcode", productCode);
            params.put("product_attr_code", meal.getProduct_attr_code());
            params.put("num", "1");
            params.put("stype", "ext_buy");
            if(loadingEnabled){
                loadingDialog.show();
            }
            loadingDialog.setCancelable(false);
            RetrofitUtil.createYunApi().buy(params).enqueue(new Callback<SimpleResult>() {
                @Override
                public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                    loadingDialog.setCancelable(true);
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        final SimpleResult data = response.body();
                        if (data.isSuccess()) {
                            TipDialog.show(mView.getContext(), getString(R.string.dl_buy_succ));
                            onBuySuccess();
                        } else {
                            TipDialog.show(mView.getContext(), data.getMsg(), new TipDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (data.getStatus() == 109) {
                                        notifyCommonCallback();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<SimpleResult> call, Throwable t) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    TipDialog.show(mView.getContext(), getString(R.string.dl_buy_failed));
                }
            });
    }

    /**
     * Keeps the loading dialog up on success, so it spans the following connect request, which
     * sends isWellRes "1". On any failure it closes the dialog and shows the server message or a
     * generic error.
     */
    private void changeServerAndConnect(String id){
        if (!loadingDialog.isShowing() && loadingEnabled) {
            loadingDialog.show();
        }
        changeServer(id, new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        connectService(null, "1");
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        mView.showToast(response.body().getMsg());
                    }
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mView.showToast(getString(R.string.dl_server_err));
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mView.showToast(getString(R.string.dl_net_timeOut));
            }
        });

    }
}
