/*
 * Host-supplied storage: an internal and a temporary directory, plus a version code for internal
 * files that can be read and set.
 */
package com.lanrobex.office;

import java.io.File;

public interface StorageHost {

	/**
	 * 获取内部文件目录
	 */
	public abstract File getInternalFileDir();

	/**
	 * 获取临时文件目录
	 */
	public abstract File getTempFileDir();

	public abstract int getInternalFileVersionCode();

	public abstract void setInternalFileVersionCode(int value)
			throws Exception;

}
