package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles one kind of element for XmlContentHandler: it is entered with the element's start tag,
 * gets the start tags of its children and its character data, and is left with its end tag.
 */
public interface ElementProcessor {

	/**
	 * Whether the element with this qualified name is the one this processor handles.
	 */
	boolean acceptsElement(String qName, XmlContentHandler handler);

	void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2;

	/**
	 * Called with the start tag of a child; the processor either starts a processor for the child
	 * or has the handler skip it.
	 */
	void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
			throws SAXException;

	void handleCharacters(XmlContentHandler handler, char[] ch, int start, int length)
			throws SAXException;

	/**
	 * Called with the element's end tag; the processor leaves the handler's stack.
	 */
	void exitElement(XmlContentHandler handler, String qName) throws SAXException;

	/**
	 * Whether namespace declarations on children of this element are read.
	 */
	boolean parsesNamespaces();

	/**
	 * Compares a qualified name with a tag in the given namespace. With no namespace (an index
	 * the document does not declare) only the local names are compared.
	 */
	static boolean matchesName(String qName, String tagName, XmlContentHandler handler,
			Namespace ns) {
		int colon = qName.indexOf(':');
		String local = colon < 0 ? qName : qName.substring(colon + 1);
		if (!local.equals(tagName))
			return false;
		if (ns == null)
			return true;
		String prefix = colon < 0 ? "" : qName.substring(0, colon + 1);
		return prefix.equals(ns.getPrefix());
	}
}
