/*
 * Appends text to a named file in the error-log directory, but only while LogUtil logging is
 * enabled. The method is synchronized so concurrent appends do not interleave, and any I/O failure
 * is logged and swallowed.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.util.Log;

import com.lornelia.cloudpcsdk.sunmoonlib.util.LogUtil;

import java.io.File;
import java.io.FileWriter;

public class LogFileWriter {

	/**
	 * 创建日志文件并把日志写入错误日志里面
	 * @param fileName  文件名称
	 * @param content  错误内容
	 */

	public static synchronized void appendLog(String fileName, String content) {
		try {
			if(!LogUtil.isLogEnabled()){
				return;
			}
			File file = new File(StoragePaths.getErrorLogDir(), fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter fw = new FileWriter(file.getAbsoluteFile(), true);
			fw.write(content);
	        fw.flush();  
			fw.close();
		} catch (Exception e) {
			Log.i("ming", "create logFile err");
		}
	}

}
