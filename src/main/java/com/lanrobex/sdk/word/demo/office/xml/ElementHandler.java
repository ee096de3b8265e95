package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.SAXException;

/**
 * Takes the end tag of an element that a container read through without a processor of its own,
 * such as a wrapper around runs.
 */
public interface ElementHandler {
	void handleEnd(XmlContentHandler handler, String qName) throws SAXException;
}
