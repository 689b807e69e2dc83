/*
 * Runs a web-based payment in a WebView. pay() checks that a required package is installed, shows
 * a cancelable loading dialog, derives an order id from the user name and current time, and loads
 * the payment page. Page JavaScript reports back through PayResultBridge, which posts a
 * PayResultTask to the UI thread.
 */
package com.dorlatra.internetbar.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlatra.internetbar.bean.UserInfo;
import com.dorlatra.internetbar.callback.ResultCallback;
import com.dorlatra.internetbar.utils.AppHelper;
import com.dorlatra.internetbar.utils.ToastUtils;
import com.dorlatra.internetbar.view.loadding.CustomDialog;

public class WebPayUtils {

    WebView webView;
    Context context;
    private ResultCallback callback;
    CustomDialog loadingDialog;

    public WebPayUtils(Context context) {
        this.context = context;
    }

    public void pay(String pay, final ResultCallback callback) {
        if(!AppHelper.isPackageInstalled(context,"com.tencent.mm")){
            ToastUtils.showLongToast("");
            return;
        }
        this.callback = callback;
        // Any earlier dialog is dismissed first so only one stays visible; the cast below requires
        // context to be an Activity.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        loadingDialog = CustomDialog.create((Activity) context);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        final String orderId=AppHelper.md5WithSalt(UserInfo.getInstance().getUserName()+System.currentTimeMillis());
        // Built once per instance, so PayWebViewClient keeps the orderId of the first pay() call,
        // while later calls carry their new id only in the URL.
        if(webView == null){
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true); // 设置js可用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0 及以上
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //调用微信浏览器支付，关键代码：添加安卓支付接口
            webView.addJavascriptInterface(new PayResultBridge(), "PayResult");
            webView.setWebViewClient(new PayWebViewClient(this, orderId));
            WebChromeClient wvcc = new WebChromeClient(); // 辅助WebView处理JS的对话框，网站图标，网站标题等
            webView.setWebChromeClient(wvcc);
        }


        String payUrl = "http://pcgame.example/api/WeiChatPayStart.aspx?p=" + pay + "" + orderId;
        webView.loadUrl(payUrl);

    }


    public class PayResultBridge {
        @JavascriptInterface
        public void getPayResult(String str){

            // Bridge calls arrive on a WebView background thread, so the task is posted to the UI
            // thread; str is not passed on.
            AppHelper.postToUi(new PayResultTask(this));
        }
    }
}
