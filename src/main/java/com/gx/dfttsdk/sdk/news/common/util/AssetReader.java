/*
 * Reads a text asset on a background thread and hands its contents to a callback. Each call starts
 * its own single-thread executor, which is shut down after its one task has run.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AssetReader {

    public interface Callback2{
        void onResult(String content);
    }

    public static void readAssetAsync(final Context context, final String fileName, final Callback2 callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                try {
                    InputStream stream = context.getResources().getAssets().open(fileName);
                    InputStreamReader streamReader = new InputStreamReader(stream);
                    BufferedReader bufferedReader = new BufferedReader(streamReader);
                    String content = null;
                    // Lines are appended without their line breaks, so a multi-line asset arrives
                    // as one joined string.
                    while ((content = bufferedReader.readLine()) != null) {
                        sb.append(content);
                    }
                    streamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // The callback runs in finally on the worker thread, not the caller's thread.
                    // It receives an empty or partial string when opening or reading the asset
                    // fails.
                    if(callback != null){
                        callback.onResult(sb.toString());
                    }
                    if (executorService != null && !executorService.isShutdown()) {
                        executorService.shutdown();
                    }
                }
            }
        });
    }

}
