/*
 * Collects the attr child elements of a CT_SmartTagPr element as XmlAttr nodes in document order,
 * ignoring the element's own attributes.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

/** Corresponding Type: complexType CT_SmartTagPr. */
public class SmartTagProperties extends ElementNode {
	public List<XmlAttr> attributes = new ArrayList<XmlAttr>();

	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Every attr occurrence is appended, duplicates included, while any other child name
		// throws a RuntimeException.
		if ( "attr".equals(name) ) {
			XmlAttr e = new XmlAttr();
			attributes.add(e);
			return e;
		} else {
			throw new RuntimeException("Element 'CT_SmartTagPr' sholdn't have child element '"+name+"'!");
		}
	}
}
