package com.lanrobex.sdk.view.poi.hssf.e;

/**
 * A drawing object of a sheet, placed by its anchor.
 */
public abstract class at {

	protected at parent;
	protected m anchor;

	protected at(at parent, m anchor) {
		this.parent = parent;
		this.anchor = anchor;
	}

	public m i() {
		return anchor;
	}
}
