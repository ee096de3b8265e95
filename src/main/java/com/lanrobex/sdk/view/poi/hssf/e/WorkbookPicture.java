package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A picture's bytes and type: 2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 BMP.
 */
public class WorkbookPicture {

	private final byte[] data;
	private final int format;

	public WorkbookPicture(byte[] data, int format) {
		this.data = data;
		this.format = format;
	}

	public byte[] getData() {
		return data;
	}

	public int getFormat() {
		return format;
	}
}
