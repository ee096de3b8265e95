/*
 * Collects an element's character content into value through appendText while refusing any child
 * element.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ST_XstringType; collects the element's text content
 */
public class XstringTypeElement extends ElementNode implements SchemaElementHandler {
	/**
	 * Stays null until text arrives, so an element with no text leaves it null rather than empty.
	 */
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'ST_XstringType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void appendText(String s) {
		// SAX may deliver text in several chunks, so later chunks are appended: "ab" then "c"
		// gives "abc".
		if (this.value != null)
			this.value += s;
		else
			this.value = s;
	}

}
