/*
 * Wraps a Retrofit-generated ApiService in one shared object so callers get an RxJava Observable
 * for each server endpoint. The constructor wires a caller-supplied OkHttpClient, the RxJava call
 * adapter and the Gson converter into Retrofit, then generates the service proxy that every method
 * forwards to. Many methods build a FingerPrint by passing a concatenation of their key arguments
 * to AppHelper.md5WithSalt before forwarding; the rest take a fingerprint from the caller and pass
 * it on unchanged. No request is sent until the returned Observable is subscribed.
 */
package com.dorlatra.internetbar.api;

import android.text.TextUtils;

import com.dorlatra.internetbar.bean.CoinDetail;
import com.dorlatra.internetbar.bean.Common;
import com.dorlatra.internetbar.bean.CourseBean;
import com.dorlatra.internetbar.bean.GameBean;
import com.dorlatra.internetbar.bean.GameDateList;
import com.dorlatra.internetbar.bean.GroupMBInfo;
import com.dorlatra.internetbar.bean.GroupSaleDetail;
import com.dorlatra.internetbar.bean.GroupSaleList;
import com.dorlatra.internetbar.bean.HistoryShortVideoBean;
import com.dorlatra.internetbar.bean.Invitation1Bean;
import com.dorlatra.internetbar.bean.Invitation2Bean;
import com.dorlatra.internetbar.bean.InviteWndInfo;
import com.dorlatra.internetbar.bean.LoginDate;
import com.dorlatra.internetbar.bean.Message;
import com.dorlatra.internetbar.bean.NewsBean;
import com.dorlatra.internetbar.bean.NotifyMessage;
import com.dorlatra.internetbar.bean.ReceiveAdressBean;
import com.dorlatra.internetbar.bean.RechargeInfo;
import com.dorlatra.internetbar.bean.ShortVideoTaskBean;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.bean.VersionInfo;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.DesEncryptor;
import com.dorlatra.internetbar.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ApiClient {

    /**
     * Retrofit proxy created once in the constructor; every method forwards to it, so its paths
     * and query keys decide what is actually sent.
     */
    private ApiService apiService;
    /**
     * Filled lazily by getInstance; the constructor is public as well, so further instances, each
     * with its own proxy, can still be created.
     */
    public static ApiClient instance;

    /**
     * Anything configured on the given client, such as timeouts or interceptors, applies to every
     * request, and the Gson converter turns each JSON response into the bean type declared in
     * ApiService.
     */
    public ApiClient(OkHttpClient client) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns the existing instance when there is one, so only the client passed on the first call
     * is used and later client arguments are ignored.
     */
    public static ApiClient getInstance(OkHttpClient client) {
        if (instance == null)
            instance = new ApiClient(client);
        return instance;
    }


    public Observable<GameDateList> getGameList() {
        return apiService.getGameList();
    }

    /**
     * Page and page size are forwarded as the Page and Pagesize keys without any range check.
     */
    public Observable<CourseBean> getCourse(int page, int pagesize) {
        return apiService.getCourse(page, pagesize);

    }

    /**
     * The fingerprint covers only the user name, which is sent as OpenId, and not the nickname,
     * avatar path, sex or SSOType; user must not be null because its getters are called directly.
     */
    public Observable<UserInfo> ssologin(UserInfo user, int SSOType) {

        String fingerPrint = AppHelper.md5WithSalt(user.getUserName());

        // The logged URL is assembled by hand for debugging and is not taken from the real
        // request, so changing keys in ApiService does not change this text.
        LogUtils.e("ApiLog", "ssologin = http://api.example/api/sso/ssologin.aspx?" +
                "OpenId=" + user.getUserName() +
                "&NickName=" + user.getNickName() +
                "&headPath=" + user.getHeadIMG() +
                "&Sex=" + user.getSex() +
                "&SSOType=" + SSOType +
                "&FingerPrint=" + fingerPrint);

        return apiService.ssologin(user.getUserName(), user.getNickName(), user.getHeadIMG(),
                user.getSex(), SSOType, fingerPrint);
    }

    public Observable<GameBean> getGameBean(String flag) {
        return apiService.getGameBean(flag);
    }


    /**
     * Hashes Phone followed by VerifyType as decimal text, e.g. Phone "100" and VerifyType 2 give
     * md5WithSalt("1002").
     */
    public Observable<Common> sendVerifyCode(String Phone, int VerifyType) {
        String fingerPrint = AppHelper.md5WithSalt(Phone + VerifyType);

        LogUtils.e("ApiLog", "sendVerifyCode = http://api.example/api/sso/SendVerifyCode.aspx?" +
                "Phone=" + Phone +
                "&VerifyType=" + VerifyType +
                "&fingerPrint=" + fingerPrint);
        return apiService.sendVerifyCode(Phone, VerifyType, fingerPrint);
    }

    /**
     * The caller supplies the fingerprint and it is forwarded unchanged, so the caller must hash
     * whatever this endpoint expects; the same holds for the other methods here that take a
     * fingerprint argument.
     */
    public Observable<Invitation2Bean> getInvitation2Infos(String username, int page, int pagesize, int queryType, String fingerPrint) {
        return apiService.getInvitation2Infos(username, page, pagesize, queryType, fingerPrint);

    }

    public Observable<GroupSaleList> getGroupLists(String username, int page, int pagesize, String fingerprint) {
        return apiService.getGroupLists(username, page, pagesize, fingerprint);

    }

    public Observable<CoinDetail> getCoinDetail(String username, int page, int pagesize, String flag, String fingerPrint) {

        return apiService.getCoinDetail(username, page, pagesize, flag, fingerPrint);
    }

    /**
     * The response is read directly as a list of NotifyMessage rather than a wrapper bean; type is
     * sent under the Type key.
     */
    public Observable<List<NotifyMessage>> getMessages(String username, int type, String fingerPrint, int page, int pagesize) {

        return apiService.getMessages(username, type, fingerPrint, page, pagesize);
    }

    /**
     * Hashes username then taskCode, e.g. "u1" and "T5" give md5WithSalt("u1T5"), then calls the
     * service method spelled addConis.
     */
    public Observable<Common> addCoins(String username, String taskCode) {
        String fingerPrint = AppHelper.md5WithSalt(username + taskCode);
        return apiService.addConis(username, taskCode, fingerPrint);
    }

    /**
     * Unlike bindSSoLogin, this takes its fingerprint from the caller instead of computing one.
     */
    public Observable<Common> unBind(String UserName, String OpenId, int SSOType, String FingerPrint){
        return apiService.unBind(UserName, OpenId,SSOType,FingerPrint);
    }

    /**
     * nickname is sent as Name, address as AddUress, doorNum as DoorPlate and postal as
     * PostalCode; the fingerprint comes from the caller.
     */
    public Observable<Message> setDeliveryInfo(String username,
                                               String nickname,int sex,
                                               String phone,
                                               String address,
                                               String doorNum
                                               , String postal,
                                               String fingerPrint){
        return apiService.setDeliveryInfo(username,nickname,sex,phone,address,doorNum,postal,fingerPrint);

    }



    /**
     * Hits the same path as getGroupSaleDetail but also sends UserName.
     */
    public Observable<GroupSaleDetail> getLoginGroupSaleDetail(String userName,String id,String fingerPrint){
        return apiService.getLoginGroupSaleDetail(userName,id,fingerPrint);
    }

    /**
     * The fingerprint hashes UserName, OpenId and SSOType in that order, leaving Password out;
     * Password is sent as given under the lowercase key password.
     */
    public Observable<Common> bindSSoLogin(String UserName, String OpenId, String Password,
                                           int SSOType) {

        String fingerPrint = AppHelper.md5WithSalt(UserName + OpenId + SSOType);

        // The password is masked only in this log line; the request still carries it.
        LogUtils.e("ApiLog", "ResetPasswrod = http://api.example/api/sso/BindSSoLogin.aspx?" +
                "UserName=" + UserName +
                "&OpenId=" + OpenId +
                "&Password=***" +
                "&SSOType=" + SSOType +
                "&fingerPrint=" + fingerPrint);

        return apiService.bindSSoLogin(UserName, OpenId, Password, SSOType, fingerPrint);
    }

    public Observable<Invitation1Bean> getInvitation1Infos() {
        return apiService.getInvitation1Infos();

    }

    /**
     * The fingerprint is md5WithSalt of the user name alone.
     */
    public Observable<RechargeInfo> getRechargeInfos(String UserName) {
        String fingerPrint = AppHelper.md5WithSalt(UserName);
        return apiService.getRechargeInfos(UserName, fingerPrint);
    }

    /**
     * Same endpoint as getGroupLists, with an extra Flag key that the caller chooses.
     */
    public Observable<GroupSaleList> getMyGroupLists(String username, int page, int pagesize, String flag, String fingerPrint) {
        return apiService.getMyGroupLists(username, page, pagesize, flag, fingerPrint);

    }

    public Observable<HistoryShortVideoBean> getVideoHistory(String userName, int type, String fingerPrint, int page, int pageSize) {
        return apiService.getVideoHistory(userName, type, fingerPrint, page, pageSize);
    }

    public Observable<ReceiveAdressBean> getDeliveryInfo(String id, String fingerPrint){
        return  apiService.getDeliveryInfo(id, fingerPrint);
    }

    /**
     * A null or empty UserName is replaced by "" before hashing and sending, so the concatenation
     * never contains the text "null"; e.g. Phone "100", Code "42" and no user give
     * md5WithSalt("10042"). VerifyType is sent but not hashed.
     */
    public Observable<Common> verifyCode(String Phone, String Code, int VerifyType, String UserName) {

        if (TextUtils.isEmpty(UserName)) UserName = "";
        String FingerPrint = AppHelper.md5WithSalt(Phone + Code + UserName);

        LogUtils.e("ApiLog", "VerifyCode = http://api.example/api/sso/VerifyCode.aspx?Phone=" + Phone + "&Code=" + Code + "&UserName=" + UserName + "&VerifyType=" + VerifyType +
                "&fingerPrint=" + FingerPrint + "&Version=22&Chanel=" + AppConfig.signSalt + "&Vendor=pcgame");

        return apiService.verifyCode(Phone, Code, VerifyType, UserName, FingerPrint);
    }

    public Observable<Message> subExchangeCode(String id, String code, String fingerPrint) {
        return apiService.subExchangeCode(id, code, fingerPrint);

    }

    public Observable<InviteWndInfo> getInviteWndInfo() {

        return apiService.getInviteWndInfo();
    }

    /**
     * Hashes the user name alone, the same recipe used by getRechargeInfos and getUserInfo.
     */
    public Observable<LoginDate> getSSOLoginList(String UserName) {

        String fingerPrint = AppHelper.md5WithSalt(UserName);

        LogUtils.e("ApiLog", "ResetPasswrod = http://api.example/api/sso/GetSSOLoginList.aspx?UserName=" + UserName +
                "&FingerPrint=" + fingerPrint);

        return apiService.getSSOLoginList(UserName, fingerPrint);

    }

    public Observable<GroupSaleDetail> getGroupSaleDetail(String Id, String finerprint) {


        return apiService.getGroupSaleDetail(Id, finerprint);

    }

    public Observable<ArrayList<NewsBean>> getNews() {

        return apiService.getNews();

    }

    /**
     * Hashes the user name alone; the resulting UserInfo is delivered through the Observable once
     * subscribed.
     */
    public Observable<UserInfo> getUserInfo(String UserName) {

        String fingerPrint = AppHelper.md5WithSalt(UserName);

        LogUtils.e("ApiLog", "login = http://api.example/api/sso/GetUserInfo.aspx?UserName=" + UserName +
                "&FingerPrint=" + fingerPrint);
        return apiService.getUserInfo(UserName, fingerPrint);

    }

    public Observable<GroupMBInfo> getGroupSaleList(String UserName, String FingerPrint) {
        return apiService.getGroupSaleList(UserName, FingerPrint);
    }

    /**
     * Always asks for Source "CloudPC"; the Version and Chanel values in the log text are not
     * passed to the service call here.
     */
    public Observable<VersionInfo> getVersionInfo() {

        LogUtils.e("ApiLog", "getVersionInfo = http://api.example/api/Game/GetVersionForPC.aspx?Source=CloudPC" +"&Version=22&Chanel="+ AppConfig.signSalt);

        return apiService.getVersionInfo
                ("CloudPC");
    }



    /**
     * The fingerprint hashes UserName then Code, and Code is sent under the InviteCode key.
     */
    public Observable<Common> inviteReg(String UserName, String Code) {

        String fingerPrint = AppHelper.md5WithSalt(UserName + Code);

        return apiService.inviteReg(UserName, Code, fingerPrint);
    }

    /**
     * Hashes both user names concatenated in argument order.
     */
    public Observable<Common> setDalongUser(String UserName, String DalongUserName) {
        String fingerPrint = AppHelper.md5WithSalt(UserName + DalongUserName);
        return apiService.setDalongUser(UserName, DalongUserName, fingerPrint);
    }

    public Observable<ShortVideoTaskBean> getVideoTask() {
        return apiService.getVideoTask();
    }

    /**
     * The fingerprint is computed over the plain password, while the value sent as Password is the
     * result of DesEncryptor.encrypt, so the hash and the sent value differ in form.
     */
    public Observable<UserInfo> login(String UserName, String Password) {
        String fingerPrint = AppHelper.md5WithSalt(UserName + Password);

        LogUtils.e("ApiLog", "login = http://api.example/api/sso/login.aspx?UserName=" + UserName +
                "&Password=***" +
                "&FingerPrint=" + fingerPrint);

        return apiService.login(UserName, DesEncryptor.encrypt(Password), fingerPrint);
    }


    /**
     * The fingerprint hashes Phone then Password, and the password is sent as given, with no
     * DesEncryptor step.
     */
    public Observable<UserInfo> registByPhone(String Phone, String Password) {
        String fingerPrint = AppHelper.md5WithSalt(Phone + Password);

        LogUtils.e("ApiLog", "registByPhone = http://api.example/api/sso/RegistByPhone.aspx?Phone=" + Phone +
                "&Password=***" +
                "&FingerPrint=" + fingerPrint);

        return apiService.registByPhone(Phone, Password, fingerPrint);
    }

    /**
     * Kept next to resetPassword and simply delegates to it, so both names give the same request.
     */
    public Observable<UserInfo> resetPasswrod(String Phone, String Password) {
        return resetPassword(Phone, Password);
    }

    /**
     * Hashes Phone then Password and calls the service method spelled resetPasswrod.
     */
    public Observable<UserInfo> resetPassword(String Phone, String Password) {
        String fingerPrint = AppHelper.md5WithSalt(Phone + Password);

        LogUtils.e("ApiLog", "ResetPasswrod = http://api.example/api/sso/ResetPasswrod.aspx?Phone=" + Phone +
                "&Password=***" +
                "&FingerPrint=" + fingerPrint);

        return apiService.resetPasswrod(Phone, Password, fingerPrint);
    }
}
