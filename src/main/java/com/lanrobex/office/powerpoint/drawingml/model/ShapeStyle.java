/*
 * Collects a shape style's four references from child elements. lnRef, fillRef and effectRef each
 * become a StyleMatrixReference in its own field, and fontRef becomes a FontReference. The element
 * has no attributes of its own, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeStyle extends ElementNode
{
	public StyleMatrixReference lineRef;
	public StyleMatrixReference fillRef;
	public StyleMatrixReference effectRef;
	public FontReference fontRef;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// Three branches share one node type, so only the field chosen records which reference a
		// node came from; a repeated child replaces the earlier node.
		if ("lnRef".equals(name))
		{
			lineRef = new StyleMatrixReference();
			child = lineRef;
		}
		else if ("fillRef".equals(name))
		{
			fillRef = new StyleMatrixReference();
			child = fillRef;
		}
		else if ("effectRef".equals(name))
		{
			effectRef = new StyleMatrixReference();
			child = effectRef;
		}
		else if ("fontRef".equals(name))
		{
			fontRef = new FontReference();
			child = fontRef;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ShapeStyle' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
	
}
