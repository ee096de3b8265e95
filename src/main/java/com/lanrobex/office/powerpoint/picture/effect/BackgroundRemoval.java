/*
 * Models a background-removal effect with four required integer bounds from the t, b, l and r
 * attributes, plus ordered lists of foreground and background marks that are built as child
 * elements arrive.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundRemoval extends ElementNode
{
	public int top;
	public int bottom;
	public int left;
	public int right;
	/**
	 * Both lists start empty and are never replaced, so they are non-null even when no marks
	 * appear; marks are appended in the order findChild is called.
	 */
	public List<ForegroundMark> foregroundMarks=new ArrayList<ForegroundMark>();
	public List<BackgroundMark> backgroundMarks=new ArrayList<BackgroundMark>();
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// Each bound must be present and numeric, otherwise Integer.parseInt throws
		// NumberFormatException.
		top=Integer.parseInt(attributes.getValue("", "t"));
		bottom=Integer.parseInt(attributes.getValue("", "b"));
		left=Integer.parseInt(attributes.getValue("", "l"));
		right=Integer.parseInt(attributes.getValue("", "r"));
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		// This is not a pure lookup: each call creates and appends a new mark, so two
		// foregroundMark elements yield two entries.
		if("foregroundMark".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			ForegroundMark mark=new ForegroundMark();
			foregroundMarks.add(mark);
			return mark;
		}
		if("backgroundMark".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			BackgroundMark mark=new BackgroundMark();
			backgroundMarks.add(mark);
			return mark;
		}
		throw new RuntimeException("Element 'CT_PictureEffectBackgroundRemoval' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		return findChild(null, localName);
	}

}
