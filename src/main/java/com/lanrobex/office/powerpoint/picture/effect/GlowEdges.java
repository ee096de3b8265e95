/*
 * Reads a glowing-edges effect's optional trans and smoothness attributes, defaulting to 15 and 3;
 * the element accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GlowEdges extends ElementNode
{
	public int transparency=15;
	public int smoothness=3;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Absent attributes keep their defaults, so transparency is 15 rather than 0 when trans is
		// omitted.
		String content=attributes.getValue("", "trans");
		if(content!=null)
			transparency=Integer.parseInt(content);
		content=attributes.getValue("", "smoothness");
		if(content!=null)
			smoothness=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectGlowEdges' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
