package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Used in cases where an element may have only one child; a second child, or
 * a child the child processor does not accept, is rejected.
 * 
 */
public class SingleChildElement extends Element2 {

	protected ElementProcessor childProcessor;
	protected boolean seen;

	public SingleChildElement(int namespaceIndex, String tagName,
			ElementProcessor childProcessor) {
		super(namespaceIndex, tagName);
		this.childProcessor = childProcessor;
	}

	public SingleChildElement(String tagName, ElementProcessor childProcessor) {
		super(tagName);
		this.childProcessor = childProcessor;
	}

	@Override
	public void handleElement(XmlContentHandler handler, String localName,
			Attributes attrs) throws SAXException {
		// A second child, or one the child processor rejects, fails the parse.
		if (this.seen
				|| !this.childProcessor.acceptsElement(localName, handler)) {
			throw new ParseException2();
		}
		startChild(this.childProcessor, handler, localName,
				attrs);
		this.seen = true;
	}

	@Override
	public void enterElement(String localName,
			Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		// The superclass enterElement is not called, and only the seen flag is reset for each new
		// occurrence.
		this.seen = false;
	}

}
