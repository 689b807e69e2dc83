/*
 * WebViewClient for the payment page that cancels loads on SSL errors and intercepts URLs with
 * non-web schemes. Phone, SMS and payment-app schemes are sent to an external activity. The
 * WebView then loads an order-status page keyed by the trade number given at construction.
 */
package com.dorlatra.internetbar.pay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    private final WebPayUtils uutils;
    private final String out_trade_no;

    PayWebViewClient(WebPayUtils p, String moba_out_trade_no) {
        uutils = p;
        out_trade_no = moba_out_trade_no;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重载此方法用以实现自己的处理方式
        try {
            // Only URLs that do not start with http or ftp are examined; all others return false
            // and load in the WebView.
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                Uri uri = Uri.parse(url);

                // A URL with a scheme is consumed (returns true) even when it matches none of the
                // listed prefixes; in that case nothing is opened.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("dc:") || url.startsWith("wtai:")
                            || url.startsWith("weixin://")
                            || url.startsWith("alipays://") || url.startsWith("alipay://")
                            || url.startsWith("mqqapi://") || url.startsWith("wtloginmqq://") || url.startsWith("mqqwpa://")) {
                        // The loading dialog is closed before control passes to the external
                        // handler.
                        if (uutils.loadingDialog != null)
                            uutils.loadingDialog.dismiss();

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // This throws if no app handles the URI. The URL is still consumed and the
                        // status page below still loads.
                        try {
                            uutils.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }

                        // Points the WebView at the server's status page for this trade number, so
                        // the result is shown when the user returns.
                        uutils.webView.loadUrl("http://pcgame.example/api/WeiChatChecker.aspx?o=" + out_trade_no);
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
        }

        // Any exception while parsing or launching falls through to here, and the WebView loads
        // the URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
