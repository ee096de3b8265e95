/*
 * Abstract unchecked base for argument errors that carries only a message.
 */
package com.lanrobex.office.powerpoint.h.a.exception;

public abstract class ArgumentException extends IllegalArgumentException {
	public ArgumentException(final String message) {
		super(message);
	}
}
