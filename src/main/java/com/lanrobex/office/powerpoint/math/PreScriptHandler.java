/*
 * Holds the parts of the math sPre element. findChild turns each of the four allowed children
 * (sPrePr, sub, sup, e) into a node, keeps it in its own field and returns it for the caller to
 * fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PreScriptHandler extends ElementNode {
	public PreScriptPropsHandler preScriptProps;
	public MathArg preSubScript;
	public MathArg preSuperScript;
	public MathArg preBase;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		// Children are accepted in any order. A later duplicate overwrites the earlier field, and
		// an absent child leaves its field null.
		if ("sPrePr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.preScriptProps = new PreScriptPropsHandler();
			newChild = this.preScriptProps;
		} else if ("sub".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.preSubScript = new MathArg();
			newChild = this.preSubScript;
		} else if ("sup".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.preSuperScript = new MathArg();
			newChild = this.preSuperScript;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.preBase = new MathArg();
			newChild = this.preBase;
		} else {
			throw new RuntimeException("Element \'CT_SPre\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	/**
	 * createChild passes a null namespace, so whether it matches any branch depends on how
	 * valuesEqual treats null against the math namespace URI.
	 */
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
