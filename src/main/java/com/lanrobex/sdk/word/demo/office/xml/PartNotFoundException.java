package com.lanrobex.sdk.word.demo.office.xml;

/**
 * A part that the package's relationships name, or that a reader needs, is missing from the
 * archive.
 */
public class PartNotFoundException extends ParseException2 {

	private static final long serialVersionUID = 1L;

	public PartNotFoundException() {
		super();
	}
}
