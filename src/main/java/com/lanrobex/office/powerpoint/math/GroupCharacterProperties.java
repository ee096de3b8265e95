package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupCharacterProperties extends ElementNode {
	
	public CharValue character;
	/**
	 * Position and vertical justification share the TopBottomValue type but are filled from
	 * different elements, 'pos' and 'vertJc', so they can differ.
	 */
	public TopBottomValue position;
	public TopBottomValue verticalJustification;
	public ControlProperties controlProperties;
	
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("chr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// As in the other branches, a repeated element replaces the earlier node, and the last
			// one read wins.
			this.character= new CharValue();
			return this.character; 
		} else if ("pos".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.position= new TopBottomValue();
			return this.position;
		} else if ("vertJc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.verticalJustification= new TopBottomValue();
			return this.verticalJustification;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.controlProperties= new ControlProperties();	
			return this.controlProperties;
		} else {
			// Unchecked, so it propagates past handlers that catch only SAXException.
			throw new RuntimeException("Element 'CT_GroupChrPr' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public ElementNode getChild(String qName) {
		// Delegates with a null namespace.
		return getChild(null, qName);
	}
	
	
}
