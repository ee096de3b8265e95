/*
 * Checked exception with an optional message, so callers must declare or catch it.
 */
package com.lanrobex.sdk.view.poi;

public class PoiException extends Exception {
	private static final long serialVersionUID = -8057382280266529390L;

	public PoiException() {
		super();
	}

	public PoiException(String msg) {
		super(msg);
	}
}
