/*
 * Keeps the context given at construction and, on request, checks that the news SDK is ready
 * before building a fresh NewsFragment.
 */
package com.dorlatra.internetbar.provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.gx.dfttsdk.sdk.news.business.news.ui.NewsFragment;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;

/**
 * Hands the news SDK's news fragment (channel tabs and news lists) to the main screen's news tab.
 * The SDK must have been started by the Application (DFTTSdkNews.getInstance().init).
 */
public class FragmentProvider {

    private final Context context;

    public FragmentProvider(Context context) {
        this.context = context;
    }

    /** A new news fragment; fails when the news SDK was not started. */
    public Fragment createFragment() {
        // A null context from the SDK singleton means init has not run, so the call throws
        // IllegalStateException before any fragment is made.
        if (DFTTSdkNews.getInstance().getContext() == null) {
            throw new IllegalStateException("DFTTSdkNews.getInstance().init(...) must run before the news tab is made");
        }
        // Each call returns a new instance and never a cached one.
        return new NewsFragment();
    }

    public Context getContext() {
        return context;
    }
}
