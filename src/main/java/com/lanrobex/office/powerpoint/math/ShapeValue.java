/*
 * Captures a math type's shape setting from its val attribute as a raw string. Child elements are
 * rejected with a RuntimeException naming CT_Shp.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//Math Type Shape Property
public class ShapeValue extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String update = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// There is no null branch here, unlike ScriptValue, so val is treated as required.
		this.value = new String(update);
	}

	@Override
	public ElementNode findChild(String ns, String localName) {
		throw new RuntimeException("Element 'CT_Shp' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
