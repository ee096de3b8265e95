/*
 * Builds the parsed form of an accent's property element. The parser passes each child name to
 * findChild, which creates a CharValue for chr or a ControlProperties for ctrlPr in the math
 * namespace, stores it in a field and returns it so the caller can fill it. Any other child aborts
 * with a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Accent Element - Properties
public class AccentProperties extends ElementNode {
	public CharValue character;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		// Every branch either assigns child or throws, so the method never returns null. A
		// repeated chr or ctrlPr replaces the earlier object.
		ElementNode child = null;
		if("chr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			character = new CharValue();
			child = character;
		} else if("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
			controlProperties = new ControlProperties();
			child = controlProperties;
		} else {
			throw new RuntimeException("Element 'CT_AccPr' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public ElementNode createChild(String localName) {
		// Reuses the findChild dispatch with a null namespace, so matchesNamespace decides whether
		// the name is accepted.
		return findChild(null, localName);
	}
}
