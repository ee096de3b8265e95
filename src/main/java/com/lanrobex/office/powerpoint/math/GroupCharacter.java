/*
 * Represents a grouping character applied to one argument: optional properties and a single 'e'
 * element, both created as the parser reaches them. Each is stored in one field, so repeats
 * overwrite. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GroupCharacter extends ElementNode {

	public GroupCharacterProperties properties;
	/**
	 * Stays null if no 'e' child is present.
	 */
	public MathArg element;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("groupChrPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties= new GroupCharacterProperties();
			return this.properties;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {			
			// A new MathArg is made on each 'e', so a second occurrence discards the first.
			this.element= new MathArg();		
			return this.element;
		} else {
			throw new RuntimeException("Element 'CT_GroupChr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// Calls the namespace-aware overload with a null namespace.
		return getChild(null, qName);
	}

}
