/*
 * Represents one Choice branch. The Requires attribute is stored as given, a style child is kept
 * in its own field, and sp and contentPart children are collected in children in document order.
 * Children are created in createPrefixedChild, which createChild reaches with a null namespace
 * URI.
 */
package com.lanrobex.office.powerpoint.slidecontent;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.chart.model.StyleValue;
import com.lanrobex.office.powerpoint.model.Shape2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Choice extends ElementNode {

	public String requires;

	public StyleValue style;

	public List<ElementNode> children = new ArrayList<ElementNode>();

	public Choice() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Requires must be present, or new String(null) throws NullPointerException.
		String value = attributes.getValue("Requires");
		requires = new String(value);
	}

	@Override
	public ElementNode createPrefixedChild(String uri, String localName) {
		if ("style".equals(localName)) {
			style = new StyleValue();
			return style;
		} else if ("sp".equals(localName)) {
			Shape2 sp = new Shape2();
			children.add(sp);
			return sp;

		} else if ("contentPart".equals(localName)
				&& (isInNamespace("http://schemas.openxmlformats.org/presentationml/2006/main",
						uri)
						|| isInNamespace("http://schemas.microsoft.com/office/powerpoint/2010/main",
								uri))) {
			ContentPart cp = new ContentPart();
			children.add(cp);
			return cp;
		} else {
			// Unknown children get a fresh ColorChoice that is returned but kept nowhere, so
			// nothing beneath them is reachable from this Choice and no exception is raised.
			return new ColorChoice();
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		// Passes null as the URI, so the contentPart branch then depends on how isInNamespace
		// treats a null URI.
		return createPrefixedChild(null, localName);
	}

}
