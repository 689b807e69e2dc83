package com.lornelia.base.io.appupdate;

import java.io.Serializable;

/**
 * A newer version of the app: where to download its APK and under which name to keep it.
 */
public class UpdateAppBean implements Serializable {

    private String newVersion;
    private String apkFileUrl;
    /** Name shown while downloading and the name of the kept file (".apk" is added if missing). */
    private String fileName;
    /** Folder the APK is kept in; the app's cache folder when empty. */
    private String targetPath;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
