/*
 * Checked base for document errors, adding nothing to Exception.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

public class DocumentException extends Exception {
	private static final long serialVersionUID = 7765866755773559959L;
}
