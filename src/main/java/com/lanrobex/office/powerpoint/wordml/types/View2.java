/*
 * Keeps the required val attribute of a view element as text. If val is absent, new String(null)
 * throws NullPointerException, and startChild refuses every child.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class View2 extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		this.value = new String(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val"));
	}

    @Override
    public ElementNode startChild(String localpart) {
    	throw new RuntimeException("Element 'CT_View' sholdn't have child element '" + localpart + "'!");
    }
}
