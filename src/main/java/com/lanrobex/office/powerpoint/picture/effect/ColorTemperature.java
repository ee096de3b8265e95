/*
 * Reads the optional colorTemp attribute of a color-temperature effect into an int, keeping 6500
 * when it is absent; no children are accepted.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorTemperature extends ElementNode
{
	public int colorTemperature=6500;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// A non-numeric value throws NumberFormatException.
		String content=attributes.getValue("", "colorTemp");
		if(content!=null)
			colorTemperature=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectColorTemperature' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
