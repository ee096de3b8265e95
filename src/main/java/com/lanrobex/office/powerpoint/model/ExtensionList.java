/*
 * Collects the ext children of an extension list in document order, each as a new Extension. The
 * element has no attributes to read, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ExtensionList
 */
public class ExtensionList extends ElementNode {
	public List<Extension> extensions = new ArrayList<Extension>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}
	
	@Override
	public ElementNode createChild(String name) {
		if ("ext".equals(name)) {
			Extension child = new Extension();
			extensions.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + name + "'!");
		}
	}

}
