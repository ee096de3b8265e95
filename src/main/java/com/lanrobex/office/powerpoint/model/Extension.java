/*
 * Reads an extension element: its uri attribute, and every child element as a new ColorChoice
 * appended to guideLists in document order.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_Extension
 */
public class Extension extends ElementNode {
	public String uri;
	public List<ColorChoice> guideLists = new ArrayList<ColorChoice>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("uri");
		if (str != null) {
			uri = new String(str);
		}
	}
	
	@Override
	public ElementNode createChild(String name) {
		// No name check is made here, so children of any name are accepted.
		ColorChoice child = new ColorChoice();
		guideLists.add(child);
		return child;
	}

}
