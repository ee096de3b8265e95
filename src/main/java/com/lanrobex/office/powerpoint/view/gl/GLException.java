/*
 * Checked exception for failures while setting up or using the offscreen GL pipeline; each
 * constructor passes its message and cause straight to Exception.
 */
package com.lanrobex.office.powerpoint.view.gl;

public class GLException extends Exception {

	private static final long serialVersionUID = -5136354706421418101L;

	public GLException() {
		super();
	}

	public GLException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public GLException(String detailMessage) {
		super(detailMessage);
	}

	public GLException(Throwable throwable) {
		super(throwable);
	}
}
