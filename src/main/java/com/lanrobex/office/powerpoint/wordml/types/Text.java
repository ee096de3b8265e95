package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text element holding a value and the optional xml:space setting.
 */
public class Text extends ElementNode {

	// attributes
	public String value;
	public String space;

	public Text() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	            // Reads an attribute with empty namespace and local name; if none is found, new
	            // String(null) throws NullPointerException.
	            value = new String(attr.getValue("", ""));
	            // xml:space is looked up in the XML namespace, not the WordprocessingML one, and
	            // stays null when absent.
	            if (attr.getValue("http://www.w3.org/XML/1998/namespace", "space") != null) {
	            String value = attr.getValue("http://www.w3.org/XML/1998/namespace", "space");
	            space = new String(value);
	            }
	}

	@Override
	public ElementNode createChild(String childName) {
        throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + childName + "'!");
	}
}
