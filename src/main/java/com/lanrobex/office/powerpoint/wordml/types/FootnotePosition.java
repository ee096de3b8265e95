/*
 * Keeps the val attribute of a footnote position element as text; no children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FootnotePosition extends ElementNode {
	
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required here: when it is absent, new String(null) throws NullPointerException
		// before value is set.
		this.value = new String(value);
	}
	
	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_FtnPos' sholdn't have child element '" + uri + "'!");
	}
	
}
