/*
 * Sends the signed HTTP requests for a news item's comments: loading a comment page, loading
 * replies, posting a comment, posting a typed comment and posting a state-and-mood entry. Each
 * request method checks the network and a required id, refills the inherited params holder,
 * derives a time sign from DefaultParameter, and passes the request to HttpRequest. A
 * JsonCallbackCtx converts the server bean through NewsConverter before calling the caller's
 * SimpleCallback. The code sent through setCode is an MD5 hex of selected values joined by
 * ParamSigner. The comment-list cursor lives in endKey, which list requests read and update.
 */
package com.gx.dfttsdk.sdk.news.business.comment.request;

import android.app.Application;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.bootstrap.service.BaseService;
import com.gx.dfttsdk.news.core_framework.common.net.DefaultParameter;
import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.model.HttpParams;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.request.HttpRequestBuilder;
import com.gx.dfttsdk.news.core_framework.utils.Md5Utils;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.sdk.news.bean.Comment;
import com.gx.dfttsdk.sdk.news.bean.StateAndMsg;
import com.gx.dfttsdk.sdk.news.bean.Type;
import com.gx.dfttsdk.sdk.news.common.base.NewsListHelper;
import com.gx.dfttsdk.sdk.news.common.base.SuperType;
import com.gx.dfttsdk.sdk.news.common.net.ApiUrls;
import com.gx.dfttsdk.sdk.news.common.net.callback.JsonCallbackCtx;
import com.gx.dfttsdk.sdk.news.common.util.NewsConverter;
import com.gx.dfttsdk.sdk.news.common.util.ParamSigner;
import com.gx.dfttsdk.sdk.news.common.util.TimeSignUtils;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.serverbean.DfttComment;
import com.gx.dfttsdk.sdk.news.serverbean.DfttStateAndMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state between calls: endKey and the inherited params. Requests started on one instance
 * share both, and each request method clears params before filling it, so a new request discards
 * any fields left by the last one.
 */
public class CommentApi extends NewsListHelper {

    private final long timeoutMillis = 90 * 1000;

    private String initialEndKey = "0";
    /**
     * Cursor for the next comment-list page. It starts empty and is overwritten from the endkey of
     * list responses, from both the converted bean and the raw JSON. It is sent for any page other
     * than 1.
     */
    private String endKey = "";
    private String pageEndKey = "0";

    /**
     * One name used for the paging parameter in requests, as a key in the signature maps and as
     * the JSON field read back from responses, so changing it changes all three.
     */
    private static final String endKeyParam = "endkey";

    /**
     * 获取评论列表
     */
    public void requestComments(Object tag,
                                int page,
                                String newstype,
                                String simid,
                                String simid2,
                                String simid3,
                                String idx,
                                String ishot,
                                String recommendtype,
                                String recommendurl,
                                String ispush,
                                String comtid,
                                String rowkey,
                                String userId,
                                String userName,
                                String userPic,
                                int hotnum, //热评个数
                                int commentType,
                                int limitnum,

                                SimpleCallback<DfttComment, ArrayList<Comment>> callback
    ) {

        // With no network the caller's onError gets only null arguments and no request is made.
        // The empty-comtid case below produces the same all-null arguments, so a caller cannot
        // tell the two apart by them.
        boolean networkCheck = ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext());
        if (!networkCheck) {
            callback.onError(null, null, null, null);
            return;
        }

        // params is shared by every request method of this instance, so it is emptied before each
        // build.
        params.clear();
        if (StringUtils.isEmpty((CharSequence) comtid)) {
            callback.onError(null, null, null, null);
            return;
        }

        // Page 1 always restarts from "0". Any other page number reuses whatever endKey the last
        // list response left. Example: asking for page 3 before any page 2 response arrives sends
        // the cursor from page 1's response. The signature below recomputes the same expression,
        // so the two must stay in step.
        params.put(endKeyParam, page == 1 ? "0" : endKey); //需要请求第一页的数据, 评论翻页
        // Each optional string falls back to an empty string when it is null or empty, so its key
        // is still sent.
        params.put("newstype", StringUtils.isEmpty((CharSequence) newstype) ? "" : newstype);
        params.put("from", StringUtils.isEmpty((CharSequence) simid) ? "" : simid);
        params.put("", StringUtils.isEmpty((CharSequence) simid2) ? "" : simid2);
        params.put("", StringUtils.isEmpty((CharSequence) simid3) ? "" : simid3);
        params.put("idx", StringUtils.isEmpty((CharSequence) idx) ? "" : idx);
        params.put("ishot", StringUtils.isEmpty((CharSequence) ishot) ? "" : ishot);
        params.put("recommendtype", StringUtils.isEmpty((CharSequence) recommendtype) ? "" : recommendtype);
        params.put("recommendurl", StringUtils.isEmpty((CharSequence) recommendurl) ? "" : recommendurl);
        params.put("ispush", StringUtils.isEmpty((CharSequence) ispush) ? "" : ispush);
        params.put("", StringUtils.isEmpty((CharSequence) comtid) ? "" : comtid);
        params.put("rowkey", StringUtils.isEmpty((CharSequence) rowkey) ? "" : rowkey);
        params.put("userid", StringUtils.isEmpty((CharSequence) userId) ? "" : userId);
        params.put("username", StringUtils.isEmpty((CharSequence) userName) ? "" : userName);
        params.put("userpic", StringUtils.isEmpty((CharSequence) userPic) ? "" : userPic);
        // Numeric options are sent as given, with no defaults or range checks.
        params.put("hotnum", hotnum);
        params.put("commtype", commentType);
        params.put("limitnum", limitnum, true);

        // Computed once and used both by setTimeSign and inside the signature, so the sent time
        // and the signed time agree.
        final String timeSign = buildTimeSign();
        ((HttpRequestBuilder) ((HttpRequestBuilder) HttpRequest.createRequest(ApiUrls.COMMENT_LIST_URL)
                .tag(tag))
                .params(params))
                .execute(new JsonCallbackCtx<DfttComment>() {
                    @Override
                    public void onSuccess(DfttComment dfttComment, Call call, Response response) {

                        // Only a response bean that ObjectUtils does not report as empty moves the
                        // cursor. Otherwise endKey keeps its old value unless the raw-JSON handler
                        // below replaces it.
                        if (!ObjectUtils.isEmpty(dfttComment)) {
                            endKey = dfttComment.endkey;
                        }

                        //转封装的有用的字段
                        ArrayList<com.gx.dfttsdk.sdk.news.bean.Comment> newList = NewsConverter.toCommentList(dfttComment);

                        // The caller gets the converted list together with the raw server bean and
                        // the HTTP response.
                        callback.onSuccess(newList, dfttComment, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onJsonResponse(Response response, String jsonStr) {
                        // Also reads endkey straight from the raw JSON. If the field is present it
                        // overwrites endKey; if it is absent or unparsable, endKey is kept.
                        parseEndKey(jsonStr);
                        callback.onCallBackJsonData(jsonStr);
                    }
                }
                        .setTimeSign(timeSign)
                        .setCode(signEndKeyParams(page == 1 ? "0" : endKey, timeSign, rowkey))
                        .setNeedSign(true))
                ;

    }

    /**
     * 获取评论回复列表
     */
    public void requestCommentReplies(Object tag,
                                      String endkey,
                                      String newstype,
                                      String simid,
                                      String simid2,
                                      String simid3,
                                      String idx,
                                      String ishot,
                                      String recommendtype,
                                      String recommendurl,
                                      String ispush,
                                      String newsId,
                                      String rowkey,
                                      String userId,
                                      String userName,
                                      String userPic,
                                      int hotnum,
                                      int commentType,
                                      int depth,
                                      int selfuid,
                                      int limitnum,
                                      SimpleCallback<DfttComment, LinkedHashMap<Type, ArrayList<Comment>>> callback
    ) {

        // The network check runs only when the SDK context is non-empty. With no context, the
        // request goes ahead unchecked.
        Application context = DFTTSdkNews.getInstance().getContext();
        if (!ObjectUtils.isEmpty((Object) context)) {
            boolean networkCheck = ObjectUtils.isNetworkAvailable(context);
            if (!networkCheck) {
                callback.onError(null, null, null, null);
                return;
            }
        }

        params.clear();
        // newsId is required because it also forms part of the URL path below.
        if (StringUtils.isEmpty((CharSequence) newsId)) {
            callback.onError(null, null, null, null);
            return;
        }

        params.put("newstype", StringUtils.isEmpty((CharSequence) newstype) ? "" : newstype);
        params.put("from", StringUtils.isEmpty((CharSequence) simid) ? "" : simid);
        params.put("", StringUtils.isEmpty((CharSequence) simid2) ? "" : simid2);
        params.put("", StringUtils.isEmpty((CharSequence) simid3) ? "" : simid3);
        params.put("idx", StringUtils.isEmpty((CharSequence) idx) ? "" : idx);
        params.put("ishot", StringUtils.isEmpty((CharSequence) ishot) ? "" : ishot);
        params.put("recommendtype", StringUtils.isEmpty((CharSequence) recommendtype) ? "" : recommendtype);
        params.put("recommendurl", StringUtils.isEmpty((CharSequence) recommendurl) ? "" : recommendurl);
        // Unlike the list request, a missing ispush defaults to "0" here.
        params.put("ispush", StringUtils.isEmpty((CharSequence) ispush) ? "0" : ispush);
        // The reply cursor comes from the caller and is sent unchanged, with no empty-string
        // fallback. Reply requests neither read nor update endKey.
        params.put(endKeyParam, endkey); //评论翻页
        params.put("", StringUtils.isEmpty((CharSequence) newsId) ? "" : newsId);
        params.put("rowkey", StringUtils.isEmpty((CharSequence) rowkey) ? "" : rowkey);
        params.put("userid", StringUtils.isEmpty((CharSequence) userId) ? "" : userId);
        params.put("username", StringUtils.isEmpty((CharSequence) userName) ? "" : userName);
        params.put("userpic", StringUtils.isEmpty((CharSequence) userPic) ? "" : userPic);
        params.put("hotnum", hotnum);
        params.put("commtype", commentType);
        params.put("depth", depth);
        params.put("", selfuid);
        params.put("limitnum", limitnum, true);

        // Example: a newsId of "123" gives COMMENT_REPLY_URL_PREFIX followed by
        // "123/commentreply".
        String url = ApiUrls.COMMENT_REPLY_URL_PREFIX + newsId + "/commentreply";

        final String timeSign = buildTimeSign();
        ((HttpRequestBuilder) ((HttpRequestBuilder) HttpRequest.createRequest(url)
                .tag(tag))
                .params(params))
                .execute(new JsonCallbackCtx<DfttComment>() {
                    @Override
                    public void onSuccess(DfttComment dfttComment, Call call, Response response) {
                        // Insertion order is kept. The first entry, when present, holds comments
                        // converted with the true flag, and the next holds those converted with
                        // false. A null or empty list adds no entry, so the map can hold zero, one
                        // or two groups.
                        LinkedHashMap map = new LinkedHashMap<>();

                        ArrayList<Comment> host = NewsConverter.toComments(dfttComment, true);
                        if (null != host && host.size() > 0) {
                            // Each group key is a new Type with an empty title.
                            SuperType type = new Type();
                            type.setTitle("");
                            map.put(type, host);
                        }

                        ArrayList<Comment> list = NewsConverter.toComments(dfttComment, false);
                        if (null != list && list.size() > 0) {
                            SuperType type = new Type();
                            type.setTitle("");
                            map.put(type, list);
                        }

                        // A single Comment is also converted from the same bean and passed beside
                        // the grouped map through onPersonalSuccess.
                        com.gx.dfttsdk.sdk.news.bean.Comment comment = NewsConverter.toComment(dfttComment);

                        callback.onPersonalSuccess(map, comment, dfttComment, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onJsonResponse(Response response, String responseStr) {
                        // The raw JSON is forwarded as is. Unlike the list request, it does not
                        // touch endKey.
                        callback.onCallBackJsonData(responseStr);
                    }
                }
                        .setTimeSign(timeSign)
                        .setCode(signEndKeyParams(endkey, timeSign, rowkey))
                        .setNeedSign(true))
                ;

    }

    /**
     * 提交评论
     */
    public void submitComment(Object tag, //网络请求的tag标识
                              String newstype,
                              String simid,
                              String simid2,
                              String simid3,

                              String idx,
                              String ishot,
                              String recommendtype,
                              String recommendurl,

                              String ispush,
                              String comtid,
                              String rowkey,

                              String userId,
                              String userName,
                              String userPic,
                              String content,
                              int ding,
                              int levelnum,
                              int showComment,
                              String weiboId,
                              SimpleCallback<DfttComment, Comment> callback
    ) {

        // Uses the same guards as the list request: no network, or an empty comtid, yields an
        // all-null onError and no request.
        boolean networkCheck = ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext());
        if (!networkCheck) {
            callback.onError(null, null, null, null);
            return;
        }

        params.clear();
        if (StringUtils.isEmpty((CharSequence) comtid)) {
            callback.onError(null, null, null, null);
            return;
        }

        params.put("newstype", StringUtils.isEmpty((CharSequence) newstype) ? "" : newstype);
        params.put("from", StringUtils.isEmpty((CharSequence) simid) ? "" : simid);
        params.put("", StringUtils.isEmpty((CharSequence) simid2) ? "" : simid2);
        params.put("", StringUtils.isEmpty((CharSequence) simid3) ? "" : simid3);
        params.put("idx", StringUtils.isEmpty((CharSequence) idx) ? "" : idx);
        params.put("ishot", StringUtils.isEmpty((CharSequence) ishot) ? "" : ishot);
        params.put("recommendtype", StringUtils.isEmpty((CharSequence) recommendtype) ? "" : recommendtype);
        params.put("recommendurl", StringUtils.isEmpty((CharSequence) recommendurl) ? "" : recommendurl);
        params.put("ispush", StringUtils.isEmpty((CharSequence) ispush) ? "0" : ispush);
        params.put("", StringUtils.isEmpty((CharSequence) comtid) ? "" : comtid);
        params.put("rowkey", StringUtils.isEmpty((CharSequence) rowkey) ? "" : rowkey);
        params.put("userid", StringUtils.isEmpty((CharSequence) userId) ? "" : userId);
        params.put("username", StringUtils.isEmpty((CharSequence) userName) ? "" : userName);
        params.put("userpic", StringUtils.isEmpty((CharSequence) userPic) ? "" : userPic);
        // content goes in unchanged, with no empty-string fallback. Its signature uses a shortened
        // hash when the text is long.
        params.put("content", content);
        params.put("ding", ding);
        params.put("", levelnum);
        // showComment is sent under the issyncart key.
        params.put("issyncart", showComment);
        // The weibo id is added only when non-empty; otherwise its key is not sent at all.
        if (!StringUtils.isEmpty((CharSequence) weiboId)) {
            params.put("", weiboId);
        }

        final String timeSign = buildTimeSign();
        ((HttpRequestBuilder) ((HttpRequestBuilder) HttpRequest.createRequest(ApiUrls.SUBMIT_COMMENT_URL).tag(tag))
                .params(params))
                .execute(new JsonCallbackCtx<DfttComment>() {
                    @Override
                    public void onSuccess(DfttComment dfttComment, Call call, Response response) {

                        // Converts through the wrapper converter, so the caller receives the
                        // single posted comment rather than a list.
                        com.gx.dfttsdk.sdk.news.bean.Comment resultComment
                                = NewsConverter.toCommentFromWrapper(dfttComment);

                        callback.onSuccess(resultComment, dfttComment, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onJsonResponse(Response response, String jsonStr) {
                        callback.onCallBackJsonData(jsonStr);
                    }
                }
                        .setTimeSign(timeSign)
                        .setCode(signCommentParams(timeSign, rowkey, content, userId, userName))
                        .setNeedSign(true))
                ;

    }

    /**
     * 提交状态及心情
     */
    public void submitStateAndMsg(Object tag,
                                  String newstype,
                                  String simid,
                                  String simid2,
                                  String simid3,

                                  String idx,
                                  String ishot,
                                  String recommendtype,
                                  String recommendurl,

                                  String ispush,
                                  String comtid,
                                  String rowkey,

                                  String userId,
                                  String userName,
                                  String userPic,
                                  String content,
                                  int ding,
                                  int levelnum,
                                  SimpleCallback<DfttStateAndMsg, StateAndMsg> callback
    ) {

        // Follows submitComment's guards and fields but posts to the ding endpoint without
        // issyncart or weibo fields, and converts the reply to StateAndMsg.
        boolean networkCheck = ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext());
        if (!networkCheck) {
            callback.onError(null, null, null, null);
            return;
        }

        params.clear();
        if (StringUtils.isEmpty((CharSequence) comtid)) {
            callback.onError(null, null, null, null);
            return;
        }

        params.put("newstype", StringUtils.isEmpty((CharSequence) newstype) ? "" : newstype);
        params.put("from", StringUtils.isEmpty((CharSequence) simid) ? "" : simid);
        params.put("", StringUtils.isEmpty((CharSequence) simid2) ? "" : simid2);
        params.put("", StringUtils.isEmpty((CharSequence) simid3) ? "" : simid3);
        params.put("idx", StringUtils.isEmpty((CharSequence) idx) ? "" : idx);
        params.put("ishot", StringUtils.isEmpty((CharSequence) ishot) ? "" : ishot);
        params.put("recommendtype", StringUtils.isEmpty((CharSequence) recommendtype) ? "" : recommendtype);
        params.put("recommendurl", StringUtils.isEmpty((CharSequence) recommendurl) ? "" : recommendurl);
        params.put("ispush", StringUtils.isEmpty((CharSequence) ispush) ? "0" : ispush);
        params.put("", StringUtils.isEmpty((CharSequence) comtid) ? "" : comtid);
        params.put("rowkey", StringUtils.isEmpty((CharSequence) rowkey) ? "" : rowkey);
        params.put("userid", StringUtils.isEmpty((CharSequence) userId) ? "" : userId);
        params.put("username", StringUtils.isEmpty((CharSequence) userName) ? "" : userName);
        params.put("userpic", StringUtils.isEmpty((CharSequence) userPic) ? "" : userPic);
        params.put("content", content);
        // ding is both sent here and part of the signature below, so the two use the same int.
        params.put("ding", ding);
        params.put("", levelnum);

        final String timeSign = buildTimeSign();
        ((HttpRequestBuilder) ((HttpRequestBuilder) HttpRequest.createRequest(ApiUrls.SUBMIT_DING_URL).tag(tag))
                .params(params))
                .execute(new JsonCallbackCtx<DfttStateAndMsg>() {
                    @Override
                    public void onSuccess(DfttStateAndMsg dfttStateAndMsg, Call call, Response response) {

                        // The converted StateAndMsg goes to the caller together with the raw
                        // server bean.
                        StateAndMsg resultStateAndMsg
                                = NewsConverter.toStateAndMsg(dfttStateAndMsg);

                        callback.onSuccess(resultStateAndMsg, dfttStateAndMsg, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onJsonResponse(Response response, String jsonStr) {
                        callback.onCallBackJsonData(jsonStr);
                    }
                }
                        .setTimeSign(timeSign)
                        .setCode(signDingParams(timeSign, rowkey, ding))
                        .setNeedSign(true))
                ;

    }


    /**
     * 提交带类型的评论
     */
    public void submitCommentWithType(Object tag, //网络请求的tag标识
                                      String newstype,
                                      String simid,
                                      String simid2,
                                      String simid3,

                                      String idx,
                                      String ishot,
                                      String recommendtype,
                                      String recommendurl,

                                      String ispush,
                                      String comtid,
                                      String rowkey,

                                      String userId,
                                      String userName,
                                      String userPic,
                                      String content,
                                      int newsType,
                                      SimpleCallback<DfttComment, Comment> callback
    ) {

        // Uses the same network and comtid guards as the other submit methods.
        boolean networkCheck = ObjectUtils.isNetworkAvailable(DFTTSdkNews.getInstance().getContext());
        if (!networkCheck) {
            callback.onError(null, null, null, null);
            return;
        }

        params.clear();
        if (StringUtils.isEmpty((CharSequence) comtid)) {
            callback.onError(null, null, null, null);
            return;
        }

        params.put("newstype", StringUtils.isEmpty((CharSequence) newstype) ? "" : newstype);
        params.put("from", StringUtils.isEmpty((CharSequence) simid) ? "" : simid);
        params.put("", StringUtils.isEmpty((CharSequence) simid2) ? "" : simid2);
        params.put("", StringUtils.isEmpty((CharSequence) simid3) ? "" : simid3);
        params.put("idx", StringUtils.isEmpty((CharSequence) idx) ? "" : idx);
        params.put("ishot", StringUtils.isEmpty((CharSequence) ishot) ? "" : ishot);
        params.put("recommendtype", StringUtils.isEmpty((CharSequence) recommendtype) ? "" : recommendtype);
        params.put("recommendurl", StringUtils.isEmpty((CharSequence) recommendurl) ? "" : recommendurl);
        params.put("ispush", StringUtils.isEmpty((CharSequence) ispush) ? "0" : ispush);
        params.put("", StringUtils.isEmpty((CharSequence) comtid) ? "" : comtid);
        params.put("rowkey", StringUtils.isEmpty((CharSequence) rowkey) ? "" : rowkey);
        params.put("userid", StringUtils.isEmpty((CharSequence) userId) ? "" : userId);
        params.put("username", StringUtils.isEmpty((CharSequence) userName) ? "" : userName);
        params.put("userpic", StringUtils.isEmpty((CharSequence) userPic) ? "" : userPic);
        params.put("content", content);
        // ding and the field after it are fixed "0" strings here rather than taken from arguments.
        params.put("ding", "0");
        params.put("", "0");
        // The int newsType goes under news_type, a separate key from the string newstype above.
        params.put("news_type", newsType);

        final String timeSign = buildTimeSign();
        ((HttpRequestBuilder) ((HttpRequestBuilder) HttpRequest.createRequest(ApiUrls.SUBMIT_TYPED_COMMENT_URL).tag(tag))
                .params(params))
                .execute(new JsonCallbackCtx<DfttComment>() {
                    @Override
                    public void onSuccess(DfttComment dfttComment, Call call, Response response) {

                        com.gx.dfttsdk.sdk.news.bean.Comment resultComment
                                = NewsConverter.toCommentFromWrapper(dfttComment);

                        callback.onSuccess(resultComment, dfttComment, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        callback.onError(code, msg, response, e);
                    }

                    @Override
                    public void onJsonResponse(Response response, String jsonStr) {
                        callback.onCallBackJsonData(jsonStr);
                    }
                }
                        .setTimeSign(timeSign)
                        .setCode(signCommentParams(timeSign, rowkey, content, userId, userName))
                        .setNeedSign(true))
                ;

    }

    private String signPageParams(String timeSign, String rowkey) {
        String key = DefaultParameter.getInstance().getAppKey();

        Map<String, Object> map = new HashMap<>();
        map.put(endKeyParam, pageEndKey);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        return Md5Utils.getMd5Hex(inputNewParams);
    }

    /**
     * Builds the code for the ding request. ding, the app key, rowkey and the time sign go into a
     * map, ParamSigner joins the values with colons, and the MD5 hex of that string is returned.
     * HashMap iteration order is unspecified, so the order of the joined values depends on how
     * ParamSigner reads the map.
     */
    private String signDingParams(String timeSign, String rowkey, int ding) {
        String key = DefaultParameter.getInstance().getAppKey();

        Map<String, Object> map = new HashMap<>();
        map.put("ding", ding);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        return Md5Utils.getMd5Hex(inputNewParams);
    }

    /**
     * Uses the same scheme as signDingParams with the endkey value in place of ding. Both the list
     * request and the reply request call it, so the endkey passed here must be the one sent in
     * params.
     */
    private String signEndKeyParams(String endkey, String timeSign, String rowkey) {
        String key = DefaultParameter.getInstance().getAppKey();

        Map<String, Object> map = new HashMap<>();
        map.put(endKeyParam, endkey);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        return Md5Utils.getMd5Hex(inputNewParams);
    }

    /**
     * Builds the code for both comment submissions from content, the app key, rowkey, the time
     * sign, the user id and the user name, hashed the same way as the other signing methods.
     */
    private String signCommentParams(String timeSign, String rowkey,
                                     String content, String userid, String username) {
        String key = DefaultParameter.getInstance().getAppKey();

        Map<String, Object> map = new HashMap<>();
        // Long text is replaced by its half hash. Example: a 20-character comment is signed by
        // Md5Utils.getMd5Half of it, while a 16-character one is signed as it is. A null content
        // throws here.
        map.put("content", content.length() > 16 ? Md5Utils.getMd5Half(content) : content);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);
        map.put("userid", userid);
        map.put("username", username);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        return Md5Utils.getMd5Hex(inputNewParams);
    }

    /**
     * Obtains an instance through BaseService.create rather than through a constructor.
     */
    public static CommentApi getInstance6() {
        return BaseService.create(CommentApi.class);
    }

    private void putSignedCode(String rowkey,
                               String content, String userid, String username) {
        DefaultParameter instance = DefaultParameter.getInstance();
        String key = instance.getAppKey();
        long systemUpTime = instance.getSystemUpTime();
        long upTime = instance.getUrlTime();
        int n = instance.getSubNumber();

        long timetmp = upTime + (SystemClock.elapsedRealtime() - systemUpTime) / 1000;
        String timeSign = TimeSignUtils.truncate(timetmp + "", n);

        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);
        map.put("userid", userid);
        map.put("username", username);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        String code = "";
        if (!ObjectUtils.isEmpty(content)) {
            if (content.length() > 16) {
                code = Md5Utils.getMd5Half(inputNewParams);
            } else {
                code = Md5Utils.getMd5Hex(inputNewParams);
            }
        }

        if (!ObjectUtils.isEmpty(params)) {
            params.put("code", code, true);
        }
    }


    private void putRowCode(String rowkey) {
        DefaultParameter instance = DefaultParameter.getInstance();
        String key = instance.getAppKey();
        long systemUpTime = instance.getSystemUpTime();
        long upTime = instance.getUrlTime();
        int n = instance.getSubNumber();

        long timetmp = upTime + (SystemClock.elapsedRealtime() - systemUpTime) / 1000;
        String timeSign = TimeSignUtils.truncate(timetmp + "", n);

        Map<String, Object> map = new HashMap<>();
        map.put(endKeyParam, initialEndKey);
        map.put("key", key);
        map.put("rowkey", rowkey);
        map.put("", timeSign);

        String inputNewParams = ParamSigner.joinParamValuesWithColon(map);

        String code = Md5Utils.getMd5Hex(inputNewParams);

        if (!ObjectUtils.isEmpty(params)) {
            params.put("code", code, true);
        }
    }


    /**
     * Reads the endkey field from the raw response JSON. Malformed JSON, or a missing field,
     * leaves endKey unchanged because the exception is caught and ignored.
     */
    private void parseEndKey(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has(endKeyParam)) {
                endKey = jsonObject.getString(endKeyParam);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * 构建时间码
     */
    private String buildTimeSign() {
        DefaultParameter instance = DefaultParameter.getInstance();
        String key = instance.getAppKey();
        long systemUpTime = instance.getSystemUpTime();
        long upTime = instance.getUrlTime();
        int n = instance.getSubNumber();

        // Adds the whole seconds elapsed on the monotonic elapsedRealtime clock since the stored
        // system up time to the stored url time. Example: url time 1000, system up time 5000 ms
        // and elapsedRealtime 65999 ms give 1000 + 60 = 1060, because integer division drops the
        // leftover 999 ms.
        long timetmp = upTime + (SystemClock.elapsedRealtime() - systemUpTime) / 1000;
        // The decimal string and the sub number go to TimeSignUtils.truncate. Its result is the
        // time sign that each request both sends through setTimeSign and includes in its code.
        String timeSign = TimeSignUtils.truncate(timetmp + "", n);
        return timeSign;
    }

}
