/*
 * Unchecked exception that carries no message or cause of its own.
 */
package com.lanrobex.sdk.view.excel.util;

public class ExcelRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
