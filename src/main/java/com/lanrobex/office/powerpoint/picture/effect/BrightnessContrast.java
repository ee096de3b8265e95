/*
 * Reads the optional bright and contrast attributes of a brightness/contrast effect into ints that
 * default to 0; the element takes no children.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrightnessContrast extends ElementNode
{
	public int brightness=0;
	public int contrast=0;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Each attribute is checked on its own, so one can be given without the other; a
		// non-numeric value throws NumberFormatException.
		String content=attributes.getValue("", "bright");
		if(content!=null)
			brightness=Integer.parseInt(content);
		
		content=attributes.getValue("", "contrast");
		if(content!=null)
			contrast=Integer.parseInt(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		throw new RuntimeException("Element 'CT_PictureEffectBrightnessContrast' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
