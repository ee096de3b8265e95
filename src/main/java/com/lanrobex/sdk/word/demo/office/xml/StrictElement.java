/*
 * ContentElement variant whose validate step ignores the handler and throws ParseException2
 * unconditionally, so every call to validate ends in that error.
 */
package com.lanrobex.sdk.word.demo.office.xml;

/** 
 * Use the "strict validation" rules: validation always fails.
 * 
 */
public class StrictElement extends ContentElement {

	public StrictElement(int namespaceIndex, String localName) {
		super(namespaceIndex, localName);
	}

	public StrictElement(String tagName) {
		super(tagName);
	}

	@Override
	protected void validate(XmlContentHandler handler) throws ParseException2 {
		throw new ParseException2();
	}

}
