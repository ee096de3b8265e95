/*
 * Collects effectStyle children in order. Each createChild call with that name appends a fresh
 * EffectStyleItem to the list and returns it, and any other name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EffectStyleList
 */
public class EffectStyleList extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		
		if ("effectStyle".equals(name))
		{
			EffectStyleItem item = new EffectStyleItem();
			effectStyles.add(item);
			child = item;
		}
		else 
		{
			throw new RuntimeException("Element 'CT_EffectStyleList' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Starts empty, so an element with no children yields an empty list, not null.
	 */
	public List<EffectStyleItem> effectStyles = new ArrayList<EffectStyleItem>();
}
