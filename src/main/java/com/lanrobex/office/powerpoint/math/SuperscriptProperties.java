/*
 * Holds a superscript's properties, which here are only control properties. findChild accepts just
 * a ctrlPr child in the math namespace, creating a new ControlProperties, storing it and returning
 * it for the parser to fill.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Superscript Element Properties
public class SuperscriptProperties extends ElementNode {
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// Returns directly from the branch. A repeated ctrlPr replaces the earlier object, and any
		// other name throws.
		if("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			controlProperties = new ControlProperties();
			return controlProperties;
		} else {
			throw new RuntimeException("Element 'CT_SSupPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
