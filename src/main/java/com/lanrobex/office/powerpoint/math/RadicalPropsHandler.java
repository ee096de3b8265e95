/*
 * Reads radical properties: degHide becomes an OnOff node and ctrlPr a ControlProperties node,
 * each stored in a field when findChild meets it.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RadicalPropsHandler extends ElementNode {
	/**
	 * Stays null when degHide is absent, so readers must treat null as "no flag given" rather than
	 * assume a value.
	 */
	public OnOff degreeHide;
	public ControlProperties radicalCtrlProps;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("degHide".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.degreeHide = new OnOff();
			newChild = this.degreeHide;
		} else if ("ctrlPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.radicalCtrlProps = new ControlProperties();
			newChild = this.radicalCtrlProps;
		} else {
			// An unknown child throws an unchecked exception, so any element not listed here is
			// rejected by this node.
			throw new RuntimeException("Element \'CT_RadPr\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
