/*
 * Logging facade over android.util.Log: verbose, debug and info calls are discarded, while warn
 * and error messages, optionally with a throwable, go to the Android log under the given tag.
 */
package com.teltetix.util;

import android.util.Log;

import java.text.SimpleDateFormat;

public class Logger {
	private static final SimpleDateFormat timestampFormat;
	
	static{
		timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	}
	public static void verbose(String tag, String verboseMessage){
	}
	public static void debug(String tag, String debugMessage){
	}
	public static void info(String tag, String infoMessage){
	}
	public static void warn(String tag, String warnMessage){
		Log.w(tag, warnMessage);
	}
	public static void error(String tag, String errorMessage){
		Log.e(tag, errorMessage);
	}
	
	public static void errorWithThrowable(String tag, String message, Throwable throwable){
		Log.e(tag, message, throwable);
	}
}
