/*
 * Builds the order string for an Alipay app payment. buildOrderParams fills a map of request
 * fields. buildQuery turns it into a URL-encoded query in map iteration order. buildSignedQuery
 * signs the same fields sorted by key with raw values and returns a sign= pair to append. AliPay
 * calls them in that order.
 */
package com.dorlatra.internetbar.pay;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AlipayUtils {
    /**
     * <p>
     * Description: 生成订单号
     * </p>
     */
    private static String generateOutTradeNo() {
        // Ten month-day-time digits followed by a random int, cut to 15 characters, so only the
        // random value's first five characters, possibly including a leading '-', are kept.
        SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        return (df.format(date) + new Random().nextInt()).substring(0, 15);
    }

    /**
     * Returns k=v. With isEncoding the value is URL-encoded as UTF-8, with a space becoming '+';
     * otherwise it is appended unchanged.
     */
    private static String formatParam(String k, String v, boolean isEncoding) {
        StringBuilder sb = new StringBuilder();
        sb.append(k).append('=');
        if (isEncoding) {
            try {
                sb.append(URLEncoder.encode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(v);
            }
        } else {
            sb.append(v);
        }
        return sb.toString();
    }

    /**
     * 构造 http 请求参数列表
     */
    public static String buildQuery(Map<String, String> params) {
        // Keys follow HashMap iteration order. The loop stops before the last key so no trailing
        // '&' is written; an empty map makes keys.get(-1) throw.
        List<String> keys = new ArrayList<String>(params.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(formatParam(key, params.get(key), true)).append("&");
        }
        String lastKey = keys.get(keys.size() - 1);
        sb.append(formatParam(lastKey, params.get(lastKey), true));
        return sb.toString();
    }

    /**
     * 构造支付信息签名
     */
    public static String buildSignedQuery(Map<String, String> params, String privateKey, boolean isRsa2) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting fixes the key order of the signed string: app_id, biz_content, charset, method,
        // notify_url, sign_type, timestamp, version, with values left unencoded.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(formatParam(key, params.get(key), false)).append("&");
        }
        String lastKey = keys.get(keys.size() - 1);
        sb.append(formatParam(lastKey, params.get(lastKey), false));

        // The signature is URL-encoded below because it is joined onto the query string from
        // buildQuery.
        String oriSign = RsaSigner.sign(sb.toString(), privateKey, isRsa2);
        String encodedSign = "";

        try {
            // RsaSigner answers null when it cannot sign; the order then goes unsigned.
            encodedSign = oriSign == null ? "" : URLEncoder.encode(oriSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "sign=" + encodedSign;
    }

    /**
     * 构造支付订单参数信息
     *
     * @param appid       支付宝分配给开发者的应用ID
     * @param subject     商品标题
     * @param totalAmount 订单总金额(保留2位小数)
     * @param body        商品描述
     * @param isRsa2      是否是RSA2签名
     */
    public static Map<String, String> buildOrderParams(String appid, String subject, String totalAmount, String body, boolean isRsa2,String notifyUrl) {
        // Eight fields. A null or empty notifyUrl is replaced by a fixed fallback. biz_content is
        // JSON assembled by concatenation, with a 30-minute timeout_express and a fresh
        // out_trade_no on every call.
        Map<String, String> keyValues = new HashMap<String, String>();
        if(TextUtils.isEmpty(notifyUrl)){
            notifyUrl="http://pcgame.example/API/alipay_notify_url.aspx";
        }
        keyValues.put("app_id", appid);
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + totalAmount
                + "\",\"subject\":\""
                + subject
                + "\",\"body\":\""
                + body
                + "\",\"out_trade_no\":\""
                + generateOutTradeNo()
                + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", isRsa2 ? "RSA2" : "RSA");

        Date date = new Date();
        // The timestamp uses the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        keyValues.put("timestamp", format.format(date));
        keyValues.put("version", "1.0");
        keyValues.put("notify_url", notifyUrl);
        return keyValues;
    }
}
