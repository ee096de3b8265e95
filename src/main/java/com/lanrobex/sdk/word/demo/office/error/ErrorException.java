package com.lanrobex.sdk.word.demo.office.error;

/**
 * Checked exception with no message or cause. Only the no-argument constructor exists.
 */
public class ErrorException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Constructs a new ErrorException with null as its
	 * detail message. 
	 *
	 */
	public ErrorException() {
		super();
	}
}
