/*
 * Acts as the container for a presentation properties part: it accepts a presentationPr element
 * and also blip, graphic, theme, themeManager and themeOverride children. Each one is created on
 * demand, stored in its own field and returned to the caller. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStylesOverride;
import com.lanrobex.office.powerpoint.drawingml.model.Blip;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresentationPropertiesPartParser extends ElementNode {


	/**
	 * This is set only when a presentationPr child arrives, and stays null otherwise.
	 */
	public PresentationPrElement presentationPr;
	public Blip blip;
	// graphic
	
	public GraphicalObject graphic;

	//theme
	public StyleSheet theme;
	public EmptyElement themeManager;
	public BaseStylesOverride themeOverride;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	/**
	 * Names are matched exactly. A repeat overwrites the earlier object, and any name outside the
	 * six accepted ones throws a RuntimeException before any field changes.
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
		} else if ("presentationPr".equals(name)) {
			presentationPr = new PresentationPrElement();
			child = presentationPr;
		} else
			throw new RuntimeException("Element 'pml_presentationProperties2' sholdn't have child element '" + name + "'!");
		// child is always assigned here, because the only path that leaves it unset throws.
		return child;
	}

}
