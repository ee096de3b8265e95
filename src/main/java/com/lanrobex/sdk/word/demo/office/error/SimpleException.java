/*
 * Checked exception with an optional detail message and no extra state.
 */
package com.lanrobex.sdk.word.demo.office.error;

public class SimpleException extends Exception {
	public SimpleException() {
		super();
	}
	public SimpleException(String detailMessage) {
		super(detailMessage);
	}
}
