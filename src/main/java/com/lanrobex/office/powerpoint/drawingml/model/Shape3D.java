/*
 * Holds the 3D properties of a shape. The constructor sets defaults, readAttributes overwrites
 * only the attributes that are present, and startChild creates the bevel, color and extension
 * child nodes, storing each in its own field and returning it. Each child kind has a single field,
 * so only its last occurrence is kept, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Shape3D extends ElementNode
{
	public long z;
	public long extrusionHeight;
	public long contourWidth;
	public String presetMaterial;
	public Bevel bevelTop;
	public Bevel bevelBottom;
	public Color2 extrusionColor;
	public Color2 contourColor;
	public ExtensionList extensionList;
	
	/**
	 * These defaults stand whenever an attribute is absent: an element with no attributes reads as
	 * z = 0, extrusionHeight = 0, contourWidth = 0 and presetMaterial warmMatte.
	 */
	public Shape3D()
	{
		this.z = 0L;
		this.extrusionHeight = 0L;
		this.contourWidth = 0L;
		this.presetMaterial = "warmMatte";
	}
	
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		String zVal = attributes.getValue("z");
		
		if (zVal != null)
		{
			// A present value must be a whole number; Long.parseLong throws NumberFormatException
			// on text such as 1.5, aborting this element with the earlier fields already set.
			z = Long.parseLong(zVal);
		}
		
		
		String extrusionHVal = attributes.getValue("extrusionH");
		
		if (extrusionHVal != null)
		{
			extrusionHeight = Long.parseLong(extrusionHVal);
		}
		
		
		String contourWVal = attributes.getValue("contourW");
		
		if (contourWVal != null)
		{
			contourWidth = Long.parseLong(contourWVal);
		}
		
		
		String presetMaterialVal = attributes.getValue("prstMaterial");
		
		if (presetMaterialVal != null)
		{
			presetMaterial = new String(presetMaterialVal);
		}
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// bevelT and bevelB both build a Bevel; only the field it lands in tells top from bottom.
		if ("bevelT".equals(name))
		{
			bevelTop = new Bevel();
			child = bevelTop;
		}
		else if ("bevelB".equals(name))
		{
			bevelBottom = new Bevel();
			child = bevelBottom;
		}
		else if ("extrusionClr".equals(name))
		{
			// Extrusion and contour colors are read into Color2 nodes; a repeated
			// element replaces the earlier one.
			extrusionColor = new Color2();
			child = extrusionColor;
		}
		else if ("contourClr".equals(name))
		{
			contourColor = new Color2();
			child = contourColor;
		}
		else if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Shape3D' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
}
