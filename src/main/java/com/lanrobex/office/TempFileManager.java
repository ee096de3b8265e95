/*
 * Creates temporary files under subdirectories of the host's temp directory and records each one,
 * so that deleteTempFiles can later remove them all.
 */
package com.lanrobex.office;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TempFileManager {

	public TempFileManager(StorageHost host) {
		this.host = host;
		initTempFiles();
	}

	/**
	 * 初始化TempFiles
	 */
	private void initTempFiles() {
		tempFiles = new ArrayList<File>();
	}

	/**
	 * 创建临时文件
	 */
	public File createTempFile(String dirSuffix, String prefix, String suffix)
			throws IOException {
		// Only one directory level is created here, so dirSuffix should name a direct child of the
		// host temp directory.
		File tempRoot = new File(host.getTempFileDir(), dirSuffix);
		if (!tempRoot.exists()) {
			tempRoot.mkdir();
		}
		File tempFile = File.createTempFile(prefix, suffix, tempRoot);
		tempFiles.add(tempFile);

		return tempFile;
	}

	public void deleteTempFiles() {
		for (File file : tempFiles) {
			file.delete();
		}
	}

	private StorageHost host;
	protected List<File> tempFiles;
}
