/*
 * Acts as the container for a presentation part: it accepts a presentation element and also blip,
 * graphic, theme, themeManager and themeOverride children. createChild builds the matching object,
 * stores it in its own field and returns it to the caller. Fields for children that never appear
 * stay null.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStylesOverride;
import com.lanrobex.office.powerpoint.drawingml.model.Blip;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationPartParser extends ElementNode {


	/**
	 * This is set only when a presentation child is passed to createChild.
	 */
	public PresentationElement presentation;
	public StyleSheet theme;
	public EmptyElement themeManager;
	public BaseStylesOverride themeOverride;
	public Blip blip;
	// graphic
	public GraphicalObject graphic;


	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	/**
	 * A repeated name replaces its field, so the last occurrence wins. An unknown name throws a
	 * RuntimeException and leaves every field unchanged.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		if ("blip".equals(name)) {
			blip = new Blip();
			child = blip;
		} else if ("graphic".equals(name)) {
			graphic = new GraphicalObject();
			child = graphic;
		} else if ("theme".equals(name)) {
			theme = new StyleSheet();
			child = theme;
		} else if ("themeManager".equals(name)) {
			themeManager = new EmptyElement();
			child = themeManager;
		} else if ("themeOverride".equals(name)) {
			themeOverride = new BaseStylesOverride();
			child = themeOverride;
		} else if ("presentation".equals(name)) {
			presentation = new PresentationElement();
			child = presentation;
		} else
			throw new RuntimeException("Element 'pml_presentation2' sholdn't have child element '" + name + "'!");
		// child is always assigned here, since the only branch that skips assignment throws.
		return child;
	}

}
