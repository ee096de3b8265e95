package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A simple drawing object; its type 5 marks a chart.
 */
public class SimpleShape extends DrawingShape {

	public static final int OBJECT_TYPE_CHART = 5;

	private int type;

	public SimpleShape(DrawingShape parent, CellAnchor anchor) {
		super(parent, anchor);
	}

	public int getShapeType() {
		return type;
	}

	public void setShapeType(int type) {
		this.type = type;
	}
}
