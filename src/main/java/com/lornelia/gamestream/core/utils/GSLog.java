/*
 * Wraps a java.util.logging Logger. info writes only after setDebugMode(true), while severe,
 * warning and setFileHandler act only when AppInfo.isDevelopMode is true at the time of the call.
 */
package com.lornelia.gamestream.core.utils;

import com.lornelia.base.components.AppInfo;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

public class GSLog {

	private final static Logger LOGGER = Logger.getLogger(GSLog.class.getName());
	public static boolean mIsDebug = false;

	public static void info(String s) {
		if(mIsDebug)
			LOGGER.info(s);
	}

	public static void setDebugMode(boolean isDebug) {
		mIsDebug = isDebug;
	}

	/**
	 * FileHandler opens its file when constructed, so IOException surfaces here, and each call
	 * adds one more handler.
	 */
	public static void setFileHandler(String filename) throws IOException {
		if (AppInfo.isDevelopMode())
			LOGGER.addHandler(new FileHandler(filename));
	}

	public static void severe(String s) {
		if (AppInfo.isDevelopMode())
			LOGGER.severe(s);
	}

	public static void warning(String s) {
		if (AppInfo.isDevelopMode())
			LOGGER.warning(s);
	}
}
