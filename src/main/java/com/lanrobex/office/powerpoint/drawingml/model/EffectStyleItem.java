/*
 * Gathers the parts of one effect style. createChild creates an effect list, effect DAG, Scene3D
 * or Shape3D node for the four recognised names, stores it and returns it for filling. Unknown
 * names throw a RuntimeException, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_EffectStyleItem
 */
public class EffectStyleItem extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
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
		else if ("scene3d".equals(name))
		{
			scene3d = new Scene3D();
			child = scene3d;
		}
		else if ("sp3d".equals(name))
		{
			sp3d = new Shape3D();
			child = sp3d;
		}
		else 
		{
			throw new RuntimeException("Element 'CT_EffectStyleItem' sholdn't have child element '" + name + "'!");
		}

        return child;
	}

    /**
     * Fields for elements that never appear stay null.
     */
    public EffectList effectList;
    public EffectDag effectDag;
    public Scene3D scene3d;
    public Shape3D sp3d;
}
