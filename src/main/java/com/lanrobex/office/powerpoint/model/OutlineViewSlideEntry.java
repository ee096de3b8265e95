/*
 * Reads one outline slide entry: a required relationship id from the relationships namespace and
 * an optional collapse flag defaulting to false; children are rejected.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutlineViewSlideEntry extends ElementNode {

	public boolean collapse = false;

	public String relationshipId;
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_id = attrs.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		// Read before collapse, so a missing id throws NullPointerException before the flag is
		// examined.
		relationshipId = new String(value_id);
		String value_collapse = attrs.getValue("collapse");
		if (value_collapse != null) {
			collapse = Boolean.parseBoolean(value_collapse)
					|| "1".equals(value_collapse);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_OutlineViewSlideEntry' sholdn't have child element '"
						+ localName + "'!");
	}
	

}
