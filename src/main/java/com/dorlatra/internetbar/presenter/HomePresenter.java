/*
 * Presenter for the home GameView that loads games, news, version and user info through ApiClient;
 * each subscriber calls back into this presenter, and every subscription is registered via
 * addSubscription. The version path can open an update dialog whose button leads to
 * downloadOrInstall. The configuration dialog shares selectedConfig with its listeners:
 * showConfigDialog seeds it, item clicks overwrite it and confirm reports it. Several members cast
 * view to Context or Activity, so the attached GameView must be an Activity.
 */
package com.dorlatra.internetbar.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dorlatra.internetbar.BaseApplication;
import com.dorlatra.internetbar.ad.ActivityStack;
import com.dorlatra.internetbar.api.ApiClient;
import com.dorlatra.internetbar.base.BasePresenter;
import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.bean.VersionInfo;
import com.dorlatra.internetbar.services.DownloadService;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.CacheUtils;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.SpUtils;
import com.dorlatra.internetbar.utils.StringUtils;
import com.dorlatra.internetbar.view.GameView;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<GameView> {
    private boolean loading = false;
    public boolean pendingRefresh = false;
    // 选择的配置
    int selectedConfig;
    private int lastIndex = -1;
    private Handler handler = ActivityStack.getHandler();
    /**
     * Package-private so GameListSubscriber and HomeNewsSubscriber can hand it to CacheManager.
     */
    Context context;
    private ApiClient apiService;

    @Inject
    public HomePresenter(Context context, ApiClient apiService) {
        this.context = context;
        this.apiService = apiService;
    }

    /**
     * Called by HomeVersionSubscriber; the dialog appears only when parseVersionCode of the server
     * code differs from 22, and its message puts the version name and the formatted memo on
     * separate lines.
     */
    void showUpdateDialog(VersionInfo versionInfo) {
        String versionCode = versionInfo.getVersionCode();
        String url = versionInfo.getUrl();
        if (StringUtils.parseVersionCode(versionCode) != 22)
            new AlertDialog.Builder(((Context) view))
                    .setTitle("发现新版本，建议立即更新")
                    .setMessage("版本名称：" + versionInfo.getVersion() + "\n" +
                            StringUtils.formatMemo(versionInfo.getVersionMemo()))
                    .setPositiveButton("更新", new HomeUpdateClickListener(this, url))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
    }

    /**
     * The local path is AppConfig.cachePath plus the URL's tail from its last '/', slash included,
     * so a URL ending "/a/app.apk" gives cachePath + "/app.apk". An existing file is installed;
     * otherwise DownloadService starts with the URL in the "url" extra. A URL with no '/' makes
     * lastIndexOf return -1, and substring then throws.
     */
    final void downloadOrInstall(String url) {
        String filename = AppConfig.cachePath;
        filename += url.substring(url.lastIndexOf("/"));
        File file = new File(filename);
        if (file.exists()) {
            FileUtil.installApk(context, filename);
        } else {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            context.startService(intent);
        }
    }

    /**
     * 复制文本到剪贴板
     */
    public void copyToClipboard(String content) {
        // TextUtils.isEmpty also covers null, so null or "" leaves the clipboard untouched.
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(content);
        }
    }

    /**
     * Requests the game bean with id "1" and passes manual through to GameStartObserver unchanged.
     */
    public void loadConfig(boolean manual) {
        Subscription configSubscription = apiService.getGameBean("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameStartObserver(this, manual));
        addSubscription(configSubscription);

    }

    /**
     * 获取版本更新信息
     */
    public void loadVersion() {
        // Runs on a new thread rather than the io scheduler; HomeVersionSubscriber ignores errors,
        // so a failed check stays silent.
        Subscription versionSubscription = apiService.getVersionInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeVersionSubscriber(this));
        addSubscription(versionSubscription);
    }

    /**
     * 加载游戏列表
     */
    public void loadGames() {
        Subscription subscription = apiService.getGameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameListSubscriber(this));
        addSubscription(subscription);
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // The key joins a fixed prefix with the stored user name, so each account has its own
        // cache entry.
        String cacheKey = "getUserInfo" + UserInfo.getSPUserName();
        Observable<UserInfo> from_server = apiService.getUserInfo(UserInfo.getSPUserName()).compose(CacheUtils.cacheTransformer(cacheKey));
        // concat subscribes to the server only after the cache stream completes, so
        // GameUserInfoObserver can get the cached UserInfo first and the fresh one after it.
        Observable<UserInfo> concat = Observable.concat(CacheUtils.loadCache(cacheKey, UserInfo.class), from_server);

        Subscription subscription = concat.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameUserInfoObserver(this));
        addSubscription(subscription);
    }

    /**
     * 加载公告
     */
    public void loadNews() {
        Subscription newsSubscription = apiService.getNews()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeNewsSubscriber(this));
        addSubscription(newsSubscription);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfoIfLoggedIn() {
        if (AppHelper.isLoggedIn()) {
            loadUserInfo();
        }
    }

    public boolean confirmExit() {
        return BaseApplication.confirmExit((Activity) HomePresenter.this.view);
    }

    public void switchConfiguration() {
        showConfigDialog();
    }

    public void showConfigDialog() {
        String[] configs = {"标配(性价比不二之选)", "高配(高能独显 吃鸡不卡)"};
        // The dialog opens with the saved choice checked (default 0); nothing is written back
        // here, since the view handles onConfigSelected.
        selectedConfig = SpUtils.getInstance().getInt("CloudComputer_config", 0);
        new AlertDialog.Builder((Activity) HomePresenter.this.view)
                .setTitle("切换电脑配置")
                .setSingleChoiceItems(configs, selectedConfig, new ChoiceClickListener(this))
                .setPositiveButton("确认", new ConfirmClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this))
                .create().show();
    }
}
