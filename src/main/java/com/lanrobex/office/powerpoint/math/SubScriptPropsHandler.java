/*
 * Reads subscript properties, which accept one child, ctrlPr in the math namespace, kept as a
 * ControlProperties node; attributes are not read.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubScriptPropsHandler extends ElementNode {
	public ControlProperties subScriptCtrlProps;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("ctrlPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A second ctrlPr replaces the first node, and subScriptCtrlProps stays null if none
			// appears.
			this.subScriptCtrlProps = new ControlProperties();
			newChild = this.subScriptCtrlProps;
		} else {
			// Any other child throws an unchecked exception.
			throw new RuntimeException("Element \'CT_SSubPr\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
