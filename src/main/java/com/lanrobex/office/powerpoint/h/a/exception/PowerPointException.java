/*
 * Final unchecked exception with the four standard constructors, so it can carry a message, a
 * cause, both, or neither.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public final class PowerPointException extends RuntimeException {

	public PowerPointException() {
		super();
	}

	public PowerPointException(String message) {
		super(message);
	}

	public PowerPointException(String message, Throwable cause) {
		super(message, cause);
	}

	public PowerPointException(Throwable cause) {
		super(cause);
	}
}
