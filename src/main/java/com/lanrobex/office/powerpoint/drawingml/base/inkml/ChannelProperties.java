/*
 * Collects the channelProperty children of an element that has no attributes of its own. Each one,
 * matched by local name in the InkML namespace, is created, appended to the list in document order
 * and returned for the parser to fill, while any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelProperties extends ElementNode {
	public List<ChannelProperty> channelProperties = new ArrayList<ChannelProperty>();

	/**
	 * Any attributes on this element are ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String namespace, String localName) {
		ElementNode node;
		if ("channelProperty".equals(localName)
				&& matchesNamespace("http://www.w3.org/2003/InkML", namespace)) {
			ChannelProperty child = new ChannelProperty();
			channelProperties.add(child);
			node = child;
		} else {
			throw new RuntimeException(
					"Element 'ChannelPropertiesType' sholdn't have child element '"
							+ localName + "'!");
		}
		return node;
	}

	@Override
	public ElementNode openChild(String element) {
		return createChild(null, element);
	}

}
