/*
 * Reads the thruBlk flag of a transition element, defaulting to false, and accepts no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OptionalBlackTransition extends ElementNode {
	
	public boolean thruBlack = false;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_thruBlk = attrs.getValue("thruBlk");
		if (value_thruBlk != null) {
			// "1" and any casing of "true" give true; "0", "false" and any other present value
			// give false.
			thruBlack = Boolean.parseBoolean(value_thruBlk)
					|| "1".equals(value_thruBlk);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_OptionalBlackTransition' sholdn't have child element '"
						+ localName + "'!");
	}

}
