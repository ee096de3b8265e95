/*
 * Unchecked exception with only the implicit constructor, so its message is null.
 */
package com.lanrobex.sdk.word.demo.office.error;

public class UncaughtException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
