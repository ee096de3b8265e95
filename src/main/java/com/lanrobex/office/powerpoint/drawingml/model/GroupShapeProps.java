/*
 * Holds the grpSpPr properties of a group: an optional bwMode string plus at most one node per
 * child kind, each in its own field. createChild maps every recognised element name to a new node
 * of the matching type and returns it. A field stays null when its element is absent. An unknown
 * child name throws, so this element accepts a fixed set of eleven child names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * grpSpPr (Group Shape Properties)
 * display properties and transform for a group.
 */
public class GroupShapeProps extends ElementNode {

	public String blackWhiteMode; // ST_BlackWhiteMode

	public GroupTransform2D transform2D;

	public NoFill noFill;

	public SolidColorFill solidFill;

	public GradientFillProperties gradientFill;

	public BlipFill blipFill;

	public PatternFillProperties patternFill;

	public GroupFill groupFill;

	public EffectList effectList;

	public EffectDag effectDag;

	public Scene3D scene3d;

	public ExtensionList extLst;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException {
		{
			String value = attributes.getValue("bwMode");
			if (value != null) {
				// The bwMode value is stored as raw text and is not checked against any list of
				// allowed modes.
				blackWhiteMode = new String(value);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Each branch overwrites its field, so a repeated element keeps only the last one. The
		// fill fields are independent: if the input holds two fills, say solidFill and gradFill,
		// both fields end up non-null.
		if ("xfrm".equals(name)) {
			transform2D = new GroupTransform2D();
			return transform2D;
		} else if ("noFill".equals(name)) {
			noFill = new NoFill();
			return noFill;
		} else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			return solidFill;
		} else if ("gradFill".equals(name)) {
			gradientFill = new GradientFillProperties();
			return gradientFill;
		} else if ("blipFill".equals(name)) {
			blipFill = new BlipFill();
			return blipFill;
		} else if ("pattFill".equals(name)) {
			patternFill = new PatternFillProperties();
			return patternFill;

		} else if ("grpFill".equals(name)) {
			groupFill = new GroupFill();
			return groupFill;
		} else if ("effectLst".equals(name)) {
			effectList = new EffectList();
			return effectList;
		} else if ("effectDag".equals(name)) {
			effectDag = new EffectDag();
			return effectDag;
		} else if ("scene3d".equals(name)) {
			scene3d = new Scene3D();
			return scene3d;

		} else if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}
		// The exception is reached only after all eleven names have failed to match.
		throw new RuntimeException("Element 'CT_GroupShapeProperties' sholdn't have child element '" + name + "'!");
	}
}
