package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A picture placed on a sheet; its data is one of the workbook's pictures.
 */
public class an extends at {

	private final bb workbook;
	private final int pictureIndex;

	public an(at parent, m anchor, bb workbook, int pictureIndex) {
		super(parent, anchor);
		this.workbook = workbook;
		this.pictureIndex = pictureIndex;
	}

	public ao e() {
		return workbook.v(pictureIndex);
	}
}
