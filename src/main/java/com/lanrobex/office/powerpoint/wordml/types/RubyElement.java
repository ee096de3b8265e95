/*
 * Models a ruby element with three optional parts: properties, ruby text and base text, the last
 * two both parsed as RubyContent.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RubyElement extends ElementNode {
	public RubyProperties rubyProperties;

	public RubyContent rubyText;

	public RubyContent rubyBase;

	public RubyElement() {
	}

	/**
	 * Each recognised name replaces the matching field, so a repeated rt or rubyBase keeps only
	 * the last one; unmatched names throw.
	 */
	@Override
	public ElementNode createChild(String uri) {
		ElementNode ret;
		if ("rubyPr".equals(uri)) {
			rubyProperties = new RubyProperties();
			ret = rubyProperties;
		} else if ("rt".equals(uri)) {
			rubyText = new RubyContent();
			ret = rubyText;
		} else if ("rubyBase".equals(uri)) {
			rubyBase = new RubyContent();
			ret = rubyBase;
		} else {
			throw new RuntimeException(
					"Element 'CT_Ruby' sholdn't have child element '" + uri + "'!");
		}

		return ret;
	}

	@Override
	public void parseAttributes(Attributes attr) throws SAXException {

	}

}
