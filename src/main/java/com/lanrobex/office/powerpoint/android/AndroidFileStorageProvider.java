/*
 * Supplies the app's cache and private file directories, and keeps an integer version code in a
 * version.ini file inside the private directory. The version code is parsed from the file's first
 * line on the first read. It is then kept in cachedVersionCode until setInternalFileVersionCode
 * writes a new value.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lanrobex.office.StorageHost;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class AndroidFileStorageProvider implements StorageHost {

	private Context context;

	private static final String versionFileName = "version.ini";

	/**
	 * Null means the version code has not been loaded yet; otherwise it holds the last value read
	 * or written.
	 */
	private Integer cachedVersionCode;

	public AndroidFileStorageProvider(Context context) {
		this.context = context;
		this.cachedVersionCode = null;
	}

	@Override
	public File getTempFileDir() {

		// 定义缓存文件路径
		File cacheDir = null;
		// The external cache is used only on API level 8 or above and only if it exists; otherwise
		// the internal cache is returned.
		if (Build.VERSION.SDK_INT >= 8) {
			cacheDir = context.getExternalCacheDir();
			if (cacheDir != null && cacheDir.exists()) {
				// 返回SD卡路径
				return cacheDir;
			}
		}

		// 内部缓存路径
		cacheDir = context.getCacheDir();
		return cacheDir;
	}

	@Override
	public File getInternalFileDir() {
		File dir = context.getDir("OliveOffice", 0);
		// Adds a subdirectory named after the package inside the private app directory, and
		// creates it on first use so callers can write into it directly.
		dir = new File(dir, context.getApplicationInfo().packageName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	@Override
	public int getInternalFileVersionCode() {
		// A missing file, an empty file, or a first line that is not an integer all give 0, and
		// that 0 is cached like any other value.
		if (cachedVersionCode == null){
			File section = new File(getInternalFileDir(), versionFileName);
			if (section.exists()){
				try {
					BufferedReader reader = new BufferedReader(new FileReader(section));
					cachedVersionCode = Integer.parseInt(reader.readLine());
					reader.close();
				} catch (Exception e) {
					Log.w("Lanrobex", e);
					cachedVersionCode = 0;
				}				
			}else{
				cachedVersionCode = 0;
			}
		}
		return cachedVersionCode;
	}

	@Override
	public void setInternalFileVersionCode(int value) {
		// The cache is cleared before writing, so if the write fails the next read goes back to
		// the file instead of returning a stale value.
		cachedVersionCode = null;
		File section = new File(getInternalFileDir(), versionFileName);
		try {
			FileOutputStream out = new FileOutputStream(section);
			out.write(String.valueOf(value).getBytes());
			out.flush();
			out.close();
			cachedVersionCode = value;
		} catch (IOException e) {
			// The IO failure is rethrown unchecked; the typeface provider catches it around its
			// call.
			throw new RuntimeException("IOException", e);
		}
	}
}
