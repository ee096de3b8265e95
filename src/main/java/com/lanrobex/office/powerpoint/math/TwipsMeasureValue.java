/*
 * Reads a twips measurement from the math-namespace val attribute into a long. The element takes
 * no children.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//TwipsMeasure
public class TwipsMeasureValue extends ElementNode {
	public long value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String update = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// Long.parseLong accepts only an optional sign followed by decimal digits, so "1440" gives
		// 1440. A missing or malformed val throws NumberFormatException.
		value = Long.parseLong(update);
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_TwipsMeasure' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
