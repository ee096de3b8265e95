/*
 * Parses an element with an optional xml:id, an invertible flag and any number of mapping
 * children, which are appended in document order to a list; any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CanvasTransform extends ElementNode {
	public String id;
	/**
	 * Stays false unless the attribute is present and reads as true.
	 */
	public boolean invertible = false;
	public List<Mapping> mappings = new ArrayList<Mapping>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_invertible = attributes.getValue("", "invertible");
		if (v_invertible != null) {
			// Accepts "true" in any letter case, or "1"; any other text, such as "0", "yes" or
			// "true " with a trailing space, yields false rather than an error.
			this.invertible =Boolean.parseBoolean(v_invertible) || "1".equals(v_invertible);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("mapping".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Mapping child = new Mapping();
			mappings.add(child);
			node = child;
		} else {
			throw new RuntimeException(
					"Element 'CanvasTransformType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
