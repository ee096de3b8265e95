/*
 * Holds a page-border element read from WordprocessingML: readAttributes copies three optional
 * string attributes, and createChild makes one Border node for each of the four edge children. An
 * attribute missing from the element leaves its field null.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageBorders extends ElementNode {
	
	public String zOrder;

	public String display;

	public String offsetFrom;

	public Border top;

	public Border left;

	public Border bottom;

	public Border right;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// zOrder
		{
			// Each lookup uses the WordprocessingML main namespace URI plus the local name. SAX
			// getValue returns null for an absent attribute, and the null check turns that into an
			// unset field.
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder");
			if (attribute != null) {
				this.zOrder = new String(attribute);

			}
		}
		// display
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display");
			if (attribute != null) {
				this.display = new String(attribute);

			}
		}
		// offsetFrom
		{
			final String attribute = attributes.getValue(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom");
			if (attribute != null) {
				this.offsetFrom = new String(attribute);

			}
		}
	}

	/**
	 * A repeated edge child replaces the earlier Border, so the last one wins. Names are matched
	 * exactly and case-sensitively, and any name other than the four edges throws
	 * RuntimeException.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		if ("top".equals(name)) {
			this.top = new Border();
			child = this.top;
		}

		else if ("left".equals(name)) {
			this.left = new Border();
			child = this.left;
		}

		else if ("bottom".equals(name)) {
			this.bottom = new Border();
			child = this.bottom;
		}

		else if ("right".equals(name)) {
			this.right = new Border();
			child = this.right;
		}

		else {
			throw new RuntimeException(
					"Element 'CT_PageBorders' sholdn't have child element '" + name + "'!");
		}
		return child;
	}

}
