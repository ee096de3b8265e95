/*
 * Wraps one math argument in a border box. findChild turns borderBoxPr into a BorderBoxProperties
 * and e into a MathArg, stores each in its field and returns it so the parser descends into it. A
 * name outside these two, or outside the math namespace, throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Border-Box Object
public class BorderBoxElement extends ElementNode {
	public BorderBoxProperties borderBoxProperties;
	public MathArg element;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// Each path either assigns child or throws, so a null is never returned. A repeated child
		// replaces the earlier object.
		ElementNode child = null;
		if("borderBoxPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			borderBoxProperties = new BorderBoxProperties();
			child = borderBoxProperties;
		} else if("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			element = new MathArg();
			child = element;
		} else {
			throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
