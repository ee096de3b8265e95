package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Decides what to do with the start tag of a child: start a processor for it, or have the
 * handler skip it. An element swaps its dispatcher as its children show which part of it follows.
 */
public interface Dispatcher {
	void dispatch(XmlContentHandler handler, String qName, Attributes attrs) throws SAXException;
}
