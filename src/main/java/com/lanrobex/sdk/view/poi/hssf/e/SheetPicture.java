package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A picture placed on a sheet; its data is one of the workbook's pictures.
 */
public class SheetPicture extends DrawingShape {

	private final WorkbookModel workbook;
	private final int pictureIndex;

	public SheetPicture(DrawingShape parent, CellAnchor anchor, WorkbookModel workbook, int pictureIndex) {
		super(parent, anchor);
		this.workbook = workbook;
		this.pictureIndex = pictureIndex;
	}

	public WorkbookPicture getPictureData() {
		return workbook.getPictureAt(pictureIndex);
	}
}
