/*
 * Holds a data binding's three text attributes, read from the WordprocessingML main namespace; the
 * element takes no children, and createChild rejects every name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DataBinding extends ElementNode {

	public String prefixMappings;
	public String xpath;
	public String storeItemId;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value=null;
		value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "prefixMappings");
	    // prefixMappings is optional and stays null when absent.
	    if(value!=null)
	    	prefixMappings = new String(value);
	    value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xpath");
	    // xpath and storeItemID are read without a null check, so if either is missing, new
	    // String(null) throws NullPointerException; the attribute's local name is storeItemID,
	    // spelled differently from the field.
	    xpath = new String(value);
	    value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "storeItemID");
	    storeItemId = new String(value);
			
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException(
				"Element 'CT_DataBinding' sholdn't have child element '" + name
						+ "'!");
	}

}
