/*
 * Holds the parts of the math sSubSup element. findChild maps sSubSupPr, e, sub and sup to one
 * properties node and three MathArg fields, creating each node when its element is met.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SubSupScriptHandler extends ElementNode {
	public SubSupScriptPropsHandler subSupProps;
	/**
	 * The three MathArg fields share a type, so the element names e, sub and sup alone keep base,
	 * subscript and superscript apart.
	 */
	public MathArg subSupBase;
	public MathArg subSupSubScript;
	public MathArg subSupSuperScript;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("sSubSupPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subSupProps = new SubSupScriptPropsHandler();
			newChild = this.subSupProps;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subSupBase = new MathArg();
			newChild = this.subSupBase;
		} else if ("sub".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A missing sub or sup simply leaves its field null; nothing here checks that all
			// parts arrived.
			this.subSupSubScript = new MathArg();
			newChild = this.subSupSubScript;
		} else if ("sup".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subSupSuperScript = new MathArg();
			newChild = this.subSupSuperScript;
		} else {
			throw new RuntimeException("Element \'CT_SSubSup\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
