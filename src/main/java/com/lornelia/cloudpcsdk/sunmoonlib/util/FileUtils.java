/*
 * Creates directories on demand.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import java.io.File;

public class FileUtils {

    /**
     * 目录不存在时创建（含上级目录）；返回目录是否存在
     */
    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // Returns false for null, or when mkdirs fails, for example when a plain file already sits
        // at the path.
        return dir.isDirectory() || dir.mkdirs();
    }
}
