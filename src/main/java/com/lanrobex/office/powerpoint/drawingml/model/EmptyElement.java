/*
 * Represents an element with neither attributes nor children. parseAttributes ignores its input,
 * and createChild always throws a RuntimeException that names the rejected child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EmptyElement
 */
public class EmptyElement extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_EmptyElement' sholdn't have child element '" + name + "'!");
	}	
}
