/*
 * Holds the fill of a fill effect. createChild turns each of six fill element names into a new
 * node, stores it in the field for that fill kind and returns it, and throws a RuntimeException
 * for any other name. No attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FillEffect
 */
public class FillEffect extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		// If the input has more than one fill child, several branches run on one node and more
		// than one field ends up set. A repeated name replaces the earlier node.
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
			throw new RuntimeException("Element 'CT_FillEffect' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
	
	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradFill;
	public BlipFill blipFill;
	public PatternFillProperties pattFill;
	public GroupFill grpFill;
}
