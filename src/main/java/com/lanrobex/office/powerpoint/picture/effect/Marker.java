/*
 * Reads a marker effect's optional trans and size attributes, defaulting to 0 and 97; the element
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Marker extends ElementNode
{
	public int transparency=0;
	public int size=97;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Absent attributes keep their defaults; a present non-numeric value throws
		// NumberFormatException.
		String content=attributes.getValue("", "trans");
		if(content!=null)
			transparency=Integer.parseInt(content);
		content=attributes.getValue("", "size");
		if(content!=null)
			size=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectMarker' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
