package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.IOException;

/**
 * A table of the file does not have the form it should.
 */
public class FormatException extends IOException {

	private static final long serialVersionUID = 1L;

	public FormatException() {
	}
}
