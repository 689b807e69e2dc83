/*
 * A package-private singleton that forwards statistics listener registration to NewsSdkReleaser
 * and offers a static helper for reporting events. The helper needs no instance: it reads the
 * application context from DFTTSdkNews and passes the tag and event on to StatisticsReporter.
 */
package com.gx.dfttsdk.sdk.news.business.dfttmanager.statics;

import android.app.Application;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.release.NewsSdkReleaser;
import com.gx.dfttsdk.sdk.news.business.statics.presenter.StatisticsReporter;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.listener.statics.StaticsListener;

/**
 * StaticsManager
 */
class StaticsManager {
    private static StaticsManager instance;
    private NewsSdkReleaser delegate;

    private StaticsManager() {
        delegate = NewsSdkReleaser.getInstance();
    }

    /**
     * Created lazily; the instance is built under the class lock after a second null check.
     */
    public static StaticsManager getInstance() {
        if (null == instance) {
            synchronized (StaticsManager.class) {
                if (null == instance) {
                    instance = new StaticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册监听
     */
    public void addListener(StaticsListener listener) {
        delegate.addListener(listener);
    }

    /**
     * Silently does nothing when there is no application context or when the tag or event is
     * empty. An empty string is always passed as the third argument to reportEvent.
     */
    public static void report(String tag, String event) {
        Application context = DFTTSdkNews.getInstance().getContext();
        if (null == context) return;
        if (StringUtils2.isEmpty(tag) || StringUtils2.isEmpty(event)) return;
        StatisticsReporter.reportEvent(context, tag, "", event);
    }

    /**
     * 取消监听
     */
    public void removeListener(StaticsListener listener) {
        delegate.removeListener(listener);
    }
}
