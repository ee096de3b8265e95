/*
 * Stores the attributes of a traceView element, an optional xml:id, a reference string and the
 * from and to bounds, all as raw strings, and rejects every child element.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceView extends ElementNode {
	public String id;
	public String traceDataRef;
	public String from;
	public String to;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
		String v_traceDataRef = attributes.getValue("", "traceDataRef");
		if (v_traceDataRef != null) {
			this.traceDataRef = new String(v_traceDataRef);
		}
		// from and to are kept unparsed, so their format is left to whoever reads these fields;
		// absent ones stay null.
		String v_from = attributes.getValue("", "from");
		if (v_from != null) {
			this.from = new String(v_from);
		}
		String v_to = attributes.getValue("", "to");
		if (v_to != null) {
			this.to = new String(v_to);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		throw new RuntimeException("Element 'TraceViewType' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
