/*
 * Records the optional ref attribute as a string and rejects every child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EffectReference
 */
public class EffectReference extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		String idx = atts.getValue("ref");
		// When ref is absent, the field keeps its default of null instead of failing.
		if (idx != null) {
			ref = new String(idx);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_EffectReference' sholdn't have child element '" + name + "'!");
	}

    public String ref;
}
