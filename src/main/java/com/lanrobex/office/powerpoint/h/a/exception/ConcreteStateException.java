/*
 * Unchecked IllegalStateException subclass that takes only a message; it is final, so it can't be
 * extended.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public final class ConcreteStateException extends IllegalStateException {
	/**
	 * 构造一个异常
	 * 
	 * @param message
	 *            异常信息
	 */
	public ConcreteStateException(final String message) {
		super(message);
	}
}
