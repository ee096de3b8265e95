/*
 * Holds debugging helpers: dumping a bitmap to a temp PNG, printing the current call stack, and a
 * shared debugMode flag that is turned on when the application package is marked debuggable.
 */
package com.lanrobex.sdk.view.excel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageDebugUtil {

	public static void saveBitmap(Bitmap bmp, String fileName) {
		try {
			// The file name starts with fileName and ends with the suffix "png". Any failure is
			// printed and not rethrown.
			File outputFile = File.createTempFile(fileName, "png");
			FileOutputStream out = new FileOutputStream(outputFile);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void logStackTrace() {
		try {
			// The exception is thrown and caught at once, only so its stack trace prints the
			// caller's call chain.
			throw new Exception();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void dumpStream(InputStream src, String fileName) {

	}

	public static boolean debugMode = false;

	public static void enableDebugIfDebuggable(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// debugMode is set to true only when the flag is present. A lookup failure leaves it
			// unchanged.
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				debugMode = true;
			}
		} catch (Exception e) {
		}
	}

}
