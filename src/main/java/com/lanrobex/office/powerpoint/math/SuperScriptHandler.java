/*
 * Collects a math superscript element. findChild creates a SuperscriptProperties node for sSupPr
 * and MathArg nodes for the base e and the superscript sup, each stored in a field.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SuperScriptHandler extends ElementNode {
	public SuperscriptProperties superScriptProps;
	public MathArg superBase;
	public MathArg superScriptValue;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		// Each match makes a new node, so a repeated child discards the earlier one; the returned
		// node is the one held in the field.
		if ("sSupPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.superScriptProps = new SuperscriptProperties();
			newChild = this.superScriptProps;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.superBase = new MathArg();
			newChild = this.superBase;
		} else if ("sup".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.superScriptValue = new MathArg();
			newChild = this.superScriptValue;
		} else {
			// Anything else throws, with the CT_SSup type named in the message.
			throw new RuntimeException("Element \'CT_SSup\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	/**
	 * Delegates with a null namespace, so a match depends on how valuesEqual handles null.
	 */
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
