/*
 * Collects the three parts of a math radical element: its properties, the degree and the base
 * under e. findChild creates each part on demand and holds it in its own field.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RadicalHandler extends ElementNode {
	public RadicalPropsHandler radicalProps;
	public MathArg degree;
	public MathArg radicand;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("radPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.radicalProps = new RadicalPropsHandler();
			newChild = this.radicalProps;
		} else if ("deg".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// Both deg and e yield MathArg nodes, and the element name alone routes them to degree
			// or radicand.
			this.degree = new MathArg();
			newChild = this.degree;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.radicand = new MathArg();
			newChild = this.radicand;
		} else {
			// Any other child raises an unchecked exception naming CT_Rad.
			throw new RuntimeException("Element \'CT_Rad\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
