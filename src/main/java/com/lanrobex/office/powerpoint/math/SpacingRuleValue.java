/*
 * Parses a spacing-rule number from the math-namespace val attribute into a BigInteger. The
 * element has no children.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Math Spacing Rule
public class SpacingRuleValue extends ElementNode {
	public BigInteger value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String update = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// Parsing goes through Long.parseLong, so the number must fit in a long. A missing,
		// non-numeric or out-of-range val throws NumberFormatException. For example, "4" becomes
		// BigInteger 4.
		this.value = BigInteger.valueOf(Long.parseLong(update));
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_SpacingRule' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
