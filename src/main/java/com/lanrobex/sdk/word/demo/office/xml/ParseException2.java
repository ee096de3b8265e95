package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.SAXException;

/**
 * Thrown when a part does not have the structure its processors expect, or when reading it
 * fails; the cause, if any, is kept as the wrapped exception.
 */
public class ParseException2 extends SAXException {

	private static final long serialVersionUID = 1L;

	public ParseException2() {
		super();
	}

	public ParseException2(Exception cause) {
		super(cause);
	}
}
