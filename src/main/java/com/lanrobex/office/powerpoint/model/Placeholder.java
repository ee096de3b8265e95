/*
 * Reads a placeholder's attributes over fixed defaults and accepts only an extension list as a
 * child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Placeholder extends ElementNode {

	public ExtensionListModify extLst;

	/**
	 * Each default holds while its attribute is absent, because readAttributes overwrites only the
	 * attributes that are present; an element with no attributes keeps obj, horz, full, 0 and
	 * false.
	 */
	public String type = "obj";
	public String orient = "horz";
	public String size = "full";
	public long index = 0;
	public boolean hasCustomPrompt = false;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("type");
		if (value != null) {
			type = new String(value);
		}
		value = atts.getValue("orient");
		if (value != null) {
			orient = new String(value);
		}
		value = atts.getValue("sz");
		if (value != null) {
			size = new String(value);
		}
		value = atts.getValue("idx");
		if (value != null) {
			// A non-numeric idx makes Long.parseLong throw NumberFormatException, which ends the
			// attribute read.
			index = Long.parseLong(value);
		}
		value = atts.getValue("hasCustomPrompt");
		if (value != null) {
			// true in any letter case or 1 gives true; any other text, such as 0 or yes, gives
			// false.
			hasCustomPrompt = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + name + "'!");
	}

}
