/*
 * Reads the math-namespace val attribute into value as a string and leaves value untouched when
 * val is absent. The element accepts no children, and both lookup methods throw.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Script
public class ScriptValue extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String update = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if(update != null) {
			// The string is stored as given, with no check against a fixed set of script names.
			this.value = new String(update);
		}
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_Script' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
