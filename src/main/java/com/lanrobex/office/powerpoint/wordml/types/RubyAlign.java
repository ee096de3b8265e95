/*
 * Holds the single val attribute of a ruby alignment element, read from the WordprocessingML main
 * namespace; the element takes no children, so createChild throws for any child name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyAlign extends ElementNode {
	public String value;

	public RubyAlign() {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_RubyAlign' sholdn't have child element '" + uri + "'!");

	}

	@Override
	public void parseAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		this.value = new String(value);
	}

}
