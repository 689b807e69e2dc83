/*
 * Collects static helpers used across the app: dialog builders, URL and signature builders, page
 * and activity launchers, and the flow that checks a user's coins and phone binding before logging
 * into the cloud PC SDK. init must run first, because it stores the application context that
 * openUrl, openBrowserNews, getContext and AppConfig's path fields read. A game launch goes
 * through launchGame, which picks the coin cost from the user's grade. It then calls
 * launchCloudPc, which maps the game ID to a product code and either asks the SDK for the connect
 * status or, when not logged in, calls checkAndLaunchGame. checkAndLaunchGame checks coins and
 * phone, then calls initCloudComputer, which logs in and reports to a callback. Dialog button
 * actions are passed to CommonDialog as listener objects, and mainHandler moves work onto the UI
 * thread.
 */
package com.dorlatra.internetbar.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.google.gson.Gson;
import com.mob.tools.utils.Data;
import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.ad.AdCloseCallback;
import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.callback.ResultCallback;
import com.dorlatra.internetbar.pay.Base64;
import com.dorlatra.internetbar.pay.UrlEncoder;
import com.dorlatra.internetbar.services.DownloadService;
import com.dorlatra.internetbar.ui.activity.IntegralActivity;
import com.dorlatra.internetbar.ui.activity.SmsVerifyActivity;
import com.dorlatra.internetbar.ui.activity.Win10Activity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppHelper {
    /**
     * Time of the previous isDoubleClick call. It is shared by every caller, so any two checks
     * within a second count as a double click, whichever view made them.
     */
    private static long lastClickTime;
    private static Thread mainThread;
    /**
     * Bound to the main looper when the class loads, so postToUi and postDelayedToUi run their
     * tasks on the UI thread whichever thread calls them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean refreshUserInfoOnResume = false;
    /**
     * Set only by init and null until then.
     */
    static Context appContext;

    /**
     * 将本地资源处理成Drawable对象并设置边界
     *
     * @param context 上下文环境
     * @param id      资源ID
     * @param width   设置图片的宽幅
     * @param height  设置图片的高度
     */
    public static Drawable createBoundedDrawable(Context context, int id, int width, int height) {
        // A new drawable starts with empty bounds; setting them here makes it draw at the given
        // pixel size wherever the caller places it.
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 将Json字符串解析成相应的对象
     *
     * @param type Json数据对应的Javabean
     * @param json json数据结构的字符串
     * @return 对应数据类型的对象
     */
    public static <T> T parseJson(Class<T> type, String json) {
        // A new Gson is made on each call. Gson returns null for null or empty json and throws
        // JsonSyntaxException on malformed input.
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Joins user name, signMode, AppConfig.signSalt and timeStamp with no separators, passes the
     * bytes to the pay package's Base64.encode, then URL-encodes the result; context is not read.
     * Example: user "a", mode "1", salt "s" and time "9" give "a1s9" before encoding.
     */
    public static String buildSignedToken(Context context, String signMode, String timeStamp) {
        String string = UserInfo.getSPUserName() +
                "" +
                signMode +
                "" +
                AppConfig.signSalt +
                "" +
                timeStamp;
        // getBytes uses the device's default charset, so non-ASCII user names encode according to
        // that setting.
        byte[] raw = string.getBytes();
        string = Base64.encode(raw);

        return UrlEncoder.encode(string);
    }

    /**
     * Appends a fixed suffix before hashing. Returns null only when the platform has no MD5
     * implementation.
     */
    public static String md5WithSalt(String str) {
        String text = null;
        try {
            text = md5(str + "SALT_PLACEHOLDER");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Writes two lowercase hex digits per byte. Example: byte -1 becomes 255 and prints "ff"; byte
     * 10 is padded to "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. Without it,
            // Integer.toHexString would print a negative value as eight digits such as "ffffffff".
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    // 计算输入信息的摘要并转为十六进制字符串
    public static String md5(String text) throws NoSuchAlgorithmException {
        // MD5 yields 16 bytes, so the returned string is always 32 hex characters.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(text.getBytes());
        byte byteBuffer[] = messageDigest.digest();
        return bytesToHex(byteBuffer);
    }

    public static void showMessageOnUiThread(Activity activity, String message) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new ShowToastRunnable(message,activity));
    }

    /**
     * Does nothing when no user name is stored. Otherwise it builds the partner user from the
     * stored name, phone, nickname and avatar URL and logs into the SDK every time.
     * initCloudComputer, by contrast, skips the login when the SDK is already logged in and
     * initialized.
     */
    public static void loginCloudPc(Context context) {
        if (!isLoggedIn()) {
            return;
        }

        DLPartnerUserInfo dlPartnerUserInfo = new DLPartnerUserInfo
                .Builder(UserInfo.getSPUserName())
                .setUserPhoneNum(UserInfo.getInstance().getPhone())
                .setNickName(UserInfo.getInstance().getNickName())
                .setUserImgUrl(UserInfo.getInstance().getHeadIMG()).build();

        DLPcProviderApi.getInstance().loginSdk(context, dlPartnerUserInfo, new SimpleCloudLoginCallback(context));
    }

    public static void loginCloudPcSilently(Context context) {
        loginCloudPc(context);
    }

    public static void startSmsVerify(Context context, int type) {
        Intent intent = new Intent(context, SmsVerifyActivity.class);
        // The new-task flag lets a non-Activity context, such as the application context, start
        // the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Game 2 skips the balance check. Game 1 compares coins with gameConsume, and every other ID
     * compares them with netbarConsume; a shortfall shows the recharge dialog and stops. Example:
     * ID 0 with 30 coins against a netbarConsume of 50 shows the dialog. A user with enough coins
     * but no bound phone gets the real-name notice instead of a connection.
     */
    static void checkAndLaunchGame(Context context, int gameID, String startupFile, String productCode, boolean landscape, int gameConsume, int netbarConsume) {
        if (gameID != 2) {
            if (gameID == 1) {
                if (UserInfo.getInstance().getCurrentCoins() < gameConsume) {
                    showRechargeDialog(context);
                    return;
                }
            } else if (UserInfo.getInstance().getCurrentCoins() < netbarConsume) {
                showRechargeDialog(context);
                return;
            }
        }
        if (TextUtils.isEmpty(UserInfo.getInstance().getPhone())) {
            String msg = "应国家法律要求，使用互联网服务需进行账号实名，为保障账号正常使用，请完成手机号绑定，感谢您的理解与支持";
            showMessageDialog(context, msg);
        } else {
            initCloudComputer(context, new NetworkLinkCallback(context, productCode, startupFile));
        }
    }

    /**
     * Returns without calling the callback when nobody is logged in, so callers get no result in
     * that case. When the SDK reports a login and the "hasInitCloudComputer" preference is true,
     * it calls onLoginSuccess and then onInitSuccess with null at once. Otherwise it logs in and
     * hands the callback to CloudLoginCallback.
     */
    public static void initCloudComputer(Context context, ResultCallback resultCallback) {
        if (!isLoggedIn()) {
            return;
        }
        boolean sdkInit = SpUtils.getInstance().getBoolean("hasInitCloudComputer", false);
        if (DLPcProviderApi.getInstance().isLogin() && sdkInit) {
            if (resultCallback != null) {
                resultCallback.onLoginSuccess(null);
            }
            if (resultCallback != null) {
                resultCallback.onInitSuccess(null);
            }
        } else {
            DLPartnerUserInfo dlPartnerUserInfo = new DLPartnerUserInfo.Builder(UserInfo.getSPUserName())
                    .setUserPhoneNum(UserInfo.getInstance().getPhone()).setNickName(UserInfo.getInstance().getNickName())
                    .setUserImgUrl(UserInfo.getInstance().getHeadIMG()).build();
            DLPcProviderApi.getInstance().loginSdk(context, dlPartnerUserInfo, new CloudLoginCallback(context, resultCallback));
        }
    }

    /**
     * The "GoTask" button of a task page: a web task opens as a page, otherwise the named task's
     * screen (invite friends, short video) opens; other names do nothing.
     */
    public static void openTask(Context context, String task) {
        if (task == null)
            return;
        // Web tasks get the UserName and FingerPrint query parameters before opening in
        // full-screen mode.
        if (task.startsWith("http://") || task.startsWith("https://"))
            openUrl(context, buildUrlWithUser(task), true);
        else if ("invite".equals(task))
            startActivity(context, com.dorlatra.internetbar.ui.activity.InvitationActivity.class);
        else if ("shortvideo".equals(task))
            startActivity(context, com.dorlatra.internetbar.ui.activity.ShortVideoActivity.class);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, so any context works.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivityNewTask(context,cls,true);
    }

    /**
     * Pass newTask as false only with an Activity context, because Android refuses to start an
     * activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivityNewTask(Context context,Class<?> cls, boolean newTask){
        Intent intent = new Intent(context, cls);
        if(newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies a raw resource to the given path in 8 KB chunks. Any exception stops the copy and is
     * not reported, so the target file may be missing or partial.
     */
    public static void copyRawResource(Context mContext, Integer resID, String filename) {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = mContext.getResources().openRawResource(resID);
            fileOutputStream = new FileOutputStream(filename);
            byte[] buffer = new byte[8192];
            int count = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, count);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null URL does nothing. A URL ending in ".apk" maps to AppConfig.cachePath plus its last
     * segment, slash included; for example ".../dl/app.apk" becomes cachePath + "/app.apk". An
     * existing file is installed; otherwise DownloadService is started with the URL. The APK
     * branch uses appContext rather than the given context, so init must have run. Every other URL
     * opens in IntegralActivity, with singleWindow set from fullScreen.
     */
    public static void openUrl(Context context, String url, boolean fullScreen) {
        if (url == null) {
            return;
        }
        if (url.endsWith(".apk")) {
            String fileName = AppConfig.cachePath + url.substring(url.lastIndexOf("/"));
            File targetFile = new File(fileName);
            if (targetFile.exists()) {
                FileUtil.installApk(appContext,fileName);
            } else {
                ToastUtils.showLongToast("正在下载，请稍等");
                Intent intent1 = new Intent(appContext, DownloadService.class);
                intent1.putExtra("url", url);
                appContext.startService(intent1);
            }
        } else {
            Intent intent = new Intent(context, IntegralActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("singleWindow", fullScreen);
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing when the view has no layout params yet, for example before it is added to a
     * parent.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void postToUi(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayedToUi(Runnable runnable, long delayMills) {
        mainHandler.postDelayed(runnable, delayMills);
    }

    /**
     * content is rendered as HTML, and both buttons dismiss the dialog after their listener runs.
     */
    public static void showConfirmDialog(Context context, String content) {
        new CommonDialog(context)
                .setContentText(context.getString(R.string.tip))
                .setHtmlContent(content)
                .setRightButton(context.getString(R.string.confirm), new ConfirmActionListener(context))
                .setLeftButton(context.getString(R.string.cancel), new CancelActionListener()).show();
    }

    /**
     * appPath is a package name. Returns false for an empty string. Returns false when the package
     * has no launch intent, because the null intent throws into the catch. Returns false when the
     * start fails or appPath is null. REORDER_TO_FRONT brings an already running activity forward
     * instead of stacking a new one.
     */
    public static boolean launchApp(Context context, String appPath) {
        try {
            if (appPath.equals("")) {
                return false;
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPath);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static void initCloudComputer(Context context) {
        initCloudComputer(context, null);
    }

    /**
     * Both ends are exclusive, so a time equal to the start or the end gives false. A null date
     * makes setTime throw, which also gives false.
     */
    public static boolean isBetween(Date now, Date compareStart, Date compareEnd) {
        try {
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(now);
            Calendar compareStartCal = Calendar.getInstance();
            compareStartCal.setTime(compareStart);
            Calendar compareEndCal = Calendar.getInstance();
            compareEndCal.setTime(compareEnd);
            if (nowCal.after(compareStartCal) && nowCal.before(compareEndCal)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e2) {
            return false;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry. Returns "website" when the lookup fails or the app
     * has no meta-data at all. A bundle without that key gives null instead.
     */
    public static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return "website";
        }
    }

    /**
     * Appends with "&" when the URL already has a query and with "?" otherwise. Example:
     * "a.aspx?id=3" for user "u" becomes "a.aspx?id=3&UserName=u&FingerPrint=" followed by
     * md5WithSalt("u"). The values are not URL-encoded.
     */
    public static String buildUrlWithUser(String url) {
        return url + (url.contains("?") ? "&" : "?") + "UserName=" + UserInfo.getSPUserName() + "&FingerPrint=" + md5WithSalt(UserInfo.getSPUserName());
    }

    public static String buildUrl(String url) {
        return buildUrlWithUser(url);
    }

    public static void openBrowserNews(Context context, String url) {
        if (url == null) {
            return;
        }
        // Without the browser package, its download page opens instead, through openUrl's page
        // branch.
        if (isPackageInstalled(appContext, "com.dorlatra.wnbrowser") == false) {
            openUrl(appContext, "http://browser-download.example/API/Help/download.html", true);
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target activity reads the page from this bundle under "topnewsinfo", with the url
        // and type keys.
        Bundle bundle2Hot = new Bundle();
        bundle2Hot.putString("url", url);
        bundle2Hot.putString("type", "com.oa.eastfity.pagetype.ad");
        intent.putExtra("topnewsinfo", bundle2Hot);
        intent.setComponent(new ComponentName("com.dorlatra.wnbrowser",
                "com.oa.eastfirst.NotifyNewsDetailActivity"));
        context.startActivity(intent);
    }

    public static String getUserGrade() {
        String userName = UserInfo.getInstance().getUserName();
        // The key is per user name, and a user with no saved grade gets "0".
        String key = "getUserGrade" + userName;
        String userGrade = SpUtils.getInstance().getString(key, "0");
        return userGrade;
    }

    public static boolean isGradeActive() {
        String userName = UserInfo.getInstance().getUserName();
        String key = "getUserGradeStatus" + userName;
        String userGradeStatus = SpUtils.getInstance().getString(key, "0");
        // Active means the saved status for this user converts to 1 or more; the default "0" is
        // inactive.
        return StringUtils.toInt(userGradeStatus) >= 1;
    }

    public static void openMemberPage(Context context) {
        String urlString="";
        // The release path replaces the given context with Win10Activity's instance and opens the
        // turntable page with user parameters. The debug path builds a string from device ID, app
        // ID, user name and an MD5 key code.
        if (!BaseApplication.debugEnabled) {
            context = Win10Activity.getInstance();
            urlString = buildUrlWithUser(AppConfig.turntableUrl);
        } else {
            String device_id = DeviceIdUtil.getDeviceId(AppHelper.getContext());
            String username = UserInfo.getInstance().getUserName();
            urlString = device_id + "&appid=" + "YOUR_APP_ID" + "&appsign=" + username + "&keycode=" + Data.MD5("YOUR_APP_ID" + device_id + "2"+ username +"");

        }
        openUrl(context, urlString, true);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A linear scan. On recent Android versions, package visibility rules can hide packages
        // the app has not declared it queries.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(
                0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            if ((packageInfoList.get(i).applicationInfo.packageName)
                    .equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void startBackgroundTask() {
        InitFileThread initFileThread = new InitFileThread();
        initFileThread.start();
    }

    /**
     * Records the calling thread as mainThread, so call it from the main thread. It fills
     * AppConfig's screen size before starting the background file thread.
     */
    public static void init(Context context) {
        appContext = context;
        mainThread = Thread.currentThread();
        AppConfig.screenWidth = ScreenUtils.getScreenWidth();
        AppConfig.screenHeight = ScreenUtils.getScreenHeight();
        startBackgroundTask();
    }

    public static void launchGameWithCheck(Context context, int gameID, String startupFile) {
        launchGame(context, gameID, startupFile);
    }

    /**
     * Sets costs from the grade: game 1 costs 40 coins with an active grade and 60 without. Any
     * other ID except 2 costs 30 or 50, passed as netbarConsume; for example ID 3 with no active
     * grade checks 50. Game 2 is free in release builds. In debug builds, game 2 first shows an ad
     * offer, whose confirm button runs through AdCloseCallback with FreeTrialRewardCallback.
     */
    public static void launchGame(Context context, int gameID, String startupFile) {
        if (gameID != 2) {
            int gameConsume;
            int netbarConsume;
            if (gameID == 1) {
                if (isGradeActive()) {
                    gameConsume = 40;
                } else if (!isGradeActive()) {
                    gameConsume = 60;
                } else {
                    gameConsume = 0;
                }
                netbarConsume = 0;
            } else if (isGradeActive()) {
                gameConsume = 0;
                netbarConsume = 30;
            } else if (!isGradeActive()) {
                gameConsume = 0;
                netbarConsume = 50;
            } else {
                gameConsume = 0;
                netbarConsume = 0;
            }
            launchCloudPc(context, gameID, startupFile, false, gameConsume, netbarConsume);
        } else if (!BaseApplication.debugEnabled) {
            launchCloudPc(context, gameID, startupFile, false, 0, 0);
        } else {
            MobclickAgent.onEvent(context, "Free_experience");
            AdCloseCallback adCloseCallback = new AdCloseCallback(context, "", new FreeTrialRewardCallback(context, gameID, startupFile));
            new CommonDialog(context)
                    .setContentText(context.getString(R.string.tip))
                    .setHtmlContent("观看广告视频后即可免费体验游戏，现在要开始体验吗?")
                    .setRightButton(context.getString(R.string.confirm), new ConfirmFreeTrialListener(adCloseCallback))
                    .setLeftButton(context.getString(R.string.cancel), new CancelFreeTrialListener()).show();
        }
    }

    public static void launchCloudPc(Context context, int gameID, String startupFile, boolean landscape, int gameConsume, int bestEffortConsume) {
        // Game 1 maps to PRODUCT104, game 2 to PRODUCT105, and every other ID to PRODUCT103.
        String productCode = "PRODUCT103";
        if (gameID == 1) {
            productCode = "PRODUCT104";
        } else if (gameID == 2) {
            productCode = "PRODUCT105";
        }
        // When already logged in, the SDK's connect status goes to ServiceUseStatusHandler with
        // the same arguments; otherwise the balance and phone checks run first.
        if (DLPcProviderApi.getInstance().isLogin()) {
            DLPcProviderApi.getInstance().getConnectStatus(context, productCode,
                    new ServiceUseStatusHandler(context, gameID, startupFile, productCode, landscape, gameConsume, bestEffortConsume));
        } else {
            AppHelper.checkAndLaunchGame(context, gameID, startupFile, productCode, landscape, gameConsume, bestEffortConsume);
        }
    }

    public static void launchCloudPcWithConfig(Context context, String path) {
        // With no saved value, the ID is 0, which takes the general pricing path in launchGame.
        int resId = SpUtils.getInstance().getInt("CloudComputer_config", 0);
        launchGameWithCheck(context, resId, path);
    }

    public static void showQqGroupDialog(final Context context, final String url) {
        MobclickAgent.onEvent(context,"QQgroup_boot");
        // Confirming plays an ad, and OpenUrlRewardCallback receives the URL to open afterwards.
        AdCloseCallback adCloseCallback = new AdCloseCallback(context, "", new OpenUrlRewardCallback(context, url));
        new CommonDialog(context)
                .setContentText(context.getString(R.string.tip))
                .setHtmlContent("有问题需要联系客服QQ？先看段视频再联系我们吧！")
                .setRightButton(context.getString(R.string.confirm), new ConfirmAdDialogListener(adCloseCallback))
                .setLeftButton(context.getString(R.string.cancel), new CancelDialogListener()).show();
    }

    public static boolean isNightTime() {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("");
        try {
            Date mNowDate = mDateFormat.parse(mDateFormat.format(new Date()));
            Date mStartTime = mDateFormat.parse("00:00");
            Date mEndTime = mDateFormat.parse("05:00");
            Date mStartTime2 = mDateFormat.parse("23:00");
            Date mEndTime2 = mDateFormat.parse("24:00");

            if (AppHelper.isBetween(mNowDate, mStartTime, mEndTime)) {
                return true;
            }

            return AppHelper.isBetween(mNowDate, mStartTime2, mEndTime2);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isQqInstalled(Context context) {
        // True for the first installed package whose name contains both fixed substrings. A null
        // list gives false.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(
                0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                PackageInfo packageInfo = packageInfoList.get(i);
                String packName = packageInfo.packageName;

                if (packName.contains("com.tencent.") && packName.contains("qq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showMessageDialog(Context context, String message) {
        new CommonDialog(context)
                .setContentText(context.getString(R.string.tip))
                .setHtmlContent(message)
                .setRightButton(context.getString(R.string.confirm), new MessageConfirmListener())
                .setLeftButton(context.getString(R.string.cancel), new MessageCancelListener()).show();
    }

    /**
     * Every call updates lastClickTime, even when it returns true, so taps kept under a second
     * apart keep returning true. The first call compares against 0 and returns false.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        lastClickTime = time;
        if (diff < 1000) {
            return true;
        }
        return false;
    }

    /**
     * Shown whenever checkAndLaunchGame finds too few coins.
     */
    public static void showRechargeDialog(Context context) {
        new CommonDialog(context)
                .setContentText(context.getString(R.string.tip))
                .setHtmlContent("您的魔币余额不足，充值后即可畅玩电脑游戏，您也可以选择“试玩”进行体验，您想现在就充值吗？")
                .setRightButton(context.getString(R.string.confirm), new RechargeClickListener(context))
                .setLeftButton(context.getString(R.string.cancel), new DefaultDialogClickListener(context)).show();
    }

    public static boolean isLoggedIn() {
        // False for a null or empty user name.
        return !TextUtils.isEmpty(UserInfo.getInstance().getUserName());
    }

    public static boolean isPackageNameValid() {
        String str = "";
        str += "an." + "int";
        str += "ernetbar";
        return str.equals("com.dorlatra.internetbar");
    }
}
