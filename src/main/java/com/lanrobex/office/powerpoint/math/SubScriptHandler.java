/*
 * Collects a math subscript element. findChild creates the properties node for sSubPr, the base
 * from e and the subscript from sub, stores each in a field and hands it back to the caller.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubScriptHandler extends ElementNode {
	public SubScriptPropsHandler subScriptProps;
	public MathArg subBase;
	public MathArg subScriptValue;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("sSubPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subScriptProps = new SubScriptPropsHandler();
			newChild = this.subScriptProps;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subBase = new MathArg();
			newChild = this.subBase;
		} else if ("sub".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subScriptValue = new MathArg();
			newChild = this.subScriptValue;
		} else {
			// Unrecognised children throw, naming the CT_SSub type in the message.
			throw new RuntimeException("Element \'CT_SSub\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
