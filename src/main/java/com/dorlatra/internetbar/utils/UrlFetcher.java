/*
 * Requests a url with a shared OkHttp client and pulls the first title element out of the reply
 * body. It then delivers that title, wrapped in title tags, to the dispatcher's listeners on the
 * main thread. fetchUrl shows the non-cancelable dialog first and deliver dismisses it. A failed
 * request, an unreadable body and a missing title each still end in a delivery.
 */
package com.dorlatra.internetbar.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls a portal page that answers in its title ("cmd:..." or a code) while a waiting dialog
 * shows, and hands the title, as "&lt;title&gt;...&lt;/title&gt;", to the listener on the main
 * thread. A failed call hands on an empty title.
 */
public class UrlFetcher {

    /**
     * The pattern is lazy, case-insensitive and lets the dot match newlines. So "<TITLE>\n cmd:ok
     * </TITLE>" yields "cmd:ok" after the trim, and only the first title counts.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * One static client serves every fetcher, so all fetchers share its connection pool and
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final ProgressDialog dialog;
    /**
     * The enqueue callbacks run on OkHttp's threads. This handler moves delivery onto the main
     * thread, where the dialog and the listeners are touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventPool.EventDispatcher dispatcher = new EventPool().new EventDispatcher();

    public UrlFetcher(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
    }

    public void setListener(EventPool.OperateListener listener) {
        dispatcher.addListener(listener);
    }

    public void setOnGetTitleListener(EventPool.OperateListener listener) {
        setListener(listener);
    }

    public void VisitUrl(String url) {
        fetchUrl(url);
    }

    public void fetchUrl(String url) {
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the screen is gone; the answer still reaches the listener
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver("");
                    return;
                }
                Matcher m = TITLE.matcher(body);
                deliver(m.find() ? m.group(1).trim() : "");
            }
        });
    }

    private void deliver(final String title) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing())
                    dialog.dismiss();
                dispatcher.fire("<title>" + title + "</title>");
            }
        });
    }
}
