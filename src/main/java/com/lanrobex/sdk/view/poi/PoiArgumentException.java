/*
 * Abstract unchecked base for argument errors, and each subclass must supply a message.
 */
package com.lanrobex.sdk.view.poi;

public abstract class PoiArgumentException extends IllegalArgumentException {
	public PoiArgumentException(String msg) {
		super(msg);
	}
}
