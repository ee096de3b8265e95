/*
 * Reads a crisscross-etching effect's optional trans and pressure attributes; unlike most sibling
 * effects, neither defaults to 0 (75 and 30); no children are allowed.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CrisscrossEtching extends ElementNode
{
	public int transparency=75;
	public int pressure=30;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Missing attributes keep those non-zero defaults, so an element with no attributes still
		// yields 75 and 30.
		String content=attributes.getValue("", "trans");
		if(content!=null)
			transparency=Integer.parseInt(content);
		content=attributes.getValue("", "pressure");
		if(content!=null)
			pressure=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectCrisscrossEtching' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
