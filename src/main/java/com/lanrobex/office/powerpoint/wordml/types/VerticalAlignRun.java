/*
 * Reads the required val attribute into value as text and throws for every child element, so the
 * node is always a leaf.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VerticalAlignRun extends ElementNode {

	// Element Attributes
	/** attribute val (<p>Run Vertical Alignment Types</p> - required) - original name: w:val */
	public String value;
	
	public VerticalAlignRun() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing val makes getValue return null, and the String copy constructor then throws
		// NullPointerException, ending this element's parse.
		value = new String(stringval);
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_VerticalAlignRun' sholdn't have child element '" + elementName + "'!");
	}
	
}
