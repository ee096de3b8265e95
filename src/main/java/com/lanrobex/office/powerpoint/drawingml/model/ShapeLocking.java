/*
 * Reads a shape's lock flags from attributes into booleans. Each flag starts false in the
 * constructor and changes only when its attribute is present. The element accepts no children
 * except an extension list; anything else throws. Every flag is read the same way, so adding a
 * lock takes a field, a constructor default and one more attribute block.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeLocking extends ElementNode
{
	/**
	 * Some fields have longer names than their attributes: noGroup is read from noGrp and noRotate
	 * from noRot.
	 */
	public boolean noGroup;
	public boolean noSelect;
	public boolean noRotate;
	public boolean noChangeAspect;
	public boolean noMove;
	public boolean noResize;
	public boolean noEditPoints;
	public boolean noAdjustHandles;
	public boolean noChangeArrowheads;
	public boolean noChangeShapeType;
	public boolean noTextEdit;
	
	public ExtensionList extensionList;
	
	/**
	 * Java already defaults boolean fields to false; these assignments just make the value for an
	 * absent attribute visible here.
	 */
	public ShapeLocking()
	{
		this.noGroup = false;
		this.noSelect = false;
		this.noRotate = false;
		this.noChangeAspect = false;
		this.noMove = false;
		this.noResize = false;
		this.noEditPoints = false;
		this.noAdjustHandles = false;
		this.noChangeArrowheads = false;
		this.noChangeShapeType = false;
		this.noTextEdit = false;
	}
	
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		String noGroupVal = attributes.getValue("noGrp");
		
		if (noGroupVal != null)
		{
			// A value counts as true when Boolean.parseBoolean accepts it (true in any casing) or
			// when it is exactly 1. So TRUE and 1 give true, while 0, false and yes give false.
			// The null check keeps an absent attribute at its constructor default.
			noGroup = Boolean.parseBoolean(noGroupVal) || "1".equals(noGroupVal);
		}
		
		
		String noSelectVal = attributes.getValue("noSelect");
		
		if (noSelectVal != null)
		{
			noSelect = Boolean.parseBoolean(noSelectVal) || "1".equals(noSelectVal);
		}
		
		
		String noRotatedVal = attributes.getValue("noRot");
		
		if (noRotatedVal != null)
		{
			noRotate = Boolean.parseBoolean(noRotatedVal) || "1".equals(noRotatedVal);;
		}
		
		
		String noChangeAspectVal = attributes.getValue("noChangeAspect");
		
		if (noChangeAspectVal != null)
		{
			noChangeAspect = Boolean.parseBoolean(noChangeAspectVal) || "1".equals(noChangeAspectVal);
		}
		
		
		String noMoveVal = attributes.getValue("noMove");
		
		if (noMoveVal != null)
		{
			noMove = Boolean.parseBoolean(noMoveVal) || "1".equals(noMoveVal);
		}
		
		
		String noResizeVal = attributes.getValue("noResize");
		
		if (noResizeVal != null)
		{
			noResize = Boolean.parseBoolean(noResizeVal) || "1".equals(noResizeVal);
		}
		
		
		String noEditPointsVal = attributes.getValue("noEditPoints");
		
		if (noEditPointsVal != null)
		{
			noEditPoints = Boolean.parseBoolean(noEditPointsVal) || "1".equals(noEditPointsVal);
		}
		
		
		String noAdjustHandlesVal = attributes.getValue("noAdjustHandles");
		
		if (noAdjustHandlesVal != null)
		{
			noAdjustHandles = Boolean.parseBoolean(noAdjustHandlesVal) || "1".equals(noAdjustHandlesVal);
		}
		
		
		String noChangeArrowheadsVal = attributes.getValue("noChangeArrowheads");
		
		if (noChangeArrowheadsVal != null)
		{
			noChangeArrowheads = Boolean.parseBoolean(noChangeArrowheadsVal) || "1".equals(noChangeArrowheadsVal);
		}
		
		
		String noChangeShapeTypeVal = attributes.getValue("noChangeShapeType");
		
		if (noChangeShapeTypeVal != null)
		{
			noChangeShapeType = Boolean.parseBoolean(noChangeShapeTypeVal) || "1".equals(noChangeShapeTypeVal);
		}
		
		
		String noTextEditVal = attributes.getValue("noTextEdit");
		
		if (noTextEditVal != null)
		{
			noTextEdit = Boolean.parseBoolean(noTextEditVal) || "1".equals(noTextEditVal);
		}
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// extLst is the only child allowed; a second one replaces the first.
		if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ShapeLocking' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
	
}
