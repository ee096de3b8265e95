/*
 * Collects extra color schemes: each "extraClrScheme" child becomes a ColorSchemeAndMapping, which
 * is appended to schemes in document order and returned. Any other name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExtraColorSchemeList extends ElementNode {

	public List<ColorSchemeAndMapping> schemes = new ArrayList<ColorSchemeAndMapping>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("extraClrScheme".equals(uri)) {
			final ColorSchemeAndMapping scheme = new ColorSchemeAndMapping();
			schemes.add(scheme);
			result = scheme;
		} else {
			// The error text names CT_ColorSchemeList, not this class name.
			throw new RuntimeException("Element 'CT_ColorSchemeList' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
