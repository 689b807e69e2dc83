/*
 * Base for an SDK entry point that stores the Application and config, then runs a one-time setup:
 * it builds the global SdkConfig, can install a crash logger, configures the shared HttpRequest
 * client and syncs server time. coreInit runs initOutInter first, which checks and stores the
 * context and config, then initInter, which needs both to be set. The network settings come from
 * the four request fields, so their setters must be called before initialization to take effect.
 * Subclasses override the hook methods to react to time-sync results and permission events.
 */
package com.gx.dfttsdk.news.core_framework.base;

import android.app.Application;

import com.gx.dfttsdk.components.config.AbsCoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.CoreFrameworkFlags;
import com.gx.dfttsdk.news.core_framework.common.net.ServerTimeManager;
import com.gx.dfttsdk.news.core_framework.config.SdkConfig;
import com.gx.dfttsdk.news.core_framework.net.okhttputils.HttpRequest;
import com.gx.dfttsdk.news.core_framework.utils.ObjectUtils;

import java.io.InputStream;
import java.util.logging.Level;

public abstract class CoreFrameworkBase {
    protected Application mContext;
    protected boolean debug;
    /**
     * Guards initInter so that SdkConfig, the crash logger and the first network setup run only
     * once per instance.
     */
    private boolean isInstalled = false;
    protected AbsCoreFrameworkDFTTSdkConfig baseDFTTSdkConfig;
    private static final String TAG = "a";
    /**
     * Read only by initInter, so it must be set before coreInit for the crash logger to be
     * installed.
     */
    private boolean isSdkCrashHandler=false;
    /**
     * The three timeouts start at 60000 and go to HttpRequest in initNetwork; their setters accept
     * only positive values.
     */
    private long requestConnectTimeout = 60000L;
    private long requestReadTimeout = 60000L;
    private long requestWriteTimeout = 60000L;
    /**
     * Defaults to 3; setRequestRetryCount ignores values of zero or below.
     */
    private int requestRetryCount = 3;

    protected void destory() {
        if (isInstalled) {
        }
    }

    protected AbsCoreFrameworkDFTTSdkConfig getAbsCoreFrameworkDFTTSdkConfig() {
        return baseDFTTSdkConfig;
    }

    public Application getContext() {
        return mContext;
    }

    /**
     * initOutInter copies this result into the config, so the config receives null unless a
     * subclass overrides this method.
     */
    public String getCurrentLibraryPackageName() {
        return null;
    }

    public long getRequestConnectTimeout() {
        return requestConnectTimeout;
    }

    public long getRequestReadTimeout() {
        return requestReadTimeout;
    }

    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    public long getRequestWriteTimeout() {
        return requestWriteTimeout;
    }

    /**
     * initOutInter must have run first, because this reads mContext, debug and baseDFTTSdkConfig;
     * a null config would throw when the store directory is read.
     */
    protected void initInter() {
        if (!isInstalled) {
            CoreFrameworkFlags.setSdkConfig(new SdkConfig.Builder()
                    .setApplication(mContext)
                    .setDebug(debug)
                    .setLocalStoreDir(baseDFTTSdkConfig.getStoreDir()).build());

            if (isSdkCrashHandler()) {
                new LocalErrorLogger().init(mContext);
            }
            // Passes true, so the sync result reaches sdkHasInitTsFromNetSuccess or
            // sdkHasInitTsFromNetError.
            initNetwork(true);

            isInstalled = true;
        }
        // Runs on every call, including after installation, unlike the guarded block above.
        initOtherAfterPermissionAllGranted();
    }

    /**
     * Returns at once when no context is stored. Otherwise it applies the current timeout and
     * retry fields to the shared HttpRequest, then starts a server-time sync whose callbacks call
     * the outward hooks only when notifyResult is true.
     */
    protected void initNetwork(final boolean notifyResult) {
        if (ObjectUtils.isNull(mContext)) {
            return;
        }
        HttpRequest.getInstance().setCertificates(new InputStream[0]).setLogging(TAG, Level.INFO, debug)
                .setConnectTimeout(getRequestConnectTimeout()).setRetryCount(getRequestRetryCount())
                .setReadTimeout(getRequestReadTimeout()).setWriteTimeout(getRequestWriteTimeout());

        ServerTimeManager.getInstance().init(mContext)
                .sync(new ServerTimeManager.ServerTimeCallback() {
                    @Override
                    public void onSuccess() {
                        if (notifyResult) {
                            sdkHasInitTsFromNetSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (notifyResult) {
                            sdkHasInitTsFromNetError(errorMsg);
                        }
                    }
                });
    }

    /**
     * Same client setup and sync as initNetwork, but the results go to the Inner hooks and the
     * failure message is not passed on.
     */
    public void initNetworkInner(final boolean notifyResult) {
        if (ObjectUtils.isNull(mContext)) {
            return;
        }
        HttpRequest.getInstance().setCertificates(new InputStream[0]).setLogging(TAG, Level.INFO, debug)
                .setConnectTimeout(getRequestConnectTimeout()).setRetryCount(getRequestRetryCount())
                .setReadTimeout(getRequestReadTimeout()).setWriteTimeout(getRequestWriteTimeout());

        ServerTimeManager.getInstance().init(mContext)
                .sync(new ServerTimeManager.ServerTimeCallback() {
                    @Override
                    public void onSuccess() {
                        if (notifyResult) {
                            sdkHasInitTsFromNetSuccessInner();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (notifyResult) {
                            sdkHasInitTsFromNetErrorInner();
                        }
                    }
                });
    }

    /**
     * Order matters: initOutInter must store the context and config before initInter reads them.
     * Returns this for chaining.
     */
    protected CoreFrameworkBase coreInit(Application mContext, AbsCoreFrameworkDFTTSdkConfig dFTTSdkConfig) {
        initOutInter(mContext, dFTTSdkConfig);
        initInter();
        return this;
    }

    protected void initOtherAfterPermissionAllGranted() {

    }

    /**
     * Throws IllegalArgumentException for a null application or config before any field is set, so
     * a failed call leaves the state unchanged.
     */
    protected CoreFrameworkBase initOutInter(Application mContext, final AbsCoreFrameworkDFTTSdkConfig dFTTSdkConfig) {
        if (ObjectUtils.isNull(mContext)) {
            throw new IllegalArgumentException("application can't be null!!!");
        }
        if (ObjectUtils.isNull(dFTTSdkConfig)) {
            throw new IllegalArgumentException("dFTTSdkConfig can't be null!!!");
        }
        this.mContext = mContext;
        dFTTSdkConfig.setContext(mContext);
        // The config gets the context and this object's package name before it is stored.
        dFTTSdkConfig.setCurrentLibraryPackageName(getCurrentLibraryPackageName());
        this.baseDFTTSdkConfig = dFTTSdkConfig;
        // debug is copied from CoreFrameworkFlags at this moment, and initInter later passes this
        // copy into SdkConfig.
        debug = CoreFrameworkFlags.debug;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isSdkCrashHandler() {
        return isSdkCrashHandler;
    }

    protected void onAbsPermissionDenied(String... permission) {
    }

    protected void onAbsPermissionGranted(String... permission) {
    }

    protected void onAbsRationalShow(String... permission) {
    }

    protected void onUnknowError(String errorMsg) {
    }

    /**
     * Receives the sync failure message when initNetwork ran with notifyResult set to true.
     */
    protected void sdkHasInitTsFromNetError(String errorMsg) {
    }

    protected void sdkHasInitTsFromNetErrorInner() {

    }

    protected void sdkHasInitTsFromNetSuccess() {
    }

    protected void sdkHasInitTsFromNetSuccessInner() {

    }

    /**
     * A value of zero or below is ignored and the previous timeout is kept. A change reaches
     * HttpRequest only on the next initNetwork or initNetworkInner call.
     */
    public CoreFrameworkBase setRequestConnectTimeout(long requestConnectTimeout) {
        if (requestConnectTimeout > 0) {
            this.requestConnectTimeout = requestConnectTimeout;
        }
        return this;
    }

    /**
     * Same positive-only rule as the connect timeout.
     */
    public CoreFrameworkBase setRequestReadTimeout(long requestReadTimeout) {
        if (requestReadTimeout > 0) {
            this.requestReadTimeout = requestReadTimeout;
        }
        return this;
    }

    /**
     * A count of zero or below is ignored, so retries cannot be set to zero through this setter.
     */
    public CoreFrameworkBase setRequestRetryCount(int requestRetryCount) {
        if (requestRetryCount > 0) {
            this.requestRetryCount = requestRetryCount;
        }
        return this;
    }

    public CoreFrameworkBase setRequestWriteTimeout(long requestWriteTimeout) {
        if (requestWriteTimeout > 0) {
            this.requestWriteTimeout = requestWriteTimeout;
        }
        return this;
    }

    /**
     * Used only by initInter's first run, so a change after installation does not add or remove
     * the logger.
     */
    public CoreFrameworkBase setSdkCrashHandler(boolean sdkCrashHandler) {
        isSdkCrashHandler = sdkCrashHandler;
        return this;
    }
}
