package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.IOException;

/**
 * The text of a document does not nest as its tables say (a field or table ends that was not
 * begun).
 */
public class DocumentException extends IOException {

	private static final long serialVersionUID = 1L;

	public DocumentException() {
	}
}
