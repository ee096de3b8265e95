/*
 * Unchecked exception for state errors, and it always carries a message.
 */
package com.lanrobex.sdk.view.poi;

public class PoiStateException extends IllegalStateException {
	public PoiStateException(String msg) {
		super(msg);
	}
}
