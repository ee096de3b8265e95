package com.lanrobex.sdk.view.excel.loader2;

import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.PoiStateException;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;

import java.io.FileInputStream;
import java.io.RandomAccessFile;

/**
 * Runs on its own thread, so every listener callback arrives off the caller's thread.
 */
public class FileLoader extends Thread {

	/**
	 * Listener of loading file progress or error or loaded workbook
	 */
	public interface Listener {
		/**
		 * will call on progress to notify load progress.
		 * @param progress - current load progress
		 */
		void onProgress(int progress);
		
		/**
		 * will call if excel file is encrypted, but no password was provided
		 */
		void onPasswordRequired();

		/**
		 * will call after file was loaded from disk and stored in workbook
		 * @param workbook - loaded book
		 */
		void onLoaded(WorkbookModel workbook);

		/**
		 * will call if any error occurred during loading.
		 * @param exception - the error that occurred
		 */
		void onError(Throwable exception);
		
		/**
		 * will call if password is incorrect for decryption
		 */
		void onPasswordIncorrect();
		
	}

	/**
	 * input file path
	 */
	private String path;
	/**
	 * input file RandomAccessFile
	 */
	protected RandomAccessFile file;
	private String password;
	protected Listener listener;
	protected TempFilesManager options;

	/**
	 * This constructor leaves path null, and run() reads from file instead.
	 */
	public FileLoader(RandomAccessFile file, String password, Listener result, TempFilesManager options){
		this.file = file;
		this.password = password;
		this.listener = result;
		this.options = options;
	}
	
	public FileLoader(String path, String password, Listener result, TempFilesManager options) {
		this.path = path;
		this.password = password;
		this.listener = result;
		this.options = options;
	}
	
	public void reportProgress(int progress) {
		listener.onProgress(progress);
	}
	
	/**
	 * A PoiStateException means the password step failed. With a password given it reports
	 * onPasswordIncorrect, otherwise onPasswordRequired.
	 */
	@Override
	public void run() {
		try {
			FileInputStream fis = path != null ? new FileInputStream(path) : new FileInputStream(file.getFD());
			// A null password leaves Biff8EncryptionKey unchanged, so whatever it held before stays in
			// place.
			if (password != null)
				Biff8EncryptionKey.setCurrentUserPassword(password);
			WorkbookModel workbook = new WorkbookModel(fis, options, listener);
			if (workbook != null)
				listener.onLoaded(workbook);
		} catch (Exception e) {
			// Any other failure goes to onError, and onLoaded is not called.
			e.printStackTrace();
			if (e instanceof PoiStateException) {
				if (password != null)
					listener.onPasswordIncorrect();
				else 
					listener.onPasswordRequired();
			} else {
				listener.onError(e);
			}
		}
	}

}
