/*
 * Checked exception type carrying an optional message.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

public class LayoutException extends Exception {

	private static final long serialVersionUID = 1L;

	public LayoutException() {
		super();
	}

	public LayoutException(String message) {
		super(message);
	}

}
