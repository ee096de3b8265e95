/*
 * Holds the parsed form of a command element: its type and command strings and one common-behavior
 * child. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommandNode extends ElementNode {
	public String type;
	public String command;
	public CommonBehavior behavior;

	@Override
	public ElementNode createChild(String name) {
		if ("cBhvr".equals(name)) {
			behavior = new CommonBehavior();
			return behavior;
		}
		throw new RuntimeException("Element 'CT_TLCommandBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// Both attributes are optional and stay null when absent.
		String val = atts.getValue("type");
		if (val != null) {
			type = new String(val);
		}
		val = atts.getValue("cmd");
		if (val != null) {
			command = new String(val);
		}
	}

}
