/*
 * Reads an optional xml:id and a reference string, and accepts exactly one kind of child,
 * traceFormat in the InkML namespace. That child is created, kept in a field and handed back to
 * the parser for filling.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Canvas2 extends ElementNode {
	public String id;
	public String traceFormatRef;
	public TraceFormat traceFormat;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_traceFormatRef = attributes.getValue("", "traceFormatRef");
		if (v_traceFormatRef != null) {
			this.traceFormatRef = new String(v_traceFormatRef);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("traceFormat".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			// A single field, not a list: a second traceFormat child replaces the first, leaving
			// only the last one reachable.
			this.traceFormat = new TraceFormat();
			node = this.traceFormat;
		} else {
			throw new RuntimeException(
					"Element 'CanvasType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
