/*
 * Reads a start/end pair from the st and end attributes; for st="2" end="5" the fields become 2
 * and 5, and no children are accepted.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IndexRange extends ElementNode {

	public long start;

	public long end;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_st = attrs.getValue("st");
		// Both attributes are required: a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		start = Long.parseLong(value_st);
		String value_end = attrs.getValue("end");
		end = Long.parseLong(value_end);
	}

	@Override
	public ElementNode createChild(String localName)	{
		throw new RuntimeException(
				"Element 'CT_IndexRange' sholdn't have child element '"
						+ localName + "'!");
	}

}
