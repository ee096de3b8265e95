/*
 * Holds a run of text. setText collects the character data, and readAttributes keeps the optional
 * xml:space setting. The element never has child elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Text extends ElementNode implements SchemaElementHandler {

	// attributes
	public String value;
	/**
	 * Taken from the attribute in the standard XML namespace, not from the document's main
	 * namespace. It stays null when absent and is stored without being applied to value.
	 */
	public String space;

	public Text() {
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	            // The xml:space attribute is looked up under the W3C XML namespace URI, so an
	            // attribute of the same local name in another namespace is ignored.
	            if (attr.getValue("http://www.w3.org/XML/1998/namespace", "space") != null) {
	            String value = attr.getValue("http://www.w3.org/XML/1998/namespace", "space");
	            space = new String(value);
	            }
	}

	@Override
	public void setText(String text) {
		// The value is the element's text; chunks from several character callbacks are joined.
		value = value != null ? value + text : text;
	}

	@Override
	public ElementNode createChild(String childName) {
        // Text elements may not contain elements; any child aborts the parse.
        throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + childName + "'!");
	}
}
