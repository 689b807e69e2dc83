/*
 * Starts an Alipay app payment. pay() builds the order fields, joins their encoded query with a
 * signature, and hands the string to AlipayPayFunc on the io scheduler; PayResultSubscriber
 * receives the result on the main thread. Both helpers read the context field, which must be an
 * Activity.
 */
package com.dorlatra.internetbar.pay;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.utils.AppConfig;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliPay {
    private String subject;
    Context context;
    private int nonce;
    private String totalAmount;
    private String notifyUrl;
    private String token;
    public AliPay(String amount,String subject,String token,String notifyUrl,int nonce,Context context){
        this.subject=subject;
        this.notifyUrl=notifyUrl;
        this.nonce=nonce;
        this.totalAmount=amount;
        this.context=context;
        this.token=token;
    }
    /**
     * Leaves token and notifyUrl null, so getToken derives a token and buildOrderParams uses its
     * fallback notify URL.
     */
    public AliPay(String amount,String subject,int nonce,Context context){
        this.subject=subject;
        this.nonce=nonce;
        totalAmount=amount;
        this.context=context;
    }
    /**
     * A non-empty token is used as given; otherwise user name, nonce and salt are concatenated,
     * Base64-encoded from the platform-default bytes, then passed through UrlEncoder.
     */
    private String getToken(){
        if(!TextUtils.isEmpty(token)){
            return token;
        }
        String ret= UserInfo.getSPUserName()+""+nonce+""+AppConfig.signSalt;
        ret= Base64.encode(ret.getBytes());
        return UrlEncoder.encode(ret);
    }
    public void startPay(){
        pay();
    }

    public void pay(){
        //1. 获取params
        Map<String,String> params= AlipayUtils.buildOrderParams("",subject,totalAmount,getToken(),true,notifyUrl);
        //2. 获取请求字符串
        String orderParam = AlipayUtils.buildQuery(params);
        //3.获取签名
        String sign= AlipayUtils.buildSignedQuery(params,"",true);
        String orderInfo=orderParam+"&"+sign;
        // subscribeOn applies to the whole chain wherever it sits, so the blocking SDK call runs
        // on io; observeOn moves only the result to the main thread.
        Observable.just(orderInfo)
                .flatMap(new AlipayPayFunc(this,orderInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new PayResultSubscriber(this));


    }
}
