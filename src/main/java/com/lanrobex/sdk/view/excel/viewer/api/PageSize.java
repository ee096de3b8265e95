package com.lanrobex.sdk.view.excel.viewer.api;

/**
 * Page pixel sizes; the A4 entries are the paper size at that DPI, such as 595 by 842 at 72 DPI.
 */
public enum PageSize {
	/**
	 * 72DPI A4
	 */
	PageSize_72(595, 842),
	/**
	 * 96DPI A4
	 */
	PageSize_96(794, 1123),
	/**
	 * 150DPI
	 */
	PageSize_150(1240, 1754),
	/**
	 * 300DPI A4
	 */
	PageSize_300(2480, 3508);

	PageSize(int _width, int _height) {
		width = _width;
		height = _height;
	}

	/**
	 * Public and mutable, so a change here affects every user of the constant.
	 */
	public int width;
	public int height;
}
