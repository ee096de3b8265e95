/*
 * Reads a modifiable extension list. The mod attribute sets the modify flag, each ext child
 * becomes a new Extension appended to extensions in order, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_ExtensionListModify
 */
public class ExtensionListModify extends ElementNode {
	public List<Extension> extensions = new ArrayList<Extension>();
	public boolean modify = false;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String str = attributes.getValue("mod");
		if (str != null) {
			// "1" or "true" in any case gives true; "0" or other text gives false, and a missing
			// attribute keeps false.
			modify = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}

	
	@Override
	public ElementNode createChild(String name) {
		if ("ext".equals(name)) {
			Extension child = new Extension();
			extensions.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_ExtensionListModify' sholdn't have child element '" + name + "'!");
		}
	}
}
