/*
 * Final leaf of StateException that only passes its message to the parent.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public final class FinalStateException extends StateException {
	/**
	 * 构造一个异常
	 * 
	 * @param message
	 *            异常信息
	 */
	public FinalStateException(final String message) {
		super(message);
	}
}
