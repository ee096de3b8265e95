/*
 * Keeps the val attribute of a date-mapping element as a raw, unvalidated string and accepts no
 * child elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDateMapping extends ElementNode {
	public String value;
	
	public SdtDateMapping() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		
		String string;
		
		// The lookup is namespace-qualified, so a val attribute outside the WordprocessingML main
		// namespace is not read and value stays null.
		string = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (string != null){
			
			value = new String(string);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		
		// Any child throws, whatever its name.
		throw new RuntimeException("Element 'CT_SdtDateMappingType' sholdn't have child element '" + localName + "'!");	
	}
}
