/*
 * Represents a bar drawn over one math argument. findChild creates a BarProperties for barPr or a
 * MathArg for e, records it in a field and returns it so parsing continues inside that node. No
 * attributes are read, so the object's content comes only from these two children.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Bar Element
public class BarElement extends ElementNode {
	public BarProperties barProperties;
	public MathArg element;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// Each matching child is created anew, so a duplicate barPr or e overwrites the earlier
		// one. Names outside the list throw.
		ElementNode child = null;
		if("barPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			barProperties = new BarProperties();
			child = barProperties;
		} else if("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			element = new MathArg();
			child = element;
		} else {
			throw new RuntimeException("Element 'CT_Bar' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
