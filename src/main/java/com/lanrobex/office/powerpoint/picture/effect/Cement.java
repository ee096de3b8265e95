/*
 * Reads a cement effect's optional trans and crackSpacing attributes, keeping 0 and 24
 * respectively when either is absent; no child element is allowed.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Cement extends ElementNode
{
	public int transparency=0;
	public int crackSpacing=24;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Absent attributes leave their defaults untouched; a present non-numeric value throws
		// NumberFormatException.
		String content=attributes.getValue("", "trans");
		if(content!=null)
			transparency=Integer.parseInt(content);
		content=attributes.getValue("", "crackSpacing");
		if(content!=null)
			crackSpacing=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectCement' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
