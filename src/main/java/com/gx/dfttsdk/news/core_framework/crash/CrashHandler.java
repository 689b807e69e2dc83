/*
 * Default uncaught-exception handler. While enabled, it turns the stack trace into text and writes
 * it to a timestamped file, or to logcat when no folder can be found or written. It then passes
 * the crash on to the handler that was installed before init, whenever there was one, so the usual
 * crash behaviour still follows.
 */
package com.gx.dfttsdk.news.core_framework.crash;

import android.content.Context;

import com.gx.dfttsdk.news.core_framework.CoreFrameworkFlags;
import com.gx.dfttsdk.news.core_framework.config.SdkConfig;
import com.gx.dfttsdk.news.core_framework.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: while enabled it writes the crash's stack trace to a file in the
 * SDK's local store folder (or the app's files folder), then hands the crash on to the handler
 * that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private boolean enabled = true;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Installs this handler as the default one. */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        // Saved before this handler replaces it, so uncaughtException can hand crashes on to it.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (enabled) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            onCrashReport(sw.toString());
        }
        // Runs even while writing is disabled, so disabling stops only the report, not the
        // hand-on.
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }

    /** Writes the report to crash-&lt;time&gt;.log. */
    protected void onCrashReport(String crashStackInfo) {
        File dir = crashDir();
        // Creates the folder if it is missing; when the path is not a folder and cannot be made,
        // the trace goes to the log instead.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            Logger.error(crashStackInfo);
            return;
        }
        // Names have one-second resolution, in the form crash-yyyyMMdd-HHmmss.log, formatted with
        // the US locale.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        try (FileWriter w = new FileWriter(new File(dir, name))) {
            w.write(crashStackInfo);
        } catch (IOException io) {
            Logger.error(crashStackInfo);
        }
    }

    private File crashDir() {
        SdkConfig config = CoreFrameworkFlags.getSdkConfig();
        if (config != null && config.getLocalStoreDir() != null) {
            return new File(config.getLocalStoreDir(), "crash");
        }
        // Null when init was never given a context and no store folder is configured, which sends
        // reports to the log.
        return context == null ? null : new File(context.getFilesDir(), "crash");
    }
}
