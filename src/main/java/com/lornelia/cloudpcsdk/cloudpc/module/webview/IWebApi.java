/*
 * Contract the host app fulfils so the web bridge can set auto-login host rules, learn the
 * distribution channel and start vendor payments; WebApi supplies default implementations.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.webview;

import android.app.Activity;
import android.support.annotation.Keep;

import com.lornelia.cloudpcsdk.cloudpc.bean.OrderInfo;

import java.util.List;

@Keep
public interface IWebApi {
    /**
     * 增加自动登录的url规则（主机名），url的主机是其中一个或其子域名即满足
     */
    void addAutoLoginRule(List<String> ruleList);

    /**
     * 渠道商类型 vivo渠道 34，oppo渠道 35， 魅族渠道 36
     * @return int
     */
    int getChannel();

    /**
     * 调用vivo支付
     */
    void vivoCharge(Activity context, OrderInfo.VivoDataBean vivoData);

    /**
     * 调用Oppo支付
     */
    void oppoCharge(Activity context, OrderInfo.OppoDataBean oppoData);

    /**
     * 调用魅族支付
     */
    void meizuCharge(Activity context, OrderInfo.MeizuDataBean meizuData);

    /**
     * Receives the codes passed to H5ToNative.notification, such as H5ToNative.YundouRefresh.
     */
    void notification(int type);
}
