/*
 * Builds a node for an effect list. createChild maps each of eight child element names to a new
 * effect node, stores it in the matching field and returns it, and any other name raises a
 * RuntimeException. The element carries no attributes, so parseAttributes does nothing.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EffectList
 */
public class EffectList extends ElementNode
{
	@Override
	public void parseAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		// In each branch the stored field and the returned child are the same object, so data
		// filled into the child later is reachable here. A repeated name replaces the earlier
		// node.
		if ("blur".equals(name))
		{
			blur = new EffectBlur();
			child = blur;
		}
		else if ("fillOverlay".equals(name))
		{
			fillOverlay = new FillOverlayEffect();
			child = fillOverlay;
		}
		else if ("glow".equals(name))
		{
			glow = new GlowEffect();
			child = glow;
		}
		else if ("innerShdw".equals(name))
		{
			innerShadow = new InnerShadow();
			child = innerShadow;
		}
		else if ("outerShdw".equals(name))
		{
			outerShadow = new OuterShadowEffect();
			child = outerShadow;
		}
		else if ("prstShdw".equals(name))
		{
			presetShadow = new PresetShadowEffect();
			child = presetShadow;
		}
		else if ("reflection".equals(name))
		{
			reflection = new ReflectionEffect();
			child = reflection;
		}
		else if ("softEdge".equals(name))
		{
			softEdge = new SoftEdgesEffect();
			child = softEdge;
		}
		else
		{
			throw new RuntimeException("Element 'CT_EffectList' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	public EffectBlur blur;
	public FillOverlayEffect fillOverlay;
	public GlowEffect glow;
	public InnerShadow innerShadow;
	public OuterShadowEffect outerShadow;
	public PresetShadowEffect presetShadow;
	public ReflectionEffect reflection;
	public SoftEdgesEffect softEdge;
}
