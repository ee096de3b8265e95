package com.lanrobex.sdk.view.poi.hssf.e;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer of a sheet, holding its pictures and other drawing objects.
 */
public class DrawingLayer {

	private final WorkbookModel workbook;
	private final ArrayList<DrawingShape> shapes = new ArrayList<DrawingShape>();

	public DrawingLayer(WorkbookModel workbook) {
		this.workbook = workbook;
	}

	public List<DrawingShape> getChildren() {
		return shapes;
	}

	public void addShape(SimpleShape shape) {
		shapes.add(shape);
	}

	/**
	 * Places the workbook's picture of the given index at the anchor.
	 */
	public SheetPicture createPicture(CellAnchor anchor, int pictureIndex) {
		SheetPicture picture = new SheetPicture(null, anchor, workbook, pictureIndex);
		shapes.add(picture);
		return picture;
	}
}
