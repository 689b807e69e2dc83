/*
 * Declares the server endpoints as a Retrofit interface whose methods ApiClient calls through a
 * generated proxy. Every call is a POST whose arguments travel as URL query parameters under their
 * @Query keys, so the body is empty and the key text, not the Java parameter name, decides the
 * field the server sees. Each method yields an RxJava Observable of the bean that Gson builds from
 * the response. Paths begin with a slash, so Retrofit resolves them from the host root of the base
 * URL.
 */
package com.dorlatra.internetbar.api;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Some paths are shared: GetGroupAttendDetail backs both getGroupSaleDetail and
 * getLoginGroupSaleDetail, which adds UserName, and GetGroupAttendList backs getGroupLists and
 * getMyGroupLists, which adds Flag. Key spelling varies and is sent exactly as written:
 * getCoinDetail uses lowercase page and pagesize where others use Page and Pagesize, bindSSoLogin
 * uses password, and ssologin sends its parameter named password as NickName. When an argument is
 * null, Retrofit leaves that query key out.
 */
public interface ApiService {
    /**
     * 绑定第三方帐号
     */
    @POST("/api/sso/BindSSoLogin.aspx")
    Observable<Common> bindSSoLogin(@Query("UserName") String email,
                                    @Query("OpenId") String OpenId,
                                    @Query("password") String Password,
                                    @Query("SSOType") int SSOType,
                                    @Query("FingerPrint") String FingerPrint);

    /**
     * @return 获取账户信息
     */
    @POST("/api/sso/GetUserInfo.aspx")
    Observable<UserInfo> getUserInfo(@Query("UserName") String email,
                                     @Query("FingerPrint") String FingerPrint);
    /**
     * @return 获取版本信息
     */
    @POST("/api/Game/GetVersionForPC.aspx")
    Observable<VersionInfo> getVersionInfo(@Query("Source") String Source);

    /**
     * @return 获取游戏文章列表
     */
    @POST("/api/GetGameArticleList.aspx")
    Observable<ArrayList<NewsBean>> getNews();

    /**
     * @return 获取游戏列表
     */
    @POST("/api/GetGameListEx.aspx")
    Observable<GameDateList> getGameList();

    /**
     * @return 获取服务器列表
     */
    @POST("/api/GetServerList.aspx")
    Observable<GameBean> getGameBean(@Query("flag") String flag);

    /**
     * 登录
     */
    @POST("/api/sso/login.aspx")
    Observable<UserInfo> login(@Query("UserName") String email,
                               @Query("Password") String password,
                               @Query("FingerPrint") String fingerPrint);

    /**
     * 第三方登录
     */
    @POST("/api/sso/ssologin.aspx")
    Observable<UserInfo> ssologin(@Query("OpenId") String email,
                                  @Query("NickName") String password,
                                  @Query("headPath") String phone,
                                  @Query("Sex") String code,
                                  @Query("SSOType") int verifyType,
                                  @Query("FingerPrint") String fingerPrint);

    /**
     * 校验验证码
     */
    @POST("/api/sso/VerifyCode.aspx")
    Observable<Common> verifyCode(@Query("Phone") String Phone,
                                  @Query("Code") String Code,
                                  @Query("VerifyType") int VerifyType,
                                  @Query("UserName") String UserName,
                                  @Query("FingerPrint") String FingerPrint);

    /**
     * 解绑第三方帐号
     */
    @POST("/api/sso/DeBindSSoLogin.aspx")
    Observable<Common> unBind(@Query("UserName") String email,
                              @Query("OpenId") String OpenId,
                              @Query("SSOType") int SSOType,
                              @Query("FingerPrint") String fingerPrint);

    /**
     * 获取第三方登录列表
     */
    @POST("/api/sso/GetSSOLoginList.aspx")
    Observable<LoginDate> getSSOLoginList(@Query("UserName") String email,
                                          @Query("FingerPrint") String FingerPrint);

    /**
     * 注册
     */
    @POST("/api/sso/RegistByPhone.aspx")
    Observable<UserInfo> registByPhone(@Query("Phone") String Phone,
                                       @Query("Password") String Password,
                                       @Query("FingerPrint") String fingerPrint);

    /**
     * 重置密码
     */
    @POST("/api/sso/ResetPasswrod.aspx")
    Observable<UserInfo> resetPasswrod(@Query("Phone") String Phone,
                                       @Query("Password") String Password,
                                       @Query("FingerPrint") String fingerPrint);

    /**
     * 发送验证码
     */
    @POST("/api/sso/SendVerifyCode.aspx")
    Observable<Common> sendVerifyCode(@Query("Phone") String Phone,
                                      @Query("VerifyType") int VerifyType,
                                      @Query("FingerPrint") String FingerPrint);

    /**
     * 提交邀请码
     */
    @POST("/api/CommitInviteCode.aspx")
    Observable<Common> inviteReg(@Query("UserName") String Phone,
                                 @Query("InviteCode") String Code,
                                 @Query("FingerPrint") String FingerPrint);

    /**
     * 升级
     */
    @POST("/api/GameUpgrade.aspx")
    Observable<Common> upgrade(@Query("UserName") String Phone,
                               @Query("FingerPrint") String FingerPrint);

    /**
     * 获取充值列表
     */
    @POST("/api/GetRechargeList.aspx")
    Observable<RechargeInfo> getRechargeInfos(@Query("UserName") String Phone,
                                              @Query("FingerPrint") String FingerPrint);

    /**
     * 邀请聚合页面详情
     */
    @POST("/api/GetInviteWndInfos.aspx")
    Observable<InviteWndInfo> getInviteWndInfo();

    /**
     * 组团信息
     */
    @POST("/api/GroupSale/GetGroupSaleList.aspx")
    Observable<GroupMBInfo> getGroupSaleList(@Query("UserName") String Phone,
                                             @Query("FingerPrint") String FingerPrint);

    /**
     * 拼团详情
     */
    @POST("/api/GroupSale/GetGroupAttendDetail.aspx")
    Observable<GroupSaleDetail> getGroupSaleDetail(@Query("Id") String Id,
                                                   @Query("FingerPrint") String FingerPrint);


    /**
     * 拼团详情
     */
    @POST("/api/GroupSale/GetGroupAttendDetail.aspx")
    Observable<GroupSaleDetail> getLoginGroupSaleDetail(@Query("UserName") String userName,
                                                        @Query("Id") String Id,
                                                        @Query("FingerPrint") String fingerPrint);


    /**
     * 拼团列表
     */
    @POST("/api/GroupSale/GetGroupAttendList.aspx")
    Observable<GroupSaleList> getGroupLists(@Query("UserName") String userName,
                                            @Query("Page") int page,
                                            @Query("Pagesize") int pageSize,
                                            @Query("FingerPrint") String fingerPrint);

    /**
     * 我的拼团列表
     */
    @POST("/api/GroupSale/GetGroupAttendList.aspx")
    Observable<GroupSaleList> getMyGroupLists(@Query("UserName") String userName,
                                              @Query("Page") int page,
                                              @Query("Pagesize") int pageSize,
                                              @Query("Flag") String flag,
                                              @Query("FingerPrint") String finger);

    /**
     * 邀请好友详情页面
     */
    @POST("/api/GetInviteFriendWndInfos.aspx")
    Observable<Invitation1Bean> getInvitation1Infos();

    /**
     * 师徒信息
     */
    @POST("/api/GetApprenticeTributeInfos.aspx")
    Observable<Invitation2Bean> getInvitation2Infos(@Query("UserName") String UserName,
                                                    @Query("Page") int page,
                                                    @Query("Pagesize") int pageSize,
                                                    @Query("QueryType") int QueryType,
                                                    @Query("FingerPrint") String FingerPrint);


    /**
     * 提交兑换码
     */
    @POST("/api/ExchangeCode.aspx")
    Observable<Message> subExchangeCode(@Query("UserName") String id,
                                        @Query("Code") String code,
                                        @Query("FingerPrint") String FingerPrint);

    /**
     * 课程
     */
    @POST("/api/DiscoveryList.aspx")
    Observable<CourseBean> getCourse(@Query("Page") int page,
                                     @Query("Pagesize") int pagesize);

    /**
     * 设置收货地址
     */
    @POST("/api/SetDeliveryInfo.aspx")
    Observable<Message> setDeliveryInfo(@Query("UserName") String id,
                                        @Query("Name") String name,
                                        @Query("Sex") int sex,
                                        @Query("Phone") String phone,
                                        @Query("AddUress") String AddUress,
                                        @Query("DoorPlate") String DoorPlate,
                                        @Query("PostalCode") String PostalCode,
                                        @Query("FingerPrint") String FingerPrint);

    /**
     * 获取收货地址
     */
    @POST("/api/GetDeliveryInfo.aspx")
    Observable<ReceiveAdressBean> getDeliveryInfo(@Query("UserName") String id,
                                                  @Query("FingerPrint") String FingerPrint);

    /**
     * 获取短视频任务列表
     */
    @POST("/api/GetVideoTask.aspx")
    Observable<ShortVideoTaskBean> getVideoTask();

    /**
     * 加币
     */
    @POST("/api/AddCoins.aspx")
    Observable<Common> addConis(@Query("UserName") String id,
                                @Query("TaskCode") String content,
                                @Query("FingerPrint") String FingerPrint);

    /**
     * 历史短视频列表
     */
    @POST("/api/GetVideoHistory.aspx")
    Observable<HistoryShortVideoBean> getVideoHistory(@Query("UserName") String id,
                                                      @Query("Type") int type,
                                                      @Query("FingerPrint") String FingerPrint,
                                                      @Query("Page") int page,
                                                      @Query("Pagesize") int pagesize);


    /**
     * 币明细
     */
    @POST("/api/GetConsumeRecords.aspx")
    Observable<CoinDetail> getCoinDetail(@Query("UserName") String id,
                                         @Query("page") int page,
                                         @Query("pagesize") int pagesize,
                                         @Query("Flag") String type,
                                         @Query("FingerPrint") String FingerPrint);

    /**
     * 获取通知消息接口
     */
    @POST("/api/GetMessages.aspx")
    Observable<List<NotifyMessage>> getMessages(@Query("UserName") String id,
                                                @Query("Type") int type,
                                                @Query("FingerPrint") String FingerPrint,
                                                @Query("Page") int page,
                                                @Query("Pagesize") int pagesize);

    /**
     *  绑定达垄用户
     */
    @POST("/api/im/SetDalongUser.aspx")
    Observable<Common> setDalongUser(@Query("UserName") String id,
                                                @Query("DalongUserName") String DalongUserName,
                                                @Query("FingerPrint") String FingerPrint);
}
