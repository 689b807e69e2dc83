/*
 * Sends virtual-keyboard requests to a remote service (category list, search, upload, own list,
 * usage record, like, collect, collected list) and reports each result through a callback supplied
 * by the caller. Each public method builds a string map holding "event" and "method" plus its own
 * fields, adds an MD5 "auth" value computed over that map, encrypts the map with a fixed key name,
 * and enqueues a Retrofit call from KeyboardApi. Replies arrive as BaseEncryptData, whose data
 * field is AES-decrypted with the same key name and parsed by Gson into the ApiResponse type that
 * endpoint expects. Every callback delivery is skipped when the callback is null or the call has
 * been canceled. The returned Call lets the caller cancel and so silence any later callbacks.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.network;

import android.util.Log;

import com.lornelia.base.components.AppInfo;
import com.lornelia.base.io.DLFailLog;
import com.lornelia.base.io.exception.DLException;
import com.lornelia.dlbaselib.util.AuthUtil;
import com.lornelia.dlbaselib.util.EncryptUtil;
import com.lornelia.gamestream.core.R;
import com.lornelia.gamestream.core.api.RetrofitClient;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ApiResponse;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.BaseEncryptData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.ClassifyData;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardConfigNew;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.bean.KeyboardPart;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardClassifyCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.KeyboardListReceiver;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SearchCallback;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiHandler;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiListener;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.SimpleApiReceiver;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.callback.UploadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VirtualKeyboardClient {
    /**
     * Passed by createFailLog as both the tag and the class name of every failure record, so all
     * failures from this client are grouped under one label.
     */
    private String tag = "OkHttpManager";

    /**
     * Builds the failure record handed to DLException in each onFailure. Every caller passes an
     * empty url and its own method name, and the record's throwable is read straight back to get
     * the message shown to the user.
     */
    private DLFailLog createFailLog(String url, String method, Throwable throwable) {
        DLFailLog dlFailLog = new DLFailLog(1);
        dlFailLog.setFunctionName(method);
        dlFailLog.setUrl(url);
        dlFailLog.setThrowable(throwable);
        dlFailLog.setTag(tag);
        dlFailLog.setClassName(tag);
        return dlFailLog;
    }

    /**
     * 分类列表发送请求
     *
     * @param username
     */
    public Call doClassifyList(String username, KeyboardClassifyCallback callback) {
        // Initial capacity 4 matches the four entries the map ends up with: username, event,
        // method and auth.
        HashMap<String, String> pramas = new HashMap<>(4);
        pramas.put("username", username);
        pramas.put("event", "keyboard");
        pramas.put("method", "cateList");
        // The signature is computed before "auth" is added, so it covers only username, event and
        // method. It must also come before encryptParams so that it is taken over the plain
        // values.
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        // Runs after the auth entry is in place. The same map object is then handed to the service
        // call, so the request carries whatever encryptParams left in it.
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.getClassifyList(pramas);
        // Enqueued asynchronously. The Call is returned at once and results arrive later in
        // onResponse or onFailure.
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                // A non-2xx reply or an empty body reports the localized "server busy" message
                // and returns early. This list and doMyKeyboardList check these cases here, while
                // the other methods fall through to the "server busy" branch.
                if (!response.isSuccessful()) {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardClassifyFailed(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardClassifyFailed(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                    return;
                }
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    // Decrypts with the same key name that was used on the outgoing parameters.
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // The anonymous TypeToken subclass records the full generic type, so Gson
                    // builds ClassifyData elements rather than untyped maps.
                    ApiResponse<List<ClassifyData>> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse<List<ClassifyData>>>() {
                    }.getType());
                    if (callback != null && !call.isCanceled()) {
                        // Gson returns null for empty input, so an empty decrypted string is
                        // reported as the "server busy" message instead of throwing on
                        // isSuccess().
                        if (apiResponse == null) {
                            callback.onKeyboardClassifyFailed(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                            return;
                        }
                        // The server's own success flag decides the outcome. On failure its msg
                        // text is forwarded unchanged.
                        if (apiResponse.isSuccess()) {
                            callback.onKeyboardClassifySuccess(apiResponse.getData());
                        } else {
                            callback.onKeyboardClassifyFailed(apiResponse.getMsg());
                        }
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardClassifyFailed(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                // Retrofit also routes a canceled call to onFailure. The isCanceled check keeps a
                // cancellation from reaching the caller as an error.
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doClassifyList", t);
                    // DLException turns the raw throwable into a localized, user-facing message,
                    // which becomes the failure text.
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onKeyboardClassifyFailed(msg);
                }
            }
        });
        return call;
    }

    public Call doSearchKeyboards(String username, String cateName, String keyName, String page, SearchCallback callback) {
        // Capacity 7 matches the seven final entries: four search fields, event, method and auth.
        Map<String, String> pramas = new HashMap(7);
        pramas.put("username", username);
        pramas.put("cate_name", cateName);
        pramas.put("key_name", keyName);
        // The page number is sent as the caller's string as given, with no conversion or check
        // here.
        pramas.put("page", page);
        pramas.put("event", "keyboard");
        pramas.put("method", "search");
        // Signed over the six entries present at this point. Category name and key name both take
        // part, so any change to them after this line would not be covered by auth.
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.getSearchKeyboards(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                // On a non-2xx reply Retrofit leaves body() null, so that case takes the else
                // branch and reports the localized "server busy" text.
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    ApiResponse<List<KeyboardConfigNew>> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse<List<KeyboardConfigNew>>>() {
                    }.getType());
                    // Parsing happens before the cancel check, but nothing is delivered if the
                    // call was canceled in the meantime.
                    if (callback != null && !call.isCanceled()) {
                        if (apiResponse == null) {
                            callback.onSearchFail(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                            return;
                        }
                        if (apiResponse.isSuccess()) {
                            callback.onSearchSuccess(apiResponse.getData());
                        } else {
                            callback.onSearchFail(apiResponse.getMsg());
                        }
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onSearchFail(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doSearchKeyboards", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onSearchFail(msg);
                }
            }
        });
        return call;
    }

    /**
     * 提交自己写的虚拟按键配置
     *
     * @param username
     * @param authorname 作者昵称
     * @param cate_name
     * @param width
     * @param height
     * @param key_name
     * @param key_info
     * @param is_share
     */
    public Call doUploadKeyboard(String username, String authorname, String cate_name, final int width, final int height, String key_name, String key_info, String line_info, String is_share, String key_id, String operation, final UploadCallback callback) {
        // Created without a capacity because this request carries thirteen entries.
        Map<String, String> pramas = new HashMap();
        // Writes the author nickname to the debug log under its own tag.
        Log.d("BY000","authorname = "+authorname);
        pramas.put("username", username);
        pramas.put("authorname", authorname);
        pramas.put("cate_name", cate_name);
        // Width and height are sent as decimal text, e.g. 1920 and 1080 become "1920" and "1080".
        pramas.put("width", width + "");
        pramas.put("height", height + "");
        pramas.put("key_name", key_name);
        pramas.put("key_info", key_info);
        pramas.put("line_info", line_info);
        pramas.put("is_share", is_share);
        pramas.put("key_id", key_id);
        pramas.put("operation", operation);
        pramas.put("event", "keyboard");
        pramas.put("method", "addKeyboard");
        // The signature covers all thirteen fields above. A new field must be put into the map
        // before this line to be included.
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.uploadKeyboard(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {

            @Override
            public void onResponse(Call<BaseEncryptData> call, final Response<BaseEncryptData> response) {
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // The cancel check comes before parsing here, so a canceled call's data is
                    // never parsed.
                    if (callback != null && !call.isCanceled()) {
                        // Parsing sits inside try so that a malformed decrypted payload becomes an
                        // onUploadFaile call instead of an exception escaping the Retrofit
                        // callback.
                        try {
                            // Parsed into a single KeyboardPart rather than a list, unlike the
                            // list endpoints.
                            ApiResponse<KeyboardPart> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse<KeyboardPart>>() {
                            }.getType());
                            if (apiResponse == null) {
                                callback.onUploadFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                            } else {
                                // The whole ApiResponse is handed over without checking isSuccess,
                                // so the callback must read the server's success flag and message
                                // itself.
                                callback.onUploadSuccess(apiResponse);
                            }
                        }catch (Exception e){
                            // Any parse exception is reported with an empty message rather than
                            // the localized "server busy" text.
                            callback.onUploadFaile("");
                        }
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onUploadFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doUploadKeyboard", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onUploadFaile(msg);
                }
            }
        });
        return call;
    }

    /**
     * 获取我的皮肤
     *
     * @param username
     * @param page
     * @param callback
     */
    public Call doMyKeyboardList(String username, String page, KeyboardListListener callback) {
        // Capacity 5 covers username, page, method, event and auth. method is inserted before
        // event here, but both are present before auth is computed.
        HashMap<String, String> pramas = new HashMap<>(5);
        pramas.put("username", username);
        pramas.put("page", page);
        pramas.put("method", "myKeyboard");
        pramas.put("event", "keyboard");
        // Signed over the four entries present, with page included, so each page request carries
        // its own signature.
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.getMyKeyboardList(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                // Same early failure report and return as doClassifyList for HTTP errors and
                // empty bodies.
                if (!response.isSuccessful()) {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardListFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardListFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                    return;
                }
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // Parsed as a list of KeyboardConfigNew, the same type that search and the
                    // collected list produce.
                    ApiResponse<List<KeyboardConfigNew>> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse<List<KeyboardConfigNew>>>() {
                    }.getType());
                    if (callback != null && !call.isCanceled()) {
                        if (apiResponse == null) {
                            callback.onKeyboardListFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                            return;
                        }
                        // A successful reply delivers the parsed data list as-is. Its size and
                        // contents come from the server.
                        if (apiResponse.isSuccess()) {
                            callback.onKeyboardListSuccess(apiResponse.getData());
                        } else {
                            callback.onKeyboardListFaile(apiResponse.getMsg());
                        }
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onKeyboardListFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doMyKeyboardList", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onKeyboardListFaile(msg);
                }
            }
        });
        return call;
    }


    /**
     * 皮肤的使用记录
     *
     * @param username
     * @param key_id
     * @param callback
     */
    public Call doRecordUse(String username, String key_id, final SimpleApiHandler callback) {
        // Capacity 5 for username, key_id, event, method and auth.
        Map<String, String> pramas = new HashMap(5);
        pramas.put("username", username);
        pramas.put("key_id", key_id);
        pramas.put("event", "keyboard");
        pramas.put("method", "use");
        // key_id is in the map before signing, so the signature is tied to the layout being
        // recorded.
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.recordUse(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // The raw TypeToken<ApiResponse> leaves the data field to Gson's default
                    // mapping (maps, lists, Double numbers), since only the status is of interest
                    // here.
                    ApiResponse<Object> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse>() {
                    }.getType());
                    if (callback != null && !call.isCanceled()) {
                        // Delivered without checking isSuccess or null. With an empty decrypted
                        // string Gson yields null, and that null is what the handler receives.
                        callback.onSimpleSuccess(apiResponse);
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        // Reached when the body or its data field is missing, which includes
                        // non-2xx replies.
                        callback.onSimpleFail(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doRecordUse", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onSimpleFail(msg);
                }
            }
        });
        return call;
    }


    /**
     * 提交皮肤的点赞状态
     *
     * @param username
     * @param key_id
     * @param status
     * @param callback
     */
    public Call doLikeKeyboard(String username, String key_id, String status, final SimpleApiListener callback) {
        // Capacity 6 for username, key_id, status, event, method and auth.
        Map<String, String> pramas = new HashMap(6);
        pramas.put("username", username);
        pramas.put("key_id", key_id);
        // The status string is passed through unchanged, and its allowed values are decided by the
        // server.
        pramas.put("status", status);
        pramas.put("event", "keyboard");
        pramas.put("method", "like");
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.likeKeyboard(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // As in doRecordUse, parsed with the raw ApiResponse type, so data is untyped.
                    ApiResponse<Object> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse>() {
                    }.getType());
                    if (callback != null && !call.isCanceled()) {
                        // The response goes to the listener whatever its success flag, and it may
                        // be null as in doRecordUse.
                        callback.onSimpleSuccess(apiResponse);
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onSimpleFail(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doLikeKeyboard", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onSimpleFail(msg);
                }
            }
        });
        return call;
    }

    /**
     * 云端皮肤的收藏操作
     *
     * @param username 用户名
     * @param key_id   按键ID
     * @param operation 操作类型
     * @param callback 服务器回传
     */
    public Call doCollectKeyboard(final String username, final String key_id, final String operation,
                                 final SimpleApiReceiver callback) {

        // Capacity 6 for username, key_id, operation, event, method and auth.
        Map<String, String> pramas = new HashMap(6);
        pramas.put("username", username);
        pramas.put("key_id", key_id);
        // The operation value is forwarded as given and is covered by the auth signature computed
        // below.
        pramas.put("operation", operation);
        pramas.put("event", "keyboard");
        pramas.put("method", "collect");
        String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
        pramas.put("auth", auth);
        KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
        EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
        Call<BaseEncryptData> call = service.collectKeyboard(pramas);
        call.enqueue(new Callback<BaseEncryptData>() {
            @Override
            public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                BaseEncryptData encryptData = response.body();
                if (encryptData != null && encryptData.getData() != null) {
                    String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                    // Same raw-type parse as the other simple endpoints, so only status and
                    // message are meaningful to the receiver.
                    ApiResponse<Object> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse>() {
                    }.getType());
                    if (callback != null && !call.isCanceled()) {
                        // The receiver gets the parsed response and must check its success flag
                        // itself.
                        callback.onSimpleSuccess(apiResponse);
                    }
                } else {
                    if (callback != null && !call.isCanceled()) {
                        callback.onSimpleFail(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                if (callback != null && !call.isCanceled()) {
                    DLFailLog dlFailLog = createFailLog("", "doCollectKeyboard", t);
                    DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                    String msg = dlEx.getExceptionMsg();
                    callback.onSimpleFail(msg);
                }
            }
        });
        return call;
        }

        /**
         * 获取收藏的皮肤详情
         *
         * @param username
         * @param page
         * @param callback
         */
        public Call getCollectKeyboards(String username, int page,
        final KeyboardListReceiver callback) {
            // Capacity 5 for username, page, event, method and auth.
            Map<String, String> pramas = new HashMap(5);
            pramas.put("username", username);
            // The int page is converted to decimal text before signing, e.g. page 2 is sent as
            // "2".
            pramas.put("page", page + "");
            pramas.put("event", "keyboard");
            pramas.put("method", "myCollect");
            // Signed over username, page, event and method, so the page value is part of the
            // signature.
            String auth = EncryptUtil.MD5(AuthUtil.getAuth(pramas));
            pramas.put("auth", auth);
            KeyboardApi service = RetrofitClient.createServiceYun(KeyboardApi.class);
            EncryptUtil.encryptParams(pramas, "officalNetworkSecret");
            Call<BaseEncryptData> call = service.getCollectKeyboards(pramas);
            call.enqueue(new Callback<BaseEncryptData>() {
                @Override
                public void onResponse(Call<BaseEncryptData> call, Response<BaseEncryptData> response) {
                    BaseEncryptData encryptData = response.body();
                    if (encryptData != null && encryptData.getData() != null) {
                        String handleJsonData = EncryptUtil.decryptAES(encryptData.getData(), "officalNetworkSecret");
                        // Parsed into the same KeyboardConfigNew list type that doMyKeyboardList
                        // uses, so one list adapter can serve both.
                        ApiResponse<List<KeyboardConfigNew>> apiResponse = new Gson().fromJson(handleJsonData, new TypeToken<ApiResponse<List<KeyboardConfigNew>>>() {
                        }.getType());
                        if (callback != null && !call.isCanceled()) {
                            // A null parse result, such as from empty decrypted text, is reported
                            // with the localized "server busy" text before isSuccess is touched.
                            if (apiResponse == null) {
                                callback.onKeyboardListFaile(AppInfo.getContext().getString(R.string.dl_the_server_is_busy));
                                return;
                            }
                            if (apiResponse.isSuccess()) {
                                callback.onKeyboardListSuccess(apiResponse.getData());
                            } else {
                                callback.onKeyboardListFaile(apiResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null && !call.isCanceled()) {
                            // Unlike the other methods, a missing body or data field is reported
                            // with the literal "error" rather than the localized message.
                            callback.onKeyboardListFaile("error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseEncryptData> call, Throwable t) {
                    if (callback != null && !call.isCanceled()) {
                        // The failure record is labelled with this method's name, so logs can tell
                        // the collected-list request apart from the others.
                        DLFailLog dlFailLog = createFailLog("", "getCollectKeyboards", t);
                        DLException dlEx = DLException.getException(AppInfo.getContext(), dlFailLog.getThrowable());
                        String msg = dlEx.getExceptionMsg();
                        callback.onKeyboardListFaile(msg);
                    }
                }
            });
            return call;
        }
}
