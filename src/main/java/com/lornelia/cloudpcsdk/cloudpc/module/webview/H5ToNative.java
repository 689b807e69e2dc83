/*
 * Singleton bridge through which web page script reaches native code, using a host-supplied
 * WebApi. init must run first: it stores the WebApi and passes it to PayProxy, which charge later
 * uses to start vendor payments. charge builds a signed buy_recharge request from stored login and
 * partner data. It then routes the returned order to vivo, Oppo or Meizu payment by its paytype.
 * isAutoLoginUrl matches a URL's host against the WebApi rule list.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.webview;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.network.BaseResponse;
import com.lornelia.cloudpcsdk.cloudpc.network.DLHttpUtils;
import com.lornelia.cloudpcsdk.cloudpc.network.ResponseCallback;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.RequestSigner;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.lornelia.gamestream.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

@Keep
public class H5ToNative {

    private String TAG = "H5ToNative";

    /**
     * Set only by init and null until then.
     */
    private WebApi mWebApi;
    /**
     * 刷新云豆
     */
    public static final int YundouRefresh = 0;

    public static H5ToNative getInstance() {
        return H5ToNative.InstanceHolder.instance;
    }

    /**
     * The holder class creates the single instance the first time getInstance touches it.
     */
    static class InstanceHolder {
        public static H5ToNative instance = new H5ToNative();
    }

    private H5ToNative() {
    }


    /**
     * Throws when init has not run; charge and getWebApi call it first.
     */
    private void initInvalid() {
        if (mWebApi == null) {
            throw new ExceptionInInitializerError("");
        }
    }


    /**
     * 跳转会员支付时JS传值到Native
     *  money 充值金额
     *  activity_id 活动id
     */
    public void charge(Activity activity, String channelPayType, String money, String payType, String activity_id, String actMode) {

        LogUtil.debug(TAG, "" + channelPayType + "" + money + "" + payType);
        initInvalid();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "buy_recharge");
        // Uses the account name that LoginHelper saved after a successful login.
        params.put("uname", (String) PrefsHelper.get(activity, "UserPhoneNum", ""));
        params.put("passwd", (String) PrefsHelper.get(activity, "", ""));
        params.put("paytype", payType + "");
        params.put("money", money);
        params.put("activity", activity_id);
        params.put("act_mode", actMode + "");
        // channel_code and token are added only when partner data exists; the token is the
        // scrambled concatenation of app key and partner id.
        PartnerData partnerData = PartnerDataStore.getPartnerData();
        if (partnerData != null) {
            String token = StringCodec.scramble(partnerData.getAppKey() + "" + partnerData.getPartnerId());

            params.put("channel_code", partnerData.getChannelId() + "");
            params.put("token", token + "");
        }

        // As in the login request, auth is added last so the signature covers every other field.
        params.put("auth", StringCodec.md5(RequestSigner.sign(params)));

        new DLHttpUtils.Builder(activity, 1).showLoading(true).thisShowLoading(true).build().buy(params,
            new ResponseCallback() {

                public void handleOrder(OrderInfo result) {

                    if (result != null && result.isSuccess()) {
                        // Copies the page's channel pay type onto the order before it is passed
                        // on.
                        result.setChannelPayType(channelPayType);
                        // The order's paytype is compared with the PayProxy.PayChannel codes; for
                        // any other paytype, or when the matching data is null, no payment starts.
                        if (result.getPaytype() == PayProxy.PayChannel.Vivo && result.getVivoData()!=null) {
                            PayProxy.getInstance().vivoCharge(activity,result.getVivoData());
                        }else if (result.getPaytype() == PayProxy.PayChannel.Oppo && result.getOppoData()!=null){
                            PayProxy.getInstance().oppoCharge(activity,result.getOppoData());
                        }else if (result.getPaytype() == PayProxy.PayChannel.Meizu && result.getMeizuData()!=null){
                            PayProxy.getInstance().meizuCharge(activity,result.getMeizuData());
                        }
                    }

                }

                @Override
                public void onSuccess(BaseResponse obj) {
                    // The cast assumes the buy request answers with an OrderInfo.
                    handleOrder((OrderInfo) obj);

                }

                @Override
                public void onFail(String message, int error) {
                    LogUtil.debug(TAG, "");
                    // The failure is shown to the user as a toast with the server message.
                    ToastUtil.getInstance().show(message);
                }
            });
    }



    public IWebApi getWebApi() {
        initInvalid();
        return mWebApi;
    }

    public void init(@NonNull WebApi webApi) {
        this.mWebApi = webApi;
        PayProxy.getInstance().init(mWebApi);
    }


    /**
     * Forwards codes such as YundouRefresh to the host; init must have run first.
     */
    public void notification(int type) {
        mWebApi.notification(type);
    }

    /**
     * For example, with the rule a.com, the hosts A.com and x.a.com match, but ba.com does not,
     * because of the required dot; a URL with no host gives false.
     */
    public boolean isAutoLoginUrl(String url){
        List<String> rulelist = mWebApi.getRuleList();
        if (rulelist == null || rulelist.isEmpty()) {
            return false;
        }
        // A rule names a host: the url's own host is that host or one under it
        String host = Uri.parse(url).getHost();
        for (String rule : rulelist) {
            if (host != null && (host.equalsIgnoreCase(rule) || host.toLowerCase().endsWith("." + rule.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }


}
