/*
 * Stores the displayText and value attributes of one drop-down list entry. The element takes no
 * children, and any child name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtListItem extends ElementNode{
	public String displayText;
	public String value;
	
	public SdtListItem() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String string;
		
		// Each attribute is read independently from the WordprocessingML main namespace, so an
		// entry can end up with either field null, or both.
		string = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displayText");
		if (string != null) {
			this.displayText = new String(string);
		}
		
		string = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "value");
		if (string != null) {
			this.value = new String(string);
		}	
	}

	@Override
	public ElementNode createChild(String localName) {
		
		// Because every child name throws, a list item is only accepted as an element with no
		// child elements.
		throw new RuntimeException("Element 'CT_SdtListItem' sholdn't have child element '" + localName + "'!");		
	}
}
