/*
 * Stores the name and caption attributes of a WordprocessingML element as strings; the element may
 * not contain children, so any call to createChild throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AutoCaption extends ElementNode {
	public String name;
	public String caption;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		final String name = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		// Both attributes are required: an absent one makes getValue return null, and the String
		// constructor then throws NullPointerException.
		this.name = new String(name);
		final String caption = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"caption");
		this.caption = new String(caption);
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_AutoCaption' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
