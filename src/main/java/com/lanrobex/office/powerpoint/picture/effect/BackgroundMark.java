/*
 * Holds one background mark of a background-removal effect as two integer end points, read from
 * the x1, y1, x2 and y2 attributes; the element accepts no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundMark extends ElementNode
{
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// All four attributes are required: a missing one makes getValue return null and
		// Integer.parseInt throw NumberFormatException, and fields parsed before it keep their new
		// values.
		startX=Integer.parseInt(attributes.getValue("", "x1"));
		startY=Integer.parseInt(attributes.getValue("", "y1"));
		endX=Integer.parseInt(attributes.getValue("", "x2"));
		endY=Integer.parseInt(attributes.getValue("", "y2"));
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemovalBackgroundMark' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
