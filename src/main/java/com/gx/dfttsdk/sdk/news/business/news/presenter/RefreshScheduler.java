/*
 * Decides when a news list should refresh itself and calls a RefreshListener on the main thread
 * when that time comes. The interval, in seconds, comes from shared preferences or from cloud
 * control (default 5400); it is converted to milliseconds, and scheduling starts the first time it
 * is known. A single-thread scheduled executor then ticks once per interval and posts a check to
 * the main handler. isRefreshDue compares the current time with a last-refresh timestamp stored
 * for each cache suffix and stamps it again when it fires. Each getInstance call creates a
 * separate scheduler, so callers must keep the instance they configured.
 */
package com.gx.dfttsdk.sdk.news.business.news.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gx.dfttsdk.news.core_framework.common.net.listener.SimpleCallback;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;
import com.gx.dfttsdk.news.core_framework.utils.PrefsUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.ParseUtils;
import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils2;
import com.gx.dfttsdk.sdk.news.business.cloudctrl.CloudCtrlLoader;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.NewsMemoryConfig;
import com.gx.dfttsdk.sdk.news.serverbean.DfttCloudCtrl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * 此类即：DFTT刷新，非ad刷新-开始
 */
public class RefreshScheduler{

    private NewsMemoryConfig sdkGlobal;
    private Handler handler;
    private String cacheSuffix;
    private long refreshIntervalMillis = 0;
    private long millisPerSecond = 1000;
    private ScheduledExecutorService executor;
    private RefreshListener listener;
    private boolean firstRefreshDone = false;//第⼀次直接从通信的refreshtime，后⾯从缓存
    /**
     * Set once the interval came from preferences or a successful cloud fetch, making later
     * loadRefreshTime calls return at once; a failed fetch leaves it false so the next call tries
     * again.
     */
    private boolean refreshSucceeded = false;

    private RefreshScheduler() {}

    /**
     * True from a startScheduling call until the next stopScheduling, which prevents a second
     * periodic task.
     */
    private boolean scheduled = false;
    public static RefreshScheduler getInstance(){
        return new RefreshScheduler();
    }

    /**
     * 刷新时间相关一些配置，一板刷新时间和刷新时间缓存
     */
    private void loadRefreshTime(RefreshTimeCallback callback){
        if(refreshSucceeded){//如果刷新成功，直接返回
            return;
        }
        final Context context = DFTTSdkNews.getInstance().getContext();

        String refreshTime = PrefsUtils.getString(context, "sdk_full_refresh_time");
        if(ParseUtils.parseLong(refreshTime)>0l){
            applyRefreshTime(refreshTime, callback);
            refreshSucceeded = true;
            return;
        }

        CloudCtrlLoader.getInstance().fetchCtrl(hashCode(), new SimpleCallback<DfttCloudCtrl, String>(){

            @Override
            public void onSuccess(String tag, DfttCloudCtrl data, @Nullable Response response) {
                // A blank or missing cloud value falls back to 5400 seconds, that is 90 minutes.
                String refreshTime = ObjectUtils.isEmpty(data) || StringUtils2.isEmpty(StringUtils2.trim(data.refreshTime)) ? "5400" : data.refreshTime;
                applyRefreshTime(refreshTime, callback);
                refreshSucceeded = true;
            }

            @Override
            public void onError(String tag, String msg, @Nullable Response response, @Nullable Exception exception) {
                String refresh = PrefsUtils.getString(context, "sdk_full_refresh_time");
                refresh = StringUtils2.isEmpty(refresh)?"5400":refresh;
                applyRefreshTime(refresh, callback);
                refreshSucceeded = false;
            }
        });
    }

    /**
     * 设置刷新时间，并缓存。
     */
    private void applyRefreshTime(String refreshTimeStr, RefreshTimeCallback callback) {
        PrefsUtils.putString(DFTTSdkNews.getInstance().getContext(), "sdk_full_refresh_time", refreshTimeStr);
        // Seconds to milliseconds: "5400" gives 5,400,000.
        refreshIntervalMillis = ParseUtils.parse(refreshTimeStr) * millisPerSecond;
        // Only the first applied value goes to the callback (in seconds) and starts scheduling.
        // Later values change refreshIntervalMillis, which a running executor uses only after
        // restartScheduling.
        if (!firstRefreshDone) {
            firstRefreshDone = true;
            if (callback != null){
                callback.onRefreshTime(ParseUtils.parseLong(refreshTimeStr));
            }
            restartScheduling();
        }
    }

    public interface RefreshTimeCallback{
        void onRefreshTime(long refreshTime);
    }

    /**
     * 上次刷新时间的缓存 key
     */
    @NonNull
    private String getCacheKey(){
        // One timestamp for each cache suffix, so each kind of list keeps its own last-refresh
        // time.
        return "com_gx_dfttsdk_sdk_news_cache_full_refresh_time_" + cacheSuffix;
    }

    private synchronized void notifyListener(){
        if(listener == null){
            return;
        }
        // onRefresh runs on the main thread, whichever thread found that the refresh was due.
        NewsMemoryConfig.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
    }

    /**
     * 设置监听器。
     */
    public void setListener(RefreshListener refreshListener){
        listener = refreshListener;
    }

    /**
     * 初始化数据，在外部指定那个类型的缓存需要使用本工具类
     */
    public void setCacheSuffix(String suffix) {
        cacheSuffix = suffix;
        // Called for its side effect: it stores the current time when this suffix has no timestamp
        // yet, and if the interval has already passed it stamps the time again without notifying
        // the listener.
        isRefreshDue();
    }

    /**
     * 初始化配置，并从缓存中读取刷新时间
     */
    public void setKeyAndLoad(String tag, RefreshTimeCallback callback) {
        cacheSuffix = tag;
        refreshIntervalMillis = ParseUtils.parse("") * millisPerSecond;
        loadRefreshTime(callback);
    }

    /**
     * 启动刷新功能。
     */
    public void startScheduling(){
        try{
            // Nothing is scheduled until a refresh interval has been applied.
            if(!firstRefreshDone){
                return;
            }

            if (scheduled){
                return;
            }

            if(executor == null){
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            // The first tick comes after one full interval and then one every interval; each tick
            // only moves to the main thread, where the due check and notification run.
            executor.scheduleAtFixedRate(new Runnable(){
                @Override
                public void run() {
                    if(sdkGlobal == null)
                        sdkGlobal = NewsMemoryConfig.getInstance();
                    if(handler == null){
                        handler = sdkGlobal.getMainHandler();
                    }
                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            if(isRefreshDue()){
                                notifyListener();
                            }
                        }
                    });
                }
            }, refreshIntervalMillis,refreshIntervalMillis, TimeUnit.MILLISECONDS);
        }catch (Exception e) {

        }
        scheduled = true;
    }

    /**
     * 停止刷新功能。
     */
    public void stopScheduling(){
        if(!firstRefreshDone){
            return;
        }
        if(executor == null){
            return;
        }
        try{
            if(!executor.isShutdown()){
                // shutdownNow drops pending ticks; setting the field to null makes the next start
                // build a new executor, because a shut-down one cannot accept tasks.
                executor.shutdownNow();
                executor = null;
            }
        }catch (Exception e) {}
        firstRefreshDone = true;
        scheduled = false;
    }


    /**
     * 重启刷新功能。
     */
    public void restartScheduling(){
        stopScheduling();
        startScheduling();
    }


    /**
     * 停止刷新，并将上次刷新时间设置为当前时间
     */
    public void resetRefreshTime(){
        // Scheduling stays stopped afterwards, and the stored timestamp becomes now, so the next
        // due check measures a full interval from this moment.
        loadRefreshTime(null);
        stopScheduling();
        Application context = DFTTSdkNews.getInstance().getContext();
        if(ObjectUtils.isEmpty(context)){
            return;
        }
        long cur = System.currentTimeMillis();
        PrefsUtils.putString(context, getCacheKey(), "" + cur);
    }

    /**
     * 尝试刷新：重启刷新，若刷新间隔已到期则通知监听器并返回 true。
     */
    public boolean tryRefreshNow(){
        loadRefreshTime(null);
        restartScheduling();
        if(isRefreshDue()){
            notifyListener();
            return true;
        }
        return false;
    }

    /**
     * 若 {@code 当前时间-上次刷新时间>=刷新间隔}（且两者均大于 0）则返回 true，并更新缓存中的刷新时间；<br/>
     * 否则，返回 false。
     */
    public synchronized boolean isRefreshDue(){

        long curTime = System.currentTimeMillis();

        Application context = DFTTSdkNews.getInstance().getContext();
        if(ObjectUtils.isEmpty(context)){
            return false;
        }

        // Holds the last refresh time in epoch milliseconds for this suffix.
        String nextTimpe = PrefsUtils.getString(context, getCacheKey());
        long nextTimpeLonge = ParseUtils.parseLong(nextTimpe);
        // A missing or non-positive timestamp is set to now, but this call still returns false
        // because the value already read stays non-positive.
        if(nextTimpeLonge<=0){
            PrefsUtils.putString(context, getCacheKey(), "" + System.currentTimeMillis());
        }

        // Example: interval 5,400,000 ms, stored 1,000,000, now 6,500,000; the difference
        // 5,500,000 reaches the interval, so it returns true and the stored time moves to the
        // current time.
        boolean due = curTime - nextTimpeLonge >= refreshIntervalMillis;
        final boolean val = due && refreshIntervalMillis > 0 && nextTimpeLonge>0;
        if(val) {
            PrefsUtils.putString(context, getCacheKey(), "" + System.currentTimeMillis());
        }
        return val;
    }



    /** 用于通知刷新的回调接口 */
    public interface RefreshListener{
        void onRefresh();
    }

}
