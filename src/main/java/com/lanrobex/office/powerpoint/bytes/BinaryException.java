/*
 * Unchecked exception carrying a message, a cause or both, for failures in binary data handling.
 */
package com.lanrobex.office.powerpoint.bytes;

public class BinaryException extends RuntimeException {

	public BinaryException(String message) {
		super(message);
	}

	public BinaryException(String message, Throwable cause) {
		super(message, cause);
	}

	public BinaryException(Throwable cause) {
		super(cause);
	}
	
	
	
}
