/*
 * Reads the optional val attribute from the WordprocessingML main namespace into value and rejects
 * every child element, so the node is always a leaf.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VMerge extends ElementNode {

	// Element Attributes
	/** attribute val (<p>Vertical Merge Type</p> - optional) - original name: w:val */
	public String value;
	
	public VMerge() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// When val is absent, value stays null and no default is applied here.
		if (stringval != null) {
			value = new String(stringval);
		}
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    throw new RuntimeException("Element 'CT_VMerge' sholdn't have child element '" + elementName + "'!");
	}
	
}
