/*
 * Shows a web page named in the launching intent inside an X5 web view, and gives that page a
 * JavaScript bridge. Through the bridge the page can open links, check for or launch packages,
 * start tasks, and download and install packages. initData reads the intent, builds and configures
 * the web view, then wires the retry view. The web and chrome clients set the shared pageLoaded
 * flag from progress, finished pages and errors, and updateLoadingView turns that flag into either
 * the page or the failure view. An event bus subscription, registered in initWebView and released
 * in onDestroy, reloads the turntable page when task info is refreshed.
 */
package com.dorlatra.internetbar.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlatra.internetbar.R;
import com.dorlatra.internetbar.base.BaseActivity;
import com.dorlatra.internetbar.di.AppComponent;
import com.dorlatra.internetbar.di.UiComponent;
import com.dorlatra.internetbar.presenter.ContextApiPresenter;
import com.dorlatra.internetbar.services.DownloadService;
import com.dorlatra.internetbar.utils.AppConfig;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.FileUtil;
import com.dorlatra.internetbar.utils.NetworkUtils;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.utils.X5WebView;
import com.dorlatra.internetbar.view.ApiView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the bridge object, so script in whatever page the view is showing can
 * call each method marked JavascriptInterface below.
 */
@SuppressLint(value = {"JavascriptInterface", "SetJavaScriptEnabled"}) public class IntegralActivity extends BaseActivity<ContextApiPresenter> implements ApiView {
    X5WebView webView;
    private final Activity activity = this;
    private WebSettings webSettings;
    // Becomes true once progress passes 30 or a page finishes with a title other than a known
    // error title, and load errors clear it. updateLoadingView reads it to choose between the page
    // and the failure view.
    private boolean pageLoaded;
    // Starting address from the intent's "url" extra. It stays null when that extra is missing or
    // empty, and then no page is loaded. InstallAPP also compares page hosts against its host.
    private String url;
    // The page shown now, set at each page start and read on the bridge's thread
    private volatile String pageUrl;
    // From the intent's "singleWindow" extra, false by default. It decides whether followed http
    // links stay in this view or go to AppHelper.openUrl.
    private boolean singleWindow;
    @Bind(value = {R.id.ll_integral_share}) View ll_Share;
    @Bind(value = {R.id.ll_fail_loading}) LinearLayout ll_fail_loading;
    @Bind(value = {R.id.ll_webcontent}) LinearLayout ll_webcontent;
    @Bind(value = {R.id.notify_view}) View notify_view;
    @Bind(value = {R.id.notify_view_text}) TextView notify_view_text;

    public IntegralActivity() {
        super();
    }

    private void configWebSettings(X5WebView view) {
        this.webSettings = view.getSettings();
        // Exposes the bridge methods to page script under the name "android", so a page calls for
        // example android.CheckInstall(name).
        this.webView.addJavascriptInterface(this, "android");
        // Prefers cached content when offline and uses default loading when online.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            this.webSettings.setCacheMode(1);
        }
        else {
            this.webSettings.setCacheMode(-1);
        }

        this.webSettings.setDatabaseEnabled(true);
        this.webSettings.setAppCacheEnabled(true);
        // 83886080 bytes is 80 × 1024 × 1024, that is 80 MiB.
        this.webSettings.setAppCacheMaxSize(83886080L);
        String cachePath = this.getApplicationContext().getDir("cache", 0).getPath();
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setAppCachePath(cachePath);
        String databasePath = view.getContext().getDir("database", 0).getPath();
        this.webSettings.setDatabasePath(databasePath);
        try {
            // A failure to enable script is swallowed here, and onPageStarted enables script again
            // for every page.
            this.webSettings.setJavaScriptEnabled(true);
        }
        catch(Exception e) {
        }

        this.webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        if(Build.VERSION.SDK_INT >= 11) {
            this.webSettings.setDisplayZoomControls(false);
        }

        this.webSettings.setPluginState(WebSettings.PluginState.ON);
        // Because this call is made last, no-cache is the mode in effect when loading starts.
        this.webSettings.setCacheMode(2);
        this.webSettings.setDomStorageEnabled(true);
        if(Build.VERSION.SDK_INT >= 21) {
            // Mode 1 is the platform's never-allow value, so an https page loads no http
            // subresources.
            this.webSettings.setMixedContentMode(1);
        }
    }

    private void readIntent() {
        Intent intent = this.getIntent();
        if(intent != null) {
            String urlExtra = intent.getStringExtra("url");
            // singleWindow is read even when the url extra is missing.
            this.singleWindow = intent.getBooleanExtra("singleWindow", false);
            if(!TextUtils.isEmpty(urlExtra)) {
                this.url = urlExtra;
            }
        }
    }

    private void scheduleLoadCheck() {
        // A new Handler binds to the calling thread's looper, so this must be called on the main
        // thread. ShowNotifyRunnable then runs 200 ms later.
        new Handler().postDelayed(new ShowNotifyRunnable(this), 200);
    }

    private void initWebView() {
        // The subscription is registered before the early return below, so it exists in both paths
        // that onDestroy later unregisters.
        EventBus.getDefault().register(this);
        this.webView = new X5WebView(this);
        this.webView.setBackgroundColor(-1);
        this.webView.setInitialScale(30);
        // 130 is the platform's FOCUS_DOWN direction.
        this.webView.requestFocus(130);
        this.webView.requestFocusFromTouch();
        this.webView.setOnTouchListener(new IntegralTouchListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        this.ll_webcontent.addView(this.webView, params);
        this.configWebSettings(this.webView);
        // With no address the view stays blank and gets no clients. pageLoaded is still false, so
        // updateLoadingView shows the failure view and schedules a check.
        if(TextUtils.isEmpty(this.url)) {
            this.updateLoadingView();
            this.scheduleLoadCheck();
            return;
        }

        this.webView.loadUrl(this.url);
        this.webView.setWebViewClient(new IntegralWebViewClient());
        this.webView.setWebChromeClient(new IntegralChromeClient());
        this.webView.setDownloadListener(new IntegralDownloadListener(this));
        this.webView.requestFocus();
        this.onWebViewReady();
    }

    /**
     * A page has started loading: the failure view from an earlier attempt goes.
     */
    private void onWebViewReady() {
        this.ll_fail_loading.setVisibility(View.GONE);
    }

    /**
     * Shows the web view while its page is good and hides a failed one.
     */
    private void resetWebView() {
        if(this.webView != null) {
            this.webView.setVisibility(this.pageLoaded ? View.VISIBLE : View.GONE);
        }
    }

    private void initRetryListener() {
        this.ll_fail_loading.setOnClickListener(new IntegralClickListener(this));
    }

    // Installs the file if it was already downloaded, otherwise starts the download service
    final void downloadOrInstall(String fileUrl) {
        // A url that DownloadService already lists is not started twice; the user is told to wait
        // instead.
        if(DownloadService.downloadingUrls.contains(fileUrl)) {
            ToastUtils.showLongToast("正在下载，请稍等");
        }
        else {
            String filePath = Environment.getExternalStoragePublicDirectory("Download").getAbsolutePath();
            filePath = filePath + fileUrl.substring(fileUrl.lastIndexOf("/"));
            if(new File(filePath).exists()) {
                FileUtil.installApk(this.activity, filePath);
            }
            else {
                ToastUtils.showLongToast("开始下载文件");
                Intent intent = new Intent(this.activity, DownloadService.class);
                intent.putExtra("url", fileUrl);
                this.activity.startService(intent);
            }
        }
    }

    // Loads any link the page passes into this same view. Later pages count for InstallAPP only if
    // they are on the starting host.
    @JavascriptInterface public void Browser(String link) {
        this.webView.loadUrl(link);
    }

    @JavascriptInterface public void CheckInstall(String packageName) {
        // Runs on the bridge's thread, so the check result goes to CheckInstallJsRunnable through
        // post, which runs it on the view's thread.
        this.webView.post(new CheckInstallJsRunnable(this, AppHelper.isPackageInstalled(this.activity, packageName)));
    }

    @JavascriptInterface public void GoTask(String task) {
        AppHelper.openTask(this, task);
    }

    // Only a page on the host this screen was opened with may download and install packages, not
    // one reached from it by a link or Browser()
    @JavascriptInterface public void InstallAPP(String fileUrl) {
        String host = this.pageUrl == null ? null : Uri.parse(this.pageUrl).getHost();
        if((host != null) && (host.equalsIgnoreCase(Uri.parse(this.url).getHost()))) {
            this.downloadOrInstall(fileUrl);
        }
    }

    @JavascriptInterface public void OpenAPP(String packageName) {
        AppHelper.launchApp(((Context)this), packageName);
    }

    @Override
    public void loadData() {
        this.presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Order matters here. The url must be read before initWebView decides whether to load, and
        // the bound failure view is used by both later steps.
        this.readIntent();
        this.initWebView();
        this.initRetryListener();
    }

    @Override
    public void initToolbar() {
        this.toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        this.toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
    }

    public void updateLoadingView() {
        LinearLayout failView = null;
        // The loaded branch shows the web view and hides the failure view. Exceptions from
        // resetWebView are swallowed so the failure view is still hidden.
        if(this.pageLoaded) {
            try {
                this.resetWebView();
            }
            catch(Exception e) {
            }

            failView = this.ll_fail_loading;
            if(failView == null) {
                return;
            }

            // 8 is View.GONE.
            failView.setVisibility(8);
        }
        else {
            // The not-loaded branch schedules another check in 200 ms and shows the failure view
            // (0 is View.VISIBLE).
            this.scheduleLoadCheck();
            failView = this.ll_fail_loading;
            if(failView == null) {
                return;
            }

            failView.setVisibility(0);
        }
    }

    @Override
    protected void injectDependencies(AppComponent appComponent) {
        UiComponent.Builder builder = UiComponent.builder();
        builder.setComponent(appComponent);
        builder.build().inject(this);
    }

    public void reloadPage() {
        // Without a network nothing reloads; only a delayed check is scheduled.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            this.scheduleLoadCheck();
        }
        else if(this.webView != null) {
            this.webView.reload();
            // The page is marked loaded at once, before any progress arrives. An error during the
            // reload clears the flag again through onReceivedError.
            this.pageLoaded = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    // EventBus delivers this on the main thread. The page reloads only for a "refresh_taskinfo"
    // event, and only when this screen was opened on an address containing the turntable url;
    // AppHelper.buildUrlWithUser builds the address loaded.
    @Subscribe(threadMode = ThreadMode.MAIN) public void message(String event) {
        if(("refresh_taskinfo".equals(event)) && ((this.url != null) && (this.url.contains(AppConfig.turntableUrl)))) {
            this.webView.loadUrl(AppHelper.buildUrlWithUser(AppConfig.turntableUrl));
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if(this.webView.canGoBack()) {
            this.webView.goBack();
        }
        else {
            this.finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, message() is no longer called once the web view is dropped below.
        EventBus.getDefault().unregister(this);
        try {
            this.webView = null;
            this.ll_webcontent = null;
        }
        catch(Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    class IntegralChromeClient extends WebChromeClient {
        private IntegralChromeClient() {
            super();
        }

        @Override
        public boolean onJsAlert(WebView view, String pageUrl, String message, JsResult result) {
            try {
                // A script alert becomes a snackbar with a confirm action, and both listeners get
                // the JsResult. Returning true means the view shows no dialog of its own.
                ToastUtils.showSnackbar(IntegralActivity.this, message, "确定", new JsPromptConfirmListener(this, result), new JsPromptCancelListener(this, result));
            }
            catch(Exception e) {
            }

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String pageUrl, String message, JsResult result) {
            // A confirm takes the same snackbar path with its own pair of listeners.
            ToastUtils.showSnackbar(IntegralActivity.this, message, "确定", new JsAlertConfirmListener(this, result), new JsAlertCancelListener(this, result));
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Progress above 30 counts as loaded. At 31 the flag turns true and updateLoadingView
            // hides the failure view before the page finishes.
            if(progress > 30) {
                IntegralActivity.this.pageLoaded = true;
                IntegralActivity.this.updateLoadingView();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar follows each page's title.
            IntegralActivity.this.toolbar.setTitle(title);
        }
    }

    private class IntegralWebViewClient extends WebViewClient {
        IntegralWebViewClient() {
            super();
        }

        @Override
        public void onLoadResource(WebView view, String resourceUrl) {
            super.onLoadResource(view, resourceUrl);
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // A finished load counts as a success unless the view's title is one of the error page
            // titles, in Chinese or English.
            IntegralActivity.this.pageLoaded = true;
            String title = view.getTitle();
            if(("找不到网页".equals(title)) || ("Webpage not available".equalsIgnoreCase(title))) {
                IntegralActivity.this.pageLoaded = false;
            }

            IntegralActivity.this.updateLoadingView();
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            IntegralActivity.this.pageUrl = pageUrl;
            // Script is switched on again for every page that starts.
            view.getSettings().setJavaScriptEnabled(true);
            if(IntegralActivity.this.webView != null) {
                // The share bar appears only on pages whose lowercased address contains the
                // invite-friend task path, and every other page hides it.
                IntegralActivity.this.ll_Share.setVisibility((pageUrl.toLowerCase().contains("/tasks/invite_friend.aspx") ? 0 : 8));
                IntegralActivity.this.webView.setVisibility(0);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error hides the web view and shows the failure view, which also schedules a
            // check.
            IntegralActivity.this.pageLoaded = false;
            IntegralActivity.this.resetWebView();
            IntegralActivity.this.updateLoadingView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading a page whose certificate failed validation.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            // Non-http links are handed to other apps as intents
            if((link != null) && ((!link.toLowerCase().startsWith("http:")) && (!link.toLowerCase().startsWith("https:")))) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so "intent:" uris are parsed into their
                    // full intent. A plain uri such as "tel:123" becomes a view intent for that
                    // uri. Failures are swallowed, and the link is still consumed.
                    Intent intent = Intent.parseUri(link, 1);
                    IntegralActivity.this.startActivity(intent);
                }
                catch(Exception e) {
                }

                return true;
            }

            // Both branches return true, so the view never loads an http link on its own: the link
            // is either loaded here explicitly or handed to AppHelper.openUrl.
            if(IntegralActivity.this.singleWindow) {
                view.loadUrl(link);
            }
            else {
                AppHelper.openUrl(IntegralActivity.this.activity, link, true);
            }

            return true;
        }
    }

}
