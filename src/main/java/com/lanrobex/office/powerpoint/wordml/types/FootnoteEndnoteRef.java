/*
 * Reads a footnote or endnote reference: a required numeric id and an optional customMarkFollows
 * value kept as raw text. No child elements are accepted.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FootnoteEndnoteRef extends ElementNode {

	public String customMarkFollows;
	public BigInteger id;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// customMarkFollows is kept unparsed, so values such as "1" or "true" stay as written;
		// null means the attribute was absent.
		String customMarkFollows = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customMarkFollows");
		if (customMarkFollows != null) {
			this.customMarkFollows = new String(customMarkFollows);
		}
		this.id = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_FtnEdnRef' sholdn't have child element '" + uri + "'!");
	}

}
