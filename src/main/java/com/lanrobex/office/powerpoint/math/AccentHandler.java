/*
 * Builds the node for an Office Math accent element. findChild matches each child by local name
 * and the math namespace, creates a fresh node, stores it in a field and returns it to the caller.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AccentHandler extends ElementNode {
	public AccentProperties accentProps;
	public MathArg accentBase;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	@Override
	public ElementNode findChild(String namespaceURI, String localname) {
		ElementNode newChild;
		if ("accPr".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.accentProps = new AccentProperties();
			newChild = this.accentProps;
		} else if ("e".equals(localname) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.accentBase = new MathArg();
			newChild = this.accentBase;
		} else {
			// Any other child, or a known name in another namespace, raises an unchecked exception
			// naming the CT_Acc type.
			throw new RuntimeException("Element \'CT_Acc\' sholdn\'t have child element \'" + localname + "\'!");
		}
		return newChild;
	}
	@Override
	public ElementNode createChild(String localname) {
		return findChild(null, localname);
	}
}
