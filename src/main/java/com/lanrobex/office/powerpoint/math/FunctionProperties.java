/*
 * Holds the properties of a function, which here are only its control properties. The single
 * accepted child creates and stores a ControlProperties node, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FunctionProperties extends ElementNode {
	
	public ControlProperties controlProperties;
	
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A repeated 'ctrlPr' element replaces the earlier node.
			this.controlProperties= new ControlProperties();
			return this.controlProperties;
		} else {
			// Because this is the only other branch, every child except 'ctrlPr' in the math
			// namespace ends parsing here.
			throw new RuntimeException("Element 'CT_FuncPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// The namespace-free form passes null as the namespace.
		return getChild(null, qName);
	}

}
