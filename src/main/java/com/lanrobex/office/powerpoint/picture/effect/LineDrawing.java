/*
 * Reads a line-drawing effect's optional trans and pencilSize attributes, defaulting to 25 and 0;
 * the element accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineDrawing extends ElementNode
{
	public int transparency=25;
	public int pencilSize=0;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Absent attributes keep their defaults, so transparency is 25 rather than 0 when trans is
		// omitted.
		String content=attributes.getValue("", "trans");
		if(content!=null)
			transparency=Integer.parseInt(content);
		content=attributes.getValue("", "pencilSize");
		if(content!=null)
			pencilSize=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectLineDrawing' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
