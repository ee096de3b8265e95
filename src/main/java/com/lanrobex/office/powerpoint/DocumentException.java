/*
 * An IOException subtype for document failures, built with or without a detail message.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class DocumentException extends IOException {

	private static final long serialVersionUID = 3367600074730617996L;

	public DocumentException() {
	}

	public DocumentException(String detailMessage) {
		super(detailMessage);
	}

}
