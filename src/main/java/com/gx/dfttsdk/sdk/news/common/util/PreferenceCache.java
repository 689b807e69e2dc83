/*
 * Static helpers that keep SDK state in several Android SharedPreferences stores. The store name
 * is chosen per feature: the user profile goes to "gxcoreframework_user_prefs"; serialized objects
 * and the guide marker go to "gxcoreframework_app_setting"; news lists go to one of two list
 * stores under a "type_cid" key; comment tops and longs each have their own store. Every write is
 * made with commit, so it finishes before the method returns. A null context makes writers do
 * nothing and readers return an empty default, either "", null, 0 or false. clearUserData and
 * clearLoginData wipe whole stores by name, so they reset every value saved into those stores.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.gx.dfttsdk.news.core_framework.utils.BasePreferences;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.news.core_framework.utils.commons_code_simple.ByteEncoder;
import com.gx.dfttsdk.sdk.news.bean.User;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceCache extends BasePreferences {

    public static final String REPORT_LOG_NEWS_STATISTICS = "com_gx_dfttsdk_sdk_news_report_log_news_statistics";
    public static final String REPORT_LOG_NEWS_STATISTICS_LOCAL_REPORTED = "com_gx_dfttsdk_sdk_news_report_log_news_statistics_local_reported";

    private static final String TAG = "p";

    /**
     * Only LAST_UPLOAD_APPLIST_TIME is built from this prefix here; the other keys spell out their
     * full text inline.
     */
    public static final String KEY_PREFIX = "com_gx_dfttsdk_sdk_news_";

    public static final String LAST_UPLOAD_APPLIST_TIME = KEY_PREFIX + "last_upload_applist_time";

    ///////////////////////////////////////////////////////////////////////////
    // 缓存的CACHE KEY前缀
    ///////////////////////////////////////////////////////////////////////////
    public static final String CACHE_KEY_PREFIX_UPDATE = "gxcoreframework_"
            + "db_column_cache_key_prefix_update";

    public static final String FONT_SIZE_MODE = "gxcoreframework_font_size_mode";

    //map上次位置
    public static final String MAP_PROVINCE_POSITION = "POSTION_MAP_PROVINCE";


    public static final String MAP_CITY_POSITION = "POSTION_MAP_CITY";

    public static final String LOCAL_TITLE_SELECTED_POSITION = "POSTION_LOCAL_TITLE_SELECTED";

    public static final String LOCAL_TYPE_SELECTED_POSITION = "POSTION_LOCAL_TYPE_SELECTED";

    /**
     * These three login names are also passed to PrefsUtils.clear in clearLoginData, next to the
     * user-profile store name.
     */
    public static final String LOGIN_PLATFORM = "login_platform";
    public static final String LOGIN_ONLINE = "login_isonline";
    public static final String LOGIN_REMEMBER_PASSWORD = "login_isrememberpsw";

    /**
     * Used as a store name, not a key: saveCommentTop and getCommentTop keep one entry per channel
     * id inside it.
     */
    public static final String COMMENT_SAVE_TOP = "comment_save_top";
    /**
     * Also used as a store name, so every long written through saveLong lands in this one store,
     * whatever key it is given.
     */
    public static final String COMMENT_SAVE_TOP_TIME = "comment_save_top_time";
    public static final String APP_QID = "sdk_app_qid";
    public static final String PUSH_STATISTICS_OPEN_INSTALL = "sdk_push_need_statistics_open_install";
    public static final String APP_VERSION_CODE = "sdk_app_version_code";

    /**
     * 是否启用预下载
     */
    public static final String PRELOAD = "sdk_preload";

    public static final String FULL_REFRESH_TIME = "sdk_full_refresh_time";
    public static final String CACHE_FULL_REFRESH_TIME ="com_gx_dfttsdk_sdk_news_cache_full_refresh_time";

    /**
     * Store name for saveNewsList, getNewsList and removeNewsList; clearUserData empties this
     * store.
     */
    public static final String CACHE_NEWS_LIST = "gxcoreframework_cache_data_news_list";

    /**
     * Store name for the JSON news-list variants; clearUserData does not list this store, so its
     * entries survive a user-data wipe.
     */
    public static final String CACHE_NEWS_LIST_JSON ="com_gx_dfttsdk_sdk_news__cache_data_news_list_json";

    ///////////////////////////////////////////////////////////////////////////
    // channel 频道
    ///////////////////////////////////////////////////////////////////////////
    public static final String CHANNEL_UPDATE_LOCAL_CHANGED = "gxcoreframework_channel_update_local_changed";

    ///////////////////////////////////////////////////////////////////////////
    // 城市、频道更新状态
    ///////////////////////////////////////////////////////////////////////////
    public static final String CITY_LIST_STATUS = "gxcoreframework_city_list_status";
    public static final String CHANNEL_LIST_STATUS = "gxcoreframework_channel_list_status";

    /**
     * Key under which markGuideViewShown writes its marker into the app-setting store.
     */
    public static final String GUIDE_VIEW_PREF_KEY = "shoule_show_guide_view";
    /**
     * Stored as a value rather than used as a key; shouldShowGuideView compares the stored string
     * against it.
     */
    public static final String GUIDE_VIEW_SHOWN_KEY = "dftt_sdk_should_show_guide_view";

    /**
     * 标记频道列表已经在本地更新
     */
    public static void markChannelUpdated() {
        // The SDK's application context is used instead of a caller's; if the SDK has none yet,
        // the flag is not written.
        Application context= DFTTSdkNews.getInstance().getContext();
        if (context==null)return;
        PrefsUtils.putBoolean(context, CHANNEL_UPDATE_LOCAL_CHANGED, true);
    }

    /**
     * 保存用户对象
     *
     * @param context 上下文对象
     * @param user    用户对象
     */
    public static void saveUser(Context context, User user) {

        if (ObjectUtils.isNull(context)){
            return;
        }

        // The same store is read by loadUser and wiped by both clearUserData and clearLoginData.
        SharedPreferences settings = context.getSharedPreferences(
                "gxcoreframework_user_prefs", Context.MODE_PRIVATE);
        Editor editor = settings.edit();

        // A null user returns after the editor is opened but before anything is written or
        // committed, so the stored profile is kept.
        if (ObjectUtils.isNull(user)) {
            return;
        }

        // Field keys must match the ones loadUser reads; renaming one here makes that field load
        // back as its default.
        editor.putString("gxcoreframework_user_id", user.getId());
        editor.putString("accountName", user.getAccountName());
        editor.putString("nickName", user.getNickName());
        editor.putInt("sex", user.getSex());
        // isGirl is derived rather than supplied: sex 2 stores true, and any other value such as 1
        // or 0 stores false.
        editor.putBoolean("isGirl", user.getSex() == 2);
        editor.putString("age", user.getAge());
        editor.putString("avatarUrl", user.getAvatarUrl());
        editor.putString("email", user.getEmail());
        editor.putString("mobile", user.getMobile());
        editor.commit();
    }


    /**
     * 保存Long数据
     *
     * @param context 上下文对象
     * @param key     保存的key值
     * @param value   保存的value值
     */
    public static void saveLong(Context context, String key, long value) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        // The store is fixed and only the key varies; getLong2 reads the same store back.
        Editor editor = context.getSharedPreferences(
                COMMENT_SAVE_TOP_TIME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 保存自定义对象
     *
     * @param context 上下文对象
     * @param key     保存的key值
     * @param value   保存的value值
     */
    public static void saveObject(Context context, String key, Object value) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        // Shares the app-setting store with the guide marker, so a key equal to
        // GUIDE_VIEW_PREF_KEY would overwrite that marker.
        SharedPreferences sp = context.getSharedPreferences(
                "gxcoreframework_app_setting", Context.MODE_PRIVATE);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            ObjectOutputStream oos = new ObjectOutputStream(
                    bos);
            // The value and everything it references must be Serializable. A
            // NotSerializableException is an IOException, so it is caught below and nothing is
            // stored.
            oos.writeObject(value);

            // 将二进制流转化为可见的字符串
            String objectVal = new String(ByteEncoder.encode(bos.toByteArray()));

            // The encoded text replaces any earlier value under the same key. loadObject reverses
            // the encoding with the default charset, as new String does here.
            sp.edit().putString(key, objectVal).commit();

            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存新闻列表
     *
     * @param context 上下文对象
     * @param type    新闻列表type
     * @param cid     频道ID
     * @param value   保存的属性字符串
     */
    public static void saveNewsList(Context context, String type, String cid,
                                    String value) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        // The key joins type and cid with an underscore: type "a" and cid "12" give "a_12". String
        // concatenation turns a null type or cid into "null". getNewsList and removeNewsList build
        // the key the same way.
        String accountName = type + "_" + cid;
        Editor editor = context.getSharedPreferences(
                CACHE_NEWS_LIST, Context.MODE_PRIVATE).edit();
        editor.putString(accountName, value);
        editor.commit();
    }

    public static void saveNewsListJson(Context context, String type, String cid,
                                    String value) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        // Same "type_cid" key scheme as saveNewsList, but in the JSON store, so the two lists for
        // one channel are kept apart.
        String accountName = type + "_" + cid;
        Editor editor = context.getSharedPreferences(
                CACHE_NEWS_LIST_JSON, Context.MODE_PRIVATE).edit();
        editor.putString(accountName, value);
        editor.commit();
    }

    /** Same as {@link #isChannelUpdated}. */
    public static boolean isLocalColumnChanged() {
        return isChannelUpdated();
    }

    /**
     * 是否频道列表被本地更新
     *
     * @return 是否频道列表被本地更新
     */
    public static boolean isChannelUpdated() {
        // Reads the flag that markChannelUpdated sets; it is false when the flag was never set or
        // when the SDK has no context.
        Application context= DFTTSdkNews.getInstance().getContext();
        if (context==null)return false;
        return PrefsUtils.getBoolean(context, CHANNEL_UPDATE_LOCAL_CHANGED,
                false);
    }

    public static String getNewsList(Context context, String type, String cid) {
        if (ObjectUtils.isNull(context)){
            // A missing entry also yields "", so a null context cannot be told apart from an empty
            // cache.
            return "";
        }
        String accountName = type + "_" + cid;
        return context.getSharedPreferences(CACHE_NEWS_LIST, Context.MODE_PRIVATE)
                .getString(accountName, "");
    }

    /**
     * 保存键值对.
     *
     * @param context  上下文对象
     * @param fileName 文件名字
     * @param key      key键
     * @param value    value值
     */
    public static void putPreference(Context context, String fileName,
                                     String key, String value) {
        // The name and key are trimmed before the empty check, so "  " is rejected like "". The
        // value itself is not checked.
        if (ObjectUtils.isNull(context)||StringUtils2.isEmpty(StringUtils2.trim(fileName))||StringUtils2.isEmpty(StringUtils2.trim(key))){
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void removeNewsList(Context context, String type, String cid) {
        if (ObjectUtils.isNull(context)){
            return ;
        }
        String accountName = type + "_" + cid;
        Editor editor = context.getSharedPreferences(CACHE_NEWS_LIST,
                Context.MODE_PRIVATE).edit();
        // Removing an absent key is harmless; the commit still runs.
        editor.remove(accountName);
        editor.commit();
    }

    public static String getNewsListJson(Context context, String type, String cid) {
        if (ObjectUtils.isNull(context)){
            return "";
        }
        String accountName = type + "_" + cid;
        return context.getSharedPreferences(CACHE_NEWS_LIST_JSON, Context.MODE_PRIVATE)
                .getString(accountName, "");
    }

    public static void removeNewsListJson(Context context, String type, String cid) {
        if (ObjectUtils.isNull(context)){
            return ;
        }
        String accountName = type + "_" + cid;
        Editor editor = context.getSharedPreferences(CACHE_NEWS_LIST_JSON,
                Context.MODE_PRIVATE).edit();
        editor.remove(accountName);
        editor.commit();
    }

    public static void saveCommentTop(Context context, String chnid, String nid) {
        if (ObjectUtils.isNull(context)){
            return  ;
        }
        // Only one nid is kept per channel id: saving again for the same chnid replaces the
        // earlier nid.
        Editor editor = context.getSharedPreferences(COMMENT_SAVE_TOP, Context.MODE_PRIVATE).edit();
        editor.putString(chnid, nid);
        editor.commit();
    }

    public static String getPreference(Context context, String fileName,
                                       String key) {
        // Invalid arguments give "", the same result as a key that was never written.
        if (ObjectUtils.isNull(context)||StringUtils2.isEmpty(StringUtils2.trim(fileName))||StringUtils2.isEmpty(StringUtils2.trim(key))){
            return "";
        }

        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void markGuideViewShown(Context context) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "gxcoreframework_app_setting", Context.MODE_PRIVATE)
                .edit();

        // The marker stays until the app-setting store is cleared, which clearUserData does, so
        // the guide shows again after that.
        editor.putString(GUIDE_VIEW_PREF_KEY, GUIDE_VIEW_SHOWN_KEY);
        editor.commit();
    }

    public static void removePreference(Context context, String fileName,
                                        String key) {
        // Uses the same blank-name and blank-key rejection as putPreference and getPreference.
        if (ObjectUtils.isNull(context)||StringUtils2.isEmpty(StringUtils2.trim(fileName))||StringUtils2.isEmpty(StringUtils2.trim(key))){
            return;
        }

        SharedPreferences.Editor editor = context
                .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit();
        editor.remove(key);
        editor.commit();
    }

    public static boolean shouldShowGuideView(Context context) {
        if (ObjectUtils.isNull(context)){
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "gxcoreframework_app_setting", Context.MODE_PRIVATE);

        String guideViewKey = sp.getString(GUIDE_VIEW_PREF_KEY, "");

        // True for any stored value other than the marker, including the "" default on first run.
        return !StringUtils2.equals(GUIDE_VIEW_SHOWN_KEY, guideViewKey);
    }

    /** Same as {@link #loadUser}. */
    public static User getUser(Context context) {
        return loadUser(context);
    }

    /**
     * 获取用户对象
     *
     * @param context 上下文对象
     * @return 用户对象
     */
    public static User loadUser(Context context) {
        if (ObjectUtils.isNull(context)){
            return null;
        }

        SharedPreferences settings = context.getSharedPreferences(
                "gxcoreframework_user_prefs", Context.MODE_PRIVATE);

        // Every field falls back to an empty default when absent, so a partly written profile
        // still loads without error.
        User user = new User();
        user.setId(settings.getString("gxcoreframework_user_id", ""));
        user.setAccountName(settings.getString("accountName", ""));
        user.setNickName(settings.getString("nickName", ""));
        user.setSex(settings.getInt("sex", 0));
        user.setGirl(settings.getBoolean("isGirl", false));
        user.setAge(settings.getString("age", ""));
        user.setAvatarUrl((settings.getString("avatarUrl", "")));
        user.setEmail(settings.getString("email", ""));
        user.setMobile(settings.getString("mobile", ""));
        // The id alone decides presence: with an empty id the result is null even if other fields
        // are stored, so saving a user whose id is empty makes later loads return null.
        if (StringUtils2.isEmpty(user.getId())) {
            return null;
        }
        return user;
    }

    /**
     * 获取保存的自定对象
     *
     * @param context 上下文对象
     * @param key     键
     * @return Object返回的对象
     */
    public static Object loadObject(Context context, String key) {
        if (ObjectUtils.isNull(context)){
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "gxcoreframework_app_setting", Context.MODE_PRIVATE);
        // Asking for a null default lets an absent key and an empty string both be caught by the
        // isEmpty check.
        String objectVal = sp.getString(key, null);
        if (StringUtils2.isEmpty(objectVal)) {
            return null;
        }
        // 将字符串转化为二进制流
        byte[] buffer = ByteEncoder.decode(objectVal.getBytes());
        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
        Object t = null;
        // Any failure in decoding or deserializing, such as corrupt text or a class that can no
        // longer be found, is caught, and null is returned.
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            t = ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 清除所有用户信息.
     *
     * @param context 上下文
     */
    public static void clearUserData(Context context) {
        if (ObjectUtils.isNull(context)){
            return;
        }
        // Because "gxcoreframework_app_setting" is among the stores cleared, saved objects and the
        // guide marker are reset too. The JSON news-list store and the comment stores are not in
        // this list.
        PrefsUtils.clear(context, "gxcoreframework_user_prefs");
        PrefsUtils.clear(context, "gxcoreframework_store_city");
        PrefsUtils.clear(context, "gxcoreframework_userCode");
        PrefsUtils.clear(context, "gxcoreframework_im_token");
        PrefsUtils.clear(context, "gxcoreframework_im_user_id");

        PrefsUtils.clear(context, "gxcoreframework_qiniu_token_pic");
        PrefsUtils.clear(context, "gxcoreframework_qiniu_token_video");

        PrefsUtils.clear(context, "gxcoreframework_app_setting");
        PrefsUtils.clear(context, "gxcoreframework_update_prefs");

        PrefsUtils.clear(context, "gxcoreframework_cache_data");
        PrefsUtils.clear(context, CACHE_NEWS_LIST);

        PrefsUtils.clear(context, "gxcoreframework_SEARCH_HISTORY");
    }


    public static long getLong2(Context context,  String key) {
        if (ObjectUtils.isNull(context)){
            return 0;
        }
        // Pairs with saveLong in the same store; both a missing key and a null context give 0.
        return context.getSharedPreferences(COMMENT_SAVE_TOP_TIME,
                Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void clearLoginData(Context context){
        if (ObjectUtils.isNull(context)){
            return;
        }

        // A narrower wipe than clearUserData: only the profile, the login stores and the user-code
        // store are cleared, and cached lists and settings are kept.
        PrefsUtils.clear(context, "gxcoreframework_user_prefs");
        PrefsUtils.clear(context,LOGIN_PLATFORM );
        PrefsUtils.clear(context,LOGIN_ONLINE );
        PrefsUtils.clear(context,LOGIN_REMEMBER_PASSWORD );

        PrefsUtils.clear(context,"gxcoreframework_userCode");

    }


        public static String  getCommentTop(Context context, String chnid) {
            if (ObjectUtils.isNull(context)){
                return "";
            }
            // Returns the nid last saved for this channel by saveCommentTop, or "" when none was
            // saved.
            return context.getSharedPreferences(COMMENT_SAVE_TOP,Context.MODE_PRIVATE)
                    .getString(chnid, "");
        }

    /*
     * The names the list and read caches use: their JSON, strings and read lists all go to the
     * same preference slot.
     */
    public static void putJson(Context context, String fileName, String key, String value) {
        putPreference(context, fileName, key, value);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        putPreference(context, fileName, key, value);
    }

    /**
     * Every alias goes through putPreference, so a blank store name or key is silently ignored
     * here too.
     */
    public static void putReadList(Context context, String fileName, String key, String value) {
        putPreference(context, fileName, key, value);
    }

    public static String getJson(Context context, String fileName, String key) {
        return getPreference(context, fileName, key);
    }

    public static String getString(Context context, String fileName, String key) {
        return getPreference(context, fileName, key);
    }

    public static String getReadList(Context context, String fileName, String key) {
        return getPreference(context, fileName, key);
    }

    /**
     * The removals route through removePreference and share its blank-argument check.
     */
    public static void removeJson(Context context, String fileName, String key) {
        removePreference(context, fileName, key);
    }

    public static void removeString(Context context, String fileName, String key) {
        removePreference(context, fileName, key);
    }

    public static void removeReadList(Context context, String fileName, String key) {
        removePreference(context, fileName, key);
    }
}
