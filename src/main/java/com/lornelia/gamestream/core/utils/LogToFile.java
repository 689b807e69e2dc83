/*
 * Appends tagged log lines to a per-day file under mSaveLogPath, opening, writing and closing the
 * file once for each message. Each level method passes its one-letter flag to writeToLog.
 * writeToLog does nothing until a caller sets mSaveLogPath; after that it creates the directory if
 * needed and appends one line. Errors while opening or writing are printed and swallowed, so
 * logging never throws to the caller.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {
	private static final char DEBUG = 'd';
	private static final char ERROR = 'e';
	private static final char INFO = 'i';
	private static final boolean isEnableLog = false;
	public static String mSaveLogPath;
	/**
	 * Year-month-day pattern used in the file name, so all messages from one calendar day go to
	 * the same DLlog_ file.
	 */
	public static DateFormat mDateFomat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	private static Date mDate = new Date();
	private static final char VERBOSE = 'v';
	private static final char WARN = 'w';

	public static void d(String TAG, String s) {
			writeToLog(DEBUG, TAG, s);
	}

	public static void e(String TAG, String s) {
			writeToLog(ERROR, TAG, s);
	}

	/**
	 * Returns app-private storage only when external storage is not mounted and is removable; in
	 * every other case it returns the external storage root.
	 */
	private static String getFilePath(Context context) {
		boolean bCanUseExternalStorage = Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState());
		if (!bCanUseExternalStorage
				&& Environment.isExternalStorageRemovable()) {
			return context.getFilesDir().getPath();
		}
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static void i(String TAG, String s) {
			writeToLog(INFO, TAG, s);

	}

	public static void initLog(Context context) {

	}

	public static void v(String TAG, String s) {
		writeToLog(VERBOSE, TAG, s);
	}

	public static void w(String TAG, String s) {
		writeToLog(WARN, TAG, s);

	}

	private static void writeToLog(char flag, String tag, String msg) {
		// A null path turns logging off: until a caller assigns mSaveLogPath, every level method
		// returns without touching the disk.
		if (mSaveLogPath == null) {
			return;
		}
		String fileName = mSaveLogPath
				+ File.separator
				+ "DLlog_"
				+ mDateFomat.format(new Date())
				+ ".log";
		String log = mDateFomat.format(mDate) + " " + flag + " " + tag
				+ " " + msg + "\n";

		// The result of mkdirs is not checked; if the directory is still missing, the
		// FileOutputStream below throws FileNotFoundException, which is caught.
		File fileD = new File(mSaveLogPath);
		if (!fileD.exists()) {
			fileD.mkdirs();
		}
		BufferedWriter buffWriter = null;
		FileOutputStream fos = null;
		try {
			// Append mode, so each call adds a line instead of replacing the day's file.
			fos = new FileOutputStream(fileName, true);
			buffWriter = new BufferedWriter(new OutputStreamWriter(fos));
			buffWriter.write(log);
			buffWriter.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the writer also closes fos underneath it; the later close of fos then does
			// nothing on the already closed stream.
			if (buffWriter != null) {
				try {
					buffWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
