/*
 * Read-only holder of the update fields; being Serializable, it can be put into an Intent extra or
 * a Bundle.
 */
package com.lornelia.base.io.appupdate;

import java.io.Serializable;

/**
 * A newer version of the app: where to download its APK and under which name to keep it.
 */
public class UpdateAppBean implements Serializable {

    /**
     * Address the APK is downloaded from.
     */
    private String apkFileUrl;
    /** Name shown while downloading and the name of the kept file (".apk" is added if missing). */
    private String fileName;
    /** Folder the APK is kept in; the app's cache folder when empty. */
    private String targetPath;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }
}
