/*
 * Builds fixed directory paths under the external storage root, /cloudpc/..., once at class load.
 * Only the error-log directory is exposed, and getErrorLogDir creates it on every call before
 * returning the path.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.os.Environment;

import com.lornelia.cloudpcsdk.sunmoonlib.util.FileUtils;

import java.io.File;

public class StoragePaths {

	private final static String baseDir = Environment.getExternalStorageDirectory()+ File.separator + "cloudpc" + File.separator;
	private final static String downloadDir = baseDir + "download" + File.separator;
	private final static String imgDir = baseDir + "img" + File.separator;
	private final static String errorLogDir = baseDir + "errorLog" + File.separator;

	public static String getErrorLogDir(){
		FileUtils.createDir(errorLogDir);
		return errorLogDir;
	}
}
