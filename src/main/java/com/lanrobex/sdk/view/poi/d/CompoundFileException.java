package com.lanrobex.sdk.view.poi.d;

import java.io.IOException;

/**
 * The data is not an OLE2 compound file, or its header, allocation tables or directory are broken.
 */
public class CompoundFileException extends IOException {
	private static final long serialVersionUID = 1L;

	public CompoundFileException(String message) {
		super(message);
	}
}
