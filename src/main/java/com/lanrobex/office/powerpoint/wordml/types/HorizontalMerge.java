/*
 * Holds the optional val of a horizontal merge element as text and rejects any child element.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HorizontalMerge extends ElementNode {
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// null in value means the element had no val attribute, which is kept distinct from any
		// given text.
		if (value != null) {
			this.value = new String(value);
		}
	}
	
	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_HMerge' sholdn't have child element '" + uri + "'!");
	}
}
