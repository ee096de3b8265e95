/*
 * Represents a function application: optional properties, a name part and an argument part, each a
 * node created when the parser reaches its child element. The name and the argument are each held
 * in one field, so a repeated 'fName' or 'e' child replaces the earlier one. Any other child stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Function extends ElementNode {

	public FunctionProperties properties;
	/**
	 * The name is a full MathArg rather than a string, so it can hold any math content the parser
	 * builds into that node.
	 */
	public MathArg name;
	public MathArg argument;
	
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("funcPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties= new FunctionProperties();
			return this.properties;
		} else if ("fName".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {	
			this.name= new MathArg();
			return this.name;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {	
			// Only one argument is kept; unlike Delimiter, a second 'e' element overwrites this
			// field instead of adding to a list.
			this.argument= new MathArg();
			return this.argument;
		} else {
			throw new RuntimeException("Element 'CT_Func' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// Delegates with a null namespace.
		return getChild(null, qName);
	}

}
