/*
 * Works out where downloads go each time it is asked. The configured local store folder wins;
 * otherwise the public downloads folder is used. Callers join that root with the fixed folder name
 * from getFileDirName. The single instance holds no state, so the root follows config changes.
 */
package com.gx.dfttsdk.news.core_framework.storage;

import android.os.Environment;

import com.gx.dfttsdk.news.core_framework.CoreFrameworkFlags;
import com.gx.dfttsdk.news.core_framework.config.SdkConfig;

import java.io.File;

/**
 * Where the SDK keeps downloaded files: its local store folder when one is configured, else the
 * public downloads folder.
 */
public final class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();
    private static final String FILE_DIR_NAME = "dftt_download/";

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /** The root folder, ending with "/". */
    public String getRootDir() {
        SdkConfig config = CoreFrameworkFlags.getSdkConfig();
        String root = config != null && config.getLocalStoreDir() != null ? config.getLocalStoreDir()
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Adds the separator only when it is missing, so "/sdcard/x" and "/sdcard/x/" both give
        // "/sdcard/x/" and appending getFileDirName never doubles the slash.
        return root.endsWith(File.separator) ? root : root + File.separator;
    }

    /** The SDK's folder under the root, ending with "/". */
    public String getFileDirName() {
        return FILE_DIR_NAME;
    }
}
