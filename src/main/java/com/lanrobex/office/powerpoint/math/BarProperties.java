/*
 * Collects a bar's settings. findChild turns a pos child into a TopBottomValue held in barPosition
 * and a ctrlPr child into a ControlProperties, and returns each one for the parser to fill.
 * Unknown children raise a RuntimeException naming CT_BarPr.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Bar Element - Properties
public class BarProperties extends ElementNode {
	public TopBottomValue barPosition;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		ElementNode child = null;
		if("pos".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			// TopBottomValue reads its val attribute without a null branch, so a pos element is
			// expected to carry val.
			barPosition = new TopBottomValue();
			child = barPosition;
		} else if("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			controlProperties = new ControlProperties();
			child = controlProperties;
		} else {
			throw new RuntimeException("Element 'CT_BarPr' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		// Passes a null namespace to findChild, so the result depends on how matchesNamespace
		// treats null.
		return findChild(null, localName);
	}
}
