/*
 * Builds the plain text that request signatures are derived from: parameter keys are sorted,
 * key/value pairs are concatenated, and a secret is appended or, in the device-key form, placed at
 * both ends. Nothing is hashed here; callers hash the result, as getIdcList does with MD5.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.utils.auth.PartnerDataStore;

import java.util.Arrays;
import java.util.Map;

/**
 * Retrofit Api 接口签名规则
 */
public class
RequestSigner {

    //渠道密钥key
    private static String signSecret = "YOUR_SIGN_SECRET";

    /**
     * Retrofit Api 接口签名规则
     *
     * @param params 传入的所有参数Map
     */
    public static String buildParams(Map<String, String> params) {
        return sign(params);
    }

    public static String buildParams(Map<String, String> params, Context context) {
        return signWithDeviceKey(params, context);
    }

    public static String sign(Map<String, String> params) {

        if (params == null) {
            return "";
        }
        String[] array = new String[params.size()];
        array = params.keySet().toArray(array);
        // Sorting the keys makes the output independent of map iteration order. For {b=2, a=1} and
        // secret S, the result is "a=1b=2S".
        Arrays.sort(array);
        String signSrc = "";
        for (String key : array) {
            signSrc += key + "=" + params.get(key);
        }
        signSrc += signSecret;
        return signSrc;
    }

    /**
     * Retrofit Api 接口签名规则 替换为deviceKey
     *
     * @param params 传入的所有参数Map
     */
    public static String signWithDeviceKey(Map<String, String> params, Context context) {

        if (params == null) {
            return "";
        }
        String deviceKey = PartnerDataStore.getEncryptionKey();

        // Without a stored device key, this returns an empty string instead of falling back to the
        // channel secret.
        if (TextUtils.isEmpty(deviceKey)) {
            return "";
        }
        String[] array = new String[params.size()];
        array = params.keySet().toArray(array);
        Arrays.sort(array);
        StringBuilder sb = new StringBuilder();
        for (String key : array) {
            // No '=' separates key and value here, unlike sign. For {a=1} and key K, the output is
            // "Ka1K".
            sb.append(key + params.get(key));
        }
        sb.append(deviceKey);
        // Inserting at 0 after the append puts the key at both ends of the string.
        sb.insert(0, deviceKey);
        return sb.toString();
    }
}
