/*
 * Maps the twelve theme color slots (two backgrounds, two texts, six accents and two hyperlink
 * colors) to the names given in the attributes. Each name is stored as an unparsed string, and an
 * optional extension list is the only allowed child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorMap extends ElementNode {

	public String accent1;

	public String accent2;

	public String accent3;

	public String accent4;

	public String accent5;

	public String accent6;

	public String background1;

	public String background2;

	public String followedHyperlink;

	public ExtensionList extensions;

	public String hyperlink;

	public String text1;

	public String text2;

	public ColorMap() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// All twelve attributes are required. The first missing one makes new String(null) throw
		// NullPointerException; fields read before it keep their values and later fields stay
		// null.
		String value = attributes.getValue("bg1");
		background1 = new String(value);

		value = attributes.getValue("tx1");
		text1 = new String(value);

		value = attributes.getValue("bg2");
		background2 = new String(value);

		value = attributes.getValue("tx2");
		text2 = new String(value);

		value = attributes.getValue("accent1");
		accent1 = new String(value);

		value = attributes.getValue("accent2");
		accent2 = new String(value);

		value = attributes.getValue("accent3");
		accent3 = new String(value);

		value = attributes.getValue("accent4");
		accent4 = new String(value);

		value = attributes.getValue("accent5");
		accent5 = new String(value);

		value = attributes.getValue("accent6");
		accent6 = new String(value);

		value = attributes.getValue("hlink");
		hyperlink = new String(value);

		value = attributes.getValue("folHlink");
		followedHyperlink = new String(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		// A repeated extLst replaces the earlier list; anything else throws RuntimeException.
		if ("extLst".equals(localName)) {
			this.extensions = new ExtensionList();
			return this.extensions;
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorMapping' sholdn't have child element '"
							+ localName + "'!");

		}
	}

}
