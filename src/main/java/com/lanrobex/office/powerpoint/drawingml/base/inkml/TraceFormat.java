/*
 * Gathers the channel definitions of a trace format: an optional xml:id, any number of channel
 * children kept in document order, and at most one intermittentChannels child. createChild chooses
 * by local name in the InkML namespace, stores the new node and returns it for the parser to fill;
 * any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TraceFormat extends ElementNode {
	public String id;
	public List<Channel> channels = new ArrayList<Channel>();
	public IntermittentChannels intermittentChannels;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v_id = attributes.getValue("http://www.w3.org/XML/1998/namespace", "id");
		if (v_id != null) {
			this.id = new String(v_id);
		}
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("channel".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Channel child = new Channel();
			channels.add(child);
			node = child;
		} else if ("intermittentChannels".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			// Held in one field, so a second intermittentChannels element replaces the first.
			this.intermittentChannels = new IntermittentChannels();
			node = this.intermittentChannels;
		} else {
			throw new RuntimeException(
					"Element 'TraceFormatType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
