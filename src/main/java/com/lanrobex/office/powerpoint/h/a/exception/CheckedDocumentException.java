/*
 * Checked exception carrying only a message, so callers must declare or catch it.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public final class CheckedDocumentException extends Exception {
	/**
	 * 构造一个异常
	 * 
	 * @param message
	 *            异常信息
	 */

	public CheckedDocumentException(final String message) {
		super(message);
	}
}
