package com.lanrobex.sdk.view.poi.hssf.e;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer of a sheet, holding its pictures and other drawing objects.
 */
public class al {

	private final bb workbook;
	private final ArrayList<at> shapes = new ArrayList<at>();

	public al(bb workbook) {
		this.workbook = workbook;
	}

	public List<at> a() {
		return shapes;
	}

	public void a(ay shape) {
		shapes.add(shape);
	}

	/**
	 * Places the workbook's picture of the given index at the anchor.
	 */
	public an a(m anchor, int pictureIndex) {
		an picture = new an(null, anchor, workbook, pictureIndex);
		shapes.add(picture);
		return picture;
	}
}
