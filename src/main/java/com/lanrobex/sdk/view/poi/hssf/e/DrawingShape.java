package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A drawing object of a sheet, placed by its anchor.
 */
public abstract class DrawingShape {

	protected DrawingShape parent;
	protected CellAnchor anchor;

	protected DrawingShape(DrawingShape parent, CellAnchor anchor) {
		this.parent = parent;
		this.anchor = anchor;
	}

	public CellAnchor getAnchor() {
		return anchor;
	}
}
