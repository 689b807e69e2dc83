/*
 * Worker thread that creates the app's fixed set of folders from AppConfig.
 */
package com.dorlatra.internetbar.utils;

import java.io.File;

/**
 * Creates the app's cache and download folders off the main thread at start-up.
 */
public class InitFileThread extends Thread {

    @Override
    public void run() {
        String[] dirs = {AppConfig.cachePath, AppConfig.hiddenDataDir, AppConfig.downloadTempDir,
                AppConfig.bookDir, AppConfig.epubDir};
        for (String dir : dirs) {
            File file = new File(dir);
            // Existing folders are skipped. A folder that cannot be created is only logged, and
            // the remaining folders are still tried.
            if (!file.exists() && !file.mkdirs())
                LogUtils.e("InitFileThread", "cannot create " + dir);
        }
    }
}
