package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Thrown out of a parse when its load was cancelled; the reader reports it as a cancel, not as an
 * error.
 */
public class OperationCancelledException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
