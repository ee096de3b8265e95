/*
 * Stores a binary-operator break setting from the math-namespace val attribute as a raw string.
 * Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Binary Operator Break Behavior
public class BreakBinValue extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String update = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// A missing val leaves value unchanged, so a new object reports null rather than a
		// default.
		if(update != null) {
			this.value = new String(update);
		}
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// There are no child branches, so every findChild or createChild call throws.
		throw new RuntimeException("Element 'CT_BreakBin' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
