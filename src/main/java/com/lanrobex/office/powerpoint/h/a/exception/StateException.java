/*
 * Extendable IllegalStateException subclass that takes only a message; FinalStateException builds
 * on it.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public class StateException extends IllegalStateException {
	/**
	 * 构造一个异常
	 * 
	 * @param message
	 *            异常信息
	 */
	public StateException(final String message) {
		super(message);
	}
}
