/*
 * Stores the required val attribute of a leaf element as text; readAttributes fills the field and
 * createChild rejects every nested element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextboxTightWrap extends ElementNode {

	// Element Attributes
	/** attribute val (required) - original name: w:val */
	public String value;
	
	public TextboxTightWrap() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		// Lookup is by namespace URI plus local name, so a val without that namespace is not
		// found.
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		value = new String(stringval);
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_TextboxTightWrap' sholdn't have child element '" + elementName + "'!");
	}
	
}
