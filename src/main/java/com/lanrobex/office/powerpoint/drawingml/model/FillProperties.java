/*
 * Holds a fill choice. createChild maps noFill, solidFill, gradFill, blipFill, pattFill and
 * grpFill to new nodes, keeps each in its own field and returns it to the caller, and rejects
 * anything else with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FillProperties
 */
public class FillProperties extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("noFill".equals(name)) {
			noFill = new NoFill();
			child = noFill;
		}
		else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			child = solidFill;
		}
		else if ("gradFill".equals(name)) {
			gradFill = new GradientFillProperties();
			child = gradFill;
		}
		else if ("blipFill".equals(name)) {
			blipFill = new BlipFill();
			child = blipFill;
		}
		else if ("pattFill".equals(name)) {
			pattFill = new PatternFillProperties();
			child = pattFill;
		}
		else if ("grpFill".equals(name)) {
			grpFill = new GroupFill();
			child = grpFill;
		}
		else {
			throw new RuntimeException("Element 'CT_FillProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

    /**
     * None of these fields is set before parsing, so with no fill child every field is null. That
     * differs from an explicit noFill child, which sets noFill.
     */
    public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradFill;
	public BlipFill blipFill;
	public PatternFillProperties pattFill;
	public GroupFill grpFill;
}
