/*
 * Parses the math-namespace val attribute into a long and rejects child elements with a
 * RuntimeException naming CT_UnSignedInteger.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//UnsignedInteger
public class UnsignedIntegerValue extends ElementNode {
	public long value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String num = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// Long.parseLong turns "12" into 12. A missing or non-numeric val throws
		// NumberFormatException, and the number must fit in a long.
		value = Long.parseLong(num);
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_UnSignedInteger' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
