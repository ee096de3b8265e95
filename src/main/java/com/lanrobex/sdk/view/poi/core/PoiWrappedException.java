/*
 * Each constructor passes its message and inner exception unchanged to the matching
 * PoiCoreException constructor.
 */
package com.lanrobex.sdk.view.poi.core;

public class PoiWrappedException extends PoiCoreException {
	public PoiWrappedException() {
		super();
	}
	public PoiWrappedException(String msg) {
		super(msg);
	}
	public PoiWrappedException(Throwable innerExcp) {
		super(innerExcp);
	}
	public PoiWrappedException(String msg, Throwable innerExcp) {
		super(msg, innerExcp);
	}
}
