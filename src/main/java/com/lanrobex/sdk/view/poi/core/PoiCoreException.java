package com.lanrobex.sdk.view.poi.core;

/**
 * Checked base of the core's failures, with a message, a cause or both.
 */
public class PoiCoreException extends Exception {
	public PoiCoreException() {
		super();
	}
	public PoiCoreException(String msg) {
		super(msg);
	}
	public PoiCoreException(Throwable innerExcp) {
		super(innerExcp);
	}
	public PoiCoreException(String msg, Throwable innerExcp) {
		super(msg, innerExcp);
	}
}
