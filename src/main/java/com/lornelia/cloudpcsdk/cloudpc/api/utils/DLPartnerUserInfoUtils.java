/*
 * Keeps the current partner user's DLPartnerUserInfo, persisting it as Gson JSON in preferences
 * under "SDK_PartnerUserData" and caching it in memory. setPartnerUserData writes both the
 * preference and the cache. getPartnerUserData returns the cache, otherwise loads and caches the
 * stored JSON, otherwise asks the SDK to start login and returns an empty placeholder. Every field
 * getter goes through getPartnerUserData, so reading any field before a user is stored triggers
 * login and yields "".
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.provider.DLUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DLPartnerUserInfoUtils {
    private  String userName;
    private  String nickName;
    private  String userImgUrl;
    private  String userVIP;
    private  String userEmail;
    private  String userPhoneNum;
    private  String userToken;
    private Context mContext;
    private DLPartnerUserInfo dlPartnerUserInfo;
    private static DLPartnerUserInfoUtils instance;
    public DLPartnerUserInfoUtils(Context context){
        this.mContext=context;
    }
    /**
     * The context from the first call is kept for the life of the process, and contexts passed to
     * later calls are ignored. The constructor is public, so separately created instances keep
     * their own caches.
     */
    public static DLPartnerUserInfoUtils getInstance(Context context){
        if(instance==null){
            synchronized (DLPartnerUserInfoUtils.class){
                if(instance==null){
                    instance=new DLPartnerUserInfoUtils(context);
                }
            }
        }
        return instance;
    }
    public String getNickName() {
        return getPartnerUserData().getNickName();
    }
    public String getUserEmail() {
        return getPartnerUserData().getUserEmail();
    }

    public String getUserImgUrl() {
        return getPartnerUserData().getUserImgUrl();
    }

    public String getUserName() {
        return getPartnerUserData().getUserName();
    }

    public String getUserPhoneNum() {
        return getPartnerUserData().getUserPhoneNum();
    }

    public String getUserToken() {
        return getPartnerUserData().getUserToken();
    }

    public String getUserVIP() {
        return getPartnerUserData().getUserVIP();
    }
    /**
     * Once an object is loaded or set, it is returned from the cache without rereading
     * preferences, so changes other code makes to the stored value are not seen.
     */
    public  DLPartnerUserInfo getPartnerUserData(){
        if(dlPartnerUserInfo==null){
            // Gson omits fields that were stored as null, and they read back as null, not as the
            // Builder's "" default, because Gson does not run the Builder.
            String partnerUseData=(String)PrefsHelper.get(mContext,"SDK_PartnerUserData","");
            if(! TextUtils.isEmpty(partnerUseData)){
                Gson gson=new Gson();
                Type type=new TypeToken<DLPartnerUserInfo>(){}.getType();
                dlPartnerUserInfo =gson.fromJson(partnerUseData,type);
                if (DLConfig.getInstance().isDebugLog()){
                    Log.i(DLConfig.Helper.getInstance().getTAG(),"dlPartnerUserInfo ==null");

                }
                return dlPartnerUserInfo;
            }else{
                Log.e("cz_tag","提示登录 PartnerUserInfo");
                DLUtils.toLogin(mContext);
                DLPartnerUserInfo pui =new DLPartnerUserInfo.Builder("").build();
                return pui;
            }
        }else{
           return dlPartnerUserInfo;
        }
    }
    /**
     * partnerUserInfo must be non-null; with null, the preference has already been rewritten by
     * the time getUserName throws NullPointerException. Removing the key before putting replaces
     * any earlier JSON.
     */
    public void setPartnerUserData(DLPartnerUserInfo partnerUserInfo){
        PrefsHelper.remove(mContext,"SDK_PartnerUserData");
        PrefsHelper.put(mContext,"SDK_PartnerUserData",new Gson().toJson(partnerUserInfo));
        dlPartnerUserInfo=partnerUserInfo;
        userName = partnerUserInfo.getUserName();
        nickName = partnerUserInfo.getNickName();
        userImgUrl = partnerUserInfo.getUserImgUrl();
        userVIP = partnerUserInfo.getUserVIP();
        userEmail = partnerUserInfo.getUserEmail();
        userPhoneNum = partnerUserInfo.getUserPhoneNum();
        userToken = partnerUserInfo.getUserToken();
    }
}
