/*
 * Reads the optional radius attribute of a blur effect into an int, keeping 10 when the attribute
 * is absent; the element takes no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Blur extends ElementNode
{
	public int radius=10;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// A present but non-numeric value throws NumberFormatException instead of falling back to
		// the default.
		String content=attributes.getValue("", "radius");
		if(content!=null)
			radius=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectBlur' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
