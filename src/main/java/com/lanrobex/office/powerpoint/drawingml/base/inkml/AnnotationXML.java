/*
 * Reads three optional string attributes of an element into fields. Unlike its sibling node types
 * it does not reject children: createChild answers every child with a new ColorChoice node.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnnotationXML extends ElementNode {
	public String type;
	public String encoding;
	public String href;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_type = attributes.getValue("", "type");
		if (v_type != null) {
			this.type = new String(v_type);
		}
		String v_encoding = attributes.getValue("", "encoding");
		if (v_encoding != null) {
			this.encoding = new String(v_encoding);
		}
		String v_href = attributes.getValue("", "href");
		if (v_href != null) {
			this.href = new String(v_href);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		// Name and namespace are ignored, and the returned node is kept in no field here, so
		// whatever it parses is reachable only through the caller.
		return new ColorChoice();
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
