/*
 * Holds an effect list or an effect DAG. createChild builds the node for effectLst or effectDag,
 * keeps it in its field and returns it, and rejects any other name with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EffectProperties
 */
public class EffectProperties extends ElementNode
{
	@Override
	public void parseAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("effectLst".equals(name))
		{
			effectList = new EffectList();
			child = effectList;
		}
		else if ("effectDag".equals(name))
		{
			effectDag = new EffectDag();
			child = effectDag;
		}
		else
		{
			throw new RuntimeException("Element 'CT_EffectProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Only the field whose element appeared is set; the other stays null.
	 */
	public EffectList effectList;
	public EffectDag effectDag;
}
