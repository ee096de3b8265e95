/*
 * Holds the required val attribute of a highlight element as text and accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Highlight extends ElementNode {

	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required here: if it is absent, new String(null) throws NullPointerException.
		this.value = new String(value);
	}
	
	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_Highlight' sholdn't have child element '" + uri + "'!");
	}
	
}
