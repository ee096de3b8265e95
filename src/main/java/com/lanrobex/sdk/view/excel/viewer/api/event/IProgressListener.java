package com.lanrobex.sdk.view.excel.viewer.api.event;

/**
 * Callbacks for opening a file; encrypted and wrongPassword report password cases, which
 * setPassword addresses.
 */
public interface IProgressListener {

	/**
	 * Set progress.
	 * 
	 * @param progress
	 *            the progress
	 */
	void setProgress(int progress);

	/**
	 * Loaded.
	 */
	void loaded();

	/**
	 * 文档加密
	 */
	void encrypted();

	/**
	 * 密码错误
	 */
	void wrongPassword();

	/**
	 * @param e
	 *            失败
	 */
	void failed(Throwable e);
}
