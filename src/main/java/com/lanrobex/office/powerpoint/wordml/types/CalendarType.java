/*
 * Captures the optional val attribute of a calendar type element as a string, null when absent.
 * Any child element makes startChild throw a RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CalendarType extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (tmp != null) {
			this.value = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_CalendarType' sholdn't have child element '" + localpart + "'!");
	}
}
