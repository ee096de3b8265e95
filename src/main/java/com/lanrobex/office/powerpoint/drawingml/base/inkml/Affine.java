/*
 * Records only the xml:id attribute of an element that may not have children; any child element
 * makes createChild throw.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Affine extends ElementNode {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id is looked up in the XML namespace, so a plain unprefixed id attribute is not seen
		// here.
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'AffineType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
