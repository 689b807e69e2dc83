/*
 * Wraps the SDK's HTTP endpoints. A Builder captures the Context, the loading-dialog flags and
 * which backend to use, and build() binds the matching Retrofit service taken from
 * DLRetrofitUtils. Each endpoint method gets a Call for the caller's parameter map from that
 * service and passes it to toRequest or connectToRequest. Those methods check connectivity, set
 * the callback's loading flags, call onBefore, and then enqueue the call asynchronously,
 * forwarding the result. Endpoints typed with ConnectResponseCallBack go through connectToRequest;
 * the rest use ResponseCallback through toRequest.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.content.Context;
import android.widget.Toast;

import com.lornelia.cloudpcsdk.R;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcApi;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.bean.MultipleServiceStatus;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewCheckUserData;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewConnect;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPartnerConsumeConfirmResponse;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewPayComfirm;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewSimpleResult;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsableIdc;
import com.lornelia.cloudpcsdk.cloudpc.bean.NewUsedTimeLen;
import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerRegisterData;
import com.lornelia.cloudpcsdk.cloudpc.bean.PaternerUserCheckRes;
import com.lornelia.cloudpcsdk.cloudpc.bean.ServicePrice;
import com.lornelia.cloudpcsdk.cloudpc.bean.UpdateInfo;
import com.lornelia.cloudpcsdk.cloudpc.network.api.Api;
import com.lornelia.cloudpcsdk.cloudpc.network.api.LogApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.OpenApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.YunApi;
import com.lornelia.cloudpcsdk.cloudpc.network.httpClient.BuildFactory;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.NetworkUtil;
import com.lornelia.cloudpcsdk.sunmoonlib.util.SdkConfig;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DLHttpUtils {
    /**
     * Holds the global loading preference copied from the Builder; nothing in this class changes
     * it after construction.
     */
    private boolean mShowLoading;
    /**
     * Holds the per-request loading switch; each request sets it back to true, so
     * thisShowLoading(false) suppresses the dialog only for the first request sent through this
     * instance.
     */
    private boolean mThisShowLoading;
    /**
     * setHost assigns only one service field, chosen by the host given to the Builder; the other
     * instance fields stay null.
     */
    private Api mApi;
    private OpenApi mOpenApi;
    private LogApi mLogApi;
    /**
     * These host selectors are read by setHost. The one-argument Builder leaves the host at 0,
     * which is mApiClass.
     */
    public static final int mApiClass = 0;
    public static final int mYunApiClass = 1;
    public static final int mOpenApiClass = 2;
    public static final int mLogApiClass = 3;
    private Context mContext;
    /**
     * This field is static, so a service bound by any earlier instance built with mYunApiClass
     * stays visible to later instances of any host.
     */
    private static YunApi mYunApi;

    private DLHttpUtils(Builder builder) {
        this.mContext = builder.mContext;
        this.mShowLoading = builder.mShowLoading;
        this.mThisShowLoading = builder.mThisShowLoading;
        setHost(builder.mHost);
    }

    public static class Builder {
        private Context mContext;
        private boolean mShowLoading;
        /**
         * Defaults to true, so the dialog follows the global preference unless a request opts out.
         */
        private boolean mThisShowLoading = true;
        private int mHost;

        public Builder(Context context) {
            // The default loading preference comes from DLPcApi when PartnerDataStore.isDlPay2()
            // is true and from DLPcProviderApi otherwise; showLoading() can replace it.
            this.mContext = context;
            this.mShowLoading = PartnerDataStore.isDlPay2() ? DLPcApi.getInstance().isShowLoading() : DLPcProviderApi.getInstance().isShowLoading();
        }

        /**
         * Same default as the one-argument constructor, but the host selector is chosen
         * explicitly; it must be one of the four constants or setHost only logs it.
         */
        public Builder(Context context, int host) {
            this.mContext = context;
            this.mHost = host;
            this.mShowLoading = PartnerDataStore.isDlPay2() ? DLPcApi.getInstance().isShowLoading() : DLPcProviderApi.getInstance().isShowLoading();
        }
        public Builder showLoading(boolean showLoading) {
            this.mShowLoading = showLoading;
            return this;
        }
        public Builder thisShowLoading(boolean thisShowLoading) {
            this.mThisShowLoading = thisShowLoading;
            return this;
        }
        public Api getApi() {
            // Chooses the base URL from SdkConfig.getDefaultProductName(); any name other than the
            // three known environments falls back to the same host as "release".
            String productName = SdkConfig.getDefaultProductName();
            Api api;
            switch (productName) {
                case "release": // 线上
                    api = BuildFactory.getInstance().create(Api.class, "http://wap.service.example/");
                    break;
                case "preRelease": // 预发布环境
                    api = BuildFactory.getInstance().create(Api.class, "http://wap.pre.service.example/");
                    break;
                case "test": // 测试环境
                    api = BuildFactory.getInstance().create(Api.class, "http://wap.test.service.example/");
                    break;
                default: // 线上
                    api = BuildFactory.getInstance().create(Api.class, "http://wap.service.example/");
                    break;
            }
            return api;
        }public OpenApi getOpenApi() {
            // Uses the same environment switch as getApi, but keyed on
            // SdkConfig.getApiEnvironment().
            String productName = SdkConfig.getApiEnvironment();
            OpenApi api;
            switch (productName) {
                case "release": // 线上
                    api = BuildFactory.getInstance().create(OpenApi.class, "http://open.cloud.example/");
                    break;
                case "preRelease": // 预发布环境
                    api = BuildFactory.getInstance().create(OpenApi.class, "http://open.pre.cloud.example/");
                    break;
                case "test": // 测试环境
                    api = BuildFactory.getInstance().create(OpenApi.class, "http://open.test.cloud.example/");
                    break;
                default: // 线上
                    api = BuildFactory.getInstance().create(OpenApi.class, "http://open.cloud.example/");
                    break;
            }
            return api;
        }public LogApi getLogApi() {
            // Returns a single fixed host whatever the environment.
            return BuildFactory.getInstance().create(LogApi.class, "http://stat.cloud.example:1024/");
        }
        public YunApi getYunApi() {
            // Keyed on getApiEnvironment(); an unrecognised name falls back to the release
            // gateway.
            String productName = SdkConfig.getApiEnvironment();
            YunApi api;
            switch (productName) {
                case "release": // 线上
                    api = BuildFactory.getInstance().create(YunApi.class, "http://gw.cloud.example/");
                    break;
                case "preRelease": // 预发布环境
                    api = BuildFactory.getInstance().create(YunApi.class, "http://gw.pre.cloud.example/");
                    break;
                case "test": // 测试环境
                    api = BuildFactory.getInstance().create(YunApi.class, "http://gateway.test.cloud.example/");
                    break;
                default: // 线上
                    api = BuildFactory.getInstance().create(YunApi.class, "http://gw.cloud.example/");
                    break;
            }
            return api;
        }
        /**
         * Copies the Builder state and binds the service at once, so later calls on the Builder do
         * not change an instance already built.
         */
        public DLHttpUtils build() {
            return new DLHttpUtils(this);
        }
    }
    /**
     * Reads the service that DLRetrofitUtils prepared for the selector and casts it to the
     * matching interface. An unknown selector is only logged and binds nothing.
     */
    private void setHost(int host) {
        switch (host) {
            case mApiClass:
                mApi = (Api) DLRetrofitUtils.getInstance(mApiClass).api;
                break;
            case mOpenApiClass:
                mOpenApi = (OpenApi) DLRetrofitUtils.getInstance(2).api;
                break;
            case mLogApiClass:
                mLogApi = (LogApi) DLRetrofitUtils.getInstance(3).api;
                break;
            case mYunApiClass:
                mYunApi = (YunApi) DLRetrofitUtils.getInstance(mYunApiClass).api;
                break;
            default:
                LogUtil.log(DLConfig.Helper.getInstance().getTAG(), host + " 无对应BaseUrl");
                break;
        }
    }

    /**
     * Calls mYunApi, so mYunApi must already be bound, either by this instance or by an earlier
     * one built with mYunApiClass.
     */
    public void MobanUserMoneyTransfer(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mYunApi.NewMobanUserMoneyTransferApi(params), callback);
    }

    /**
     * Connect-flow endpoints pass a ConnectResponseCallBack to connectToRequest, so a non-2xx or
     * empty response reaches onFail with a mapped code.
     */
    public void NewEnsureConnect2(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>> callback) {
        connectToRequest(mApi.newEnsureConnect(params), callback);
    }

    public void NewEnsureConsume2(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>> callback) {
        connectToRequest(mApi.newEnsureConsume(params), callback);
    }

    public void NewEnterTimeLenMode2(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>> callback) {
        connectToRequest(mApi.newEnterTimeLenMode(params), callback);
    }

    public void NewPartnerConsumeConfirmApi(Map<String, String> params, ResponseCallback<NewPartnerConsumeConfirmResponse> callback) {
        toRequest(mYunApi.NewPartnerConsumeConfirmApi(params), callback);
    }

    public void NewSwitchStatus2(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>> callback) {
        connectToRequest(mApi.newSwitchStatus(params), callback);
    }

    /**
     * Calls mApi, so this instance must have been built with mApiClass, the one-argument Builder's
     * default.
     */
    public void NewUploadUsableIdcList(Map<String, String> params, ResponseCallback<NewUsableIdc> callback) {
        toRequest(mApi.newUploadUsableIdcList(params), callback);
    }

    public void NewjoinQue(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.QueDataBean>> callback) {
        connectToRequest(mApi.newjoinQue(params), callback);
    }

    public void anliangConfirm(Map<String, String> params, ResponseCallback<NewPayComfirm> callback) {
        toRequest(mApi.newAnliangConfirm(params), callback);
    }

    public void buy(Map<String, String> params, ResponseCallback<OrderInfo> callback) {
        // Calls mYunApi like the other purchase and partner endpoints.
        toRequest(mYunApi.newBuy(params), callback);
    }

    public void cancelQue(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.newCancelQue(params), callback);
    }

    public void cancelServer(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.newCancelServer(params), callback);
    }

    public void changeServer(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.newChangeServer(params), callback);
    }

    public void checkMobile(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mYunApi.NewCheckMobile(params), callback);
    }

    public void checkUpdate(Map<String, String> params, ResponseCallback<UpdateInfo> callback) {
        // This is the only endpoint on mOpenApi, so it needs an instance built with mOpenApiClass.
        toRequest(mOpenApi.checkUpdate(params), callback);
    }

    public void connect(Map<String, String> params, ResponseCallback<NewConnect> callback) {
        toRequest(mApi.newConnect(params), callback);
    }



    /**
     * With no network, a short toast is shown and the method returns without enqueuing. The
     * callback then gets neither onSuccess nor onFail, and no dialog appears.
     */
    public void connectToRequest(Call call, final ConnectResponseCallBack callBack) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.dl_no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        // The flags must be set before onBefore, because onBefore reads them to decide whether to
        // show the dialog.
        callBack.setShowLoading(mShowLoading, mThisShowLoading);
        callBack.onBefore(mContext);
        // enqueue returns at once; Retrofit calls this wrapper when the call finishes, and the
        // wrapper passes the raw call and result unchanged to the typed callback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                callBack.onFailure(call, t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.onResponse(call,response);
            }
        });
        // The flag is reset after its value was copied into the callback, so an opt-out affects
        // only this request.
        mThisShowLoading = true;
    }

    public void dlCheckParternerUnique(Map<String, String> params, ResponseCallback<PaternerUserCheckRes> callback) {
        // Calls mYunApi and so needs the same binding as the other partner endpoints.
        toRequest(mYunApi.dlCheckParternerUnique(params), callback);
    }

    public void dlGetConnectStatus(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.dlGetConnectStatus(params), callback);
    }

    public void dlLogionOut(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.dlLoginOut(params), callback);
    }

    public void exitHint(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.exitHint(params), callback);
    }

    public void exitService(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.exitService(params), callback);
    }

    public void getConnectStatus(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mApi.newGetConnectStatus(params), callback);
    }

    public void getMultipleServiceStatus(Map<String, String> params, ResponseCallback<MultipleServiceStatus> callback) {
        toRequest(mApi.getMultipleServiceStatus(params), callback);
    }

    public void getPartnerUserInfo(Map<String, String> params, ResponseCallback<NewCheckUserData> callback) {
        // Calls mYunApi; on an instance whose mYunApi was never bound, this call cannot be made.
        toRequest(mYunApi.NewgetPartnerUserInfo(params), callback);
    }

    public void getPrice(Map<String, String> params, ResponseCallback<ServicePrice> callback) {
        toRequest(mApi.getPrice(params), callback);
    }

    public void getServiceAuthority(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mYunApi.NewGetServiceAuthority(params), callback);
    }

    public void getUsedTime(Map<String, String> params, ResponseCallback<NewUsedTimeLen> callback) {
        // Calls mApi, as do the other session and status endpoints in this class.
        toRequest(mApi.newGetUsedTime(params), callback);
    }

    public void loginOut(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        // Calls mApi; dlLogionOut above reaches a different method on the same service.
        toRequest(mApi.newLoginOut(params), callback);
    }

    public void newEnsureUse(Map<String, String> params,  final ConnectResponseCallBack<ConnectBaseResponse<NewConnect.Meal>> callback) {
        connectToRequest(mApi.newEnsureUse(params), callback);
    }

    public void partnerConsumeApi(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        // Calls mYunApi, the same binding that partnerOpenVipStatus and partnerRegister need.
        toRequest(mYunApi.NewPartnerConsumeApi(params), callback);
    }

    public void partnerOpenVipStatus(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mYunApi.NewPartnerOpenVipStatus(params), callback);
    }

    public void partnerRegister(Map<String, String> params, ResponseCallback<PartnerRegisterData> callback) {
        toRequest(mYunApi.newPartnerRegister(params), callback);
    }

    public void restart(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        // Calls mApi and is routed through toRequest, so its callback is a ResponseCallback, not a
        // ConnectResponseCallBack.
        toRequest(mApi.restart(params), callback);
    }

    public void setDlPartnerInfo(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        toRequest(mYunApi.dlSetPartnerInfo(params), callback);
    }

    public void setPartnerInfo(Map<String, String> params, ResponseCallback<NewSimpleResult> callback) {
        // Calls mYunApi; setDlPartnerInfo above calls a different method on the same service.
        toRequest(mYunApi.NewsetPartnerInfo(params), callback);
    }



/**
 * Runs the same sequence as connectToRequest for a ResponseCallback: a toast and early return when
 * offline, then the flags and onBefore, then the asynchronous enqueue with forwarding, then the
 * per-request flag reset.
 */
public void toRequest(Call call, final ResponseCallback callBack) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.dl_no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        callBack.setShowLoading(mShowLoading, mThisShowLoading);
        callBack.onBefore(mContext);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                callBack.onFailure(call, t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.onResponse(call,response);
            }
        });
        mThisShowLoading = true;
    }
}
