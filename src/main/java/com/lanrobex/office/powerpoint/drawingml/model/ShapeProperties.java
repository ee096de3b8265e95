/*
 * Gathers a shape's visual properties from its element. readAttributes keeps bwMode as text.
 * startChild creates a node for each recognized child (transform, geometry, fill, outline,
 * effects, 3D scene and shape, extensions), stores it in the matching field and returns it. Fields
 * for children that never appear stay null, so consumers have to null-check each one.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeProperties extends ElementNode
{
	/**
	 * Stays null when bwMode is absent, since the constructor sets no default.
	 */
	public String blackWhiteMode;
	public Transform2D transform2D;
	public CustomGeometry2D customGeometry;
	public PresetGeometry2D presetGeometry;
	/**
	 * Each fill kind has its own field and no branch clears the others, so a document with two
	 * fill children leaves both set. Likewise, custGeom and prstGeom are stored independently, as
	 * are effectLst and effectDag.
	 */
	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFill blipFill;
	public PatternFillProperties pattFill;
	public GroupFill groupFill;
	public ArtFillModel outline;
	public EffectList effectList;
	public EffectDag effectDag;
	public Scene3D scene3d;
	public Shape3D shape3d;
	public ExtensionList extensionList;
	
	public ShapeProperties()
	{
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		String blackWhiteModeVal = attributes.getValue("bwMode");
		
		if (blackWhiteModeVal != null)
		{
			blackWhiteMode = new String(blackWhiteModeVal);
		}
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;

		if ("xfrm".equals(name))
		{
			transform2D = new Transform2D();
			child = transform2D;
		}
		else if ("custGeom".equals(name))
		{
			customGeometry = new CustomGeometry2D();
			child = customGeometry;
		}
		else if ("prstGeom".equals(name))
		{
			presetGeometry = new PresetGeometry2D();
			child = presetGeometry;
		}
		else if ("noFill".equals(name))
		{
			noFill = new NoFill();
			child = noFill;
		}
		else if ("solidFill".equals(name))
		{
			solidFill = new SolidColorFill();
			child = solidFill;
		}
		else if ("gradFill".equals(name))
		{
			gradientFill = new GradientFillProperties();
			child = gradientFill;
		}
		else if ("blipFill".equals(name))
		{
			blipFill = new BlipFill();
			child = blipFill;
		}
		else if ("pattFill".equals(name))
		{
			pattFill = new PatternFillProperties();
			child = pattFill;
		}
		else if ("grpFill".equals(name))
		{
			groupFill = new GroupFill();
			child = groupFill;
		}
		else if ("ln".equals(name))
		{
			// The ln child is read into an ArtFillModel and kept in outline.
			outline = new ArtFillModel();
			child = outline;
		}
		else if ("effectLst".equals(name))
		{
			effectList = new EffectList();
			child = effectList;
		}
		else if ("effectDag".equals(name))
		{
			effectDag = new EffectDag();
			child = effectDag;
		}
		else if ("scene3d".equals(name))
		{
			scene3d = new Scene3D();
			child = scene3d;
		}
		else if ("sp3d".equals(name))
		{
			shape3d = new Shape3D();
			child = shape3d;
		}
		else if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else
		{
			// Unrecognized children abort the read with a RuntimeException rather than being
			// skipped.
			throw new RuntimeException("Element 'CT_ShapeProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	


}
