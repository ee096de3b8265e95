package com.lanrobex.office.powerpoint.drawingml.base;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the SAX handlers that build a part's element tree. The stack holds the open elements;
 * the first element becomes the root. Subclasses decide in handleStartElement which node the root
 * is and let each open node create its children.
 */
public abstract class PointElement extends DefaultHandler {

	protected Stack<ElementNode> stack;

	protected ElementNode root;

	/**
	 * The parsed root element, or null before parsing.
	 */
	public ElementNode getRoot() {
		return root;
	}

	public ElementNode getNode() {
		return getRoot();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		handleStartElement(uri, localName, qName, attributes);
	}

	protected abstract void handleStartElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException;
}
