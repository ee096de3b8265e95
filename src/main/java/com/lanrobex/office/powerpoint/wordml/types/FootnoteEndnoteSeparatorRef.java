/*
 * Reads a separator reference that carries only a numeric id, widened from long to BigInteger, and
 * rejects every child element.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FootnoteEndnoteSeparatorRef extends ElementNode {
	
	public BigInteger id;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// With no id attribute, Long.parseLong receives null and throws NumberFormatException, so
		// the id is required.
		this.id = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
	}
	
	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_FtnEdnSepRef' sholdn't have child element '" + uri + "'!");
	}
	
}
