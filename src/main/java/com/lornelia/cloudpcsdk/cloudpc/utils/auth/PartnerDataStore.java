/*
 * Holds the SDK's partner configuration in one lazily created instance, backed by PrefsHelper
 * storage under the key "SDK_PartnerData". setPartnerData caches the object in memory and writes
 * it as Gson JSON. Each getter goes through loadPartnerData, which serves the cache or, when the
 * cache is empty, parses the stored JSON. So every getter throws NullPointerException until
 * partner data has been saved at least once. The Context overloads ignore their argument and
 * delegate to the no-argument forms.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.auth;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.base.components.AppInfo;
import com.lornelia.cloudpcsdk.cloudpc.bean.PartnerData;
import com.lornelia.cloudpcsdk.cloudpc.utils.AppSignatureUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.lornelia.cloudpcsdk.cloudpc.utils.StringCodec;
import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PartnerDataStore {
    private static PartnerDataStore instance;
    private PartnerData partnerData;

    private PartnerDataStore() {
    }

    public static PartnerData getPartnerData() {
        return getInstance().loadPartnerData();
    }

    public static void setPartnerData(PartnerData PartnerData) {
        getInstance().savePartnerData(PartnerData);
    }

    public static void setPartnerData(Context context, PartnerData partnerData) {
        setPartnerData(partnerData);
    }

    public static String getToken() {
        // Joins app key, partner id and the value from AppSignatureUtil.getSignatureMd5 as text,
        // then passes the result to StringCodec.scramble. A null key or id is joined as the word
        // "null". Each getPartnerData call here reloads through loadPartnerData.
        return StringCodec.scramble(getPartnerData().getAppKey() + "" + getPartnerData().getPartnerId() + "" + AppSignatureUtil.getSignatureMd5(AppInfo.getContext()));
    }

    private void savePartnerData(PartnerData partnerData) {
        this.partnerData = partnerData;
        // Persisting lets the data survive a restart. In a new process partnerData starts null,
        // and loadPartnerData rebuilds it from this JSON.
        PrefsHelper.put(AppInfo.getContext(), "SDK_PartnerData",new Gson().toJson(partnerData));
    }
    public static String getToken(Context context) {
        return getToken();
    }

    public static String getAppKey(Context context) {
        return getAppKey2();
    }

    public static String getPartnerCode(Context context) {
        return getPartnerId2();
    }

    public static String getChannelCode(Context context) {
        return getChannelId2();
    }

    public static String getAppKey() {
        return getAppKey2();
    }

    public static String getPartnerCode() {
        return getPartnerId2();
    }

    public static String getChannelCode() {
        return getChannelId2();
    }

    /**
     * Plaintext APPKEY
     */
    public static String getAppKey2() {
        return getPartnerData().getAppKey();
    }
    /**
     * Plaintext ParnerID
     */
    public static String getPartnerId2() {
        return getPartnerData().getPartnerId();
    }
    /**
     * Plaintext ChannelID
     */
    public static String getChannelId2() {
        return getPartnerData().getChannelId();
    }
    /**
     * Encryption KEY encryption key
     */
    public static String getEncryptionKey() {
        return getPartnerData().getEncryptioKey();
    }

    public static boolean isDlPay2() {
        return getPartnerData().isDlPay();
    }


    private PartnerData loadPartnerData() {
        if (partnerData == null) {
            // The "" default makes a missing entry fall into the empty check below.
            String json = (String) PrefsHelper.get(AppInfo.getContext(), "SDK_PartnerData", (Object) "");
            if (TextUtils.isEmpty(json)) {
                // Fails loudly instead of returning null, so callers that chain getters never see
                // a null PartnerData.
                throw new NullPointerException("appkey or partnerId is null");
            }
            partnerData = new Gson().fromJson(json,new TypeToken<PartnerData>(){}.getType());
            LogUtil.log("ming","mPartnerData == null");
        }
        LogUtil.log("ming","mPartnerData != null");
        return partnerData;
    }

    /**
     * Creates the instance on first use; it holds only the cached PartnerData.
     */
    private static PartnerDataStore getInstance() {
        if (instance == null) {
            instance = new PartnerDataStore();
        }
        return instance;
    }

}
