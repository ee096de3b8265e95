package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A simple drawing object; its type 5 marks a chart.
 */
public class ay extends at {

	public static final int OBJECT_TYPE_CHART = 5;

	private int type;

	public ay(at parent, m anchor) {
		super(parent, anchor);
	}

	public int p() {
		return type;
	}

	public void g(int type) {
		this.type = type;
	}
}
