/*
 * A DocumentException subtype with no state of its own.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

public class InvalidDocumentException extends DocumentException {
	private static final long serialVersionUID = 4448722861631938696L;
}
