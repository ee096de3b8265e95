/*
 * Combines a blend string from the blend attribute with a fill child chosen by element name.
 * createChild builds, stores and returns the fill node, and throws for unknown names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FillOverlayEffect
 */
public class FillOverlayEffect extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		// blend is read without a null check, so a missing blend attribute makes new String throw
		// a NullPointerException.
		String idx = atts.getValue("blend");
		blend = new String(idx);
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
			throw new RuntimeException("Element 'CT_FillOverlayEffect' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Which fill was given can be known only from which of these fields is non-null.
	 */
	public String blend;
    public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradFill;
	public BlipFill blipFill;
	public PatternFillProperties pattFill;
	public GroupFill grpFill;
}
