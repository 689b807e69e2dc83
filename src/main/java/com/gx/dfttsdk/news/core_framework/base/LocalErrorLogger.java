/*
 * Crash handler whose enabled state comes from the shared config's write-error-to-local flag, read
 * once when it is constructed.
 */
package com.gx.dfttsdk.news.core_framework.base;

import com.gx.dfttsdk.components.config.CoreFrameworkDFTTSdkConfig;
import com.gx.dfttsdk.news.core_framework.crash.CrashHandler;

public class LocalErrorLogger extends CrashHandler {
    public static final String TAG = "d";

    public LocalErrorLogger() {
        setEnabled(CoreFrameworkDFTTSdkConfig.getInstance().isWriteErrorToLocal());
    }

    @Override
    protected void onCrashReport(String crashStackInfo) {
        // Passes the report straight to CrashHandler's handling.
        super.onCrashReport(crashStackInfo);
    }
}
