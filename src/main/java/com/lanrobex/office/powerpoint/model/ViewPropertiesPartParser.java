/*
 * Acts as the container for a view properties part: it accepts a viewPr element and also blip,
 * graphic, theme, themeManager and themeOverride children. Each child is created on demand, stored
 * in its own field and returned to the caller. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BaseStylesOverride;
import com.lanrobex.office.powerpoint.drawingml.model.Blip;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.StyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ViewPropertiesPartParser extends ElementNode {

	// viewPr
	
	public ViewPropertiesParser viewProperties;
	// blip
	public Blip blip;
	// graphic
	public GraphicalObject graphic;
	
	
	/**
	 * These three theme-related fields stay null unless their child elements arrive.
	 */
	public StyleSheet theme;
	public EmptyElement themeManager;
	public BaseStylesOverride themeOverride;


	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		// Names are matched exactly. A repeat replaces the earlier object, and an unknown name
		// throws a RuntimeException without changing any field.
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
		} else if ("viewPr".equals(name)) {
			// The viewPr child is parsed by ViewPropertiesParser, which supplies its own attribute
			// defaults.
			viewProperties = new ViewPropertiesParser();
			child = viewProperties;
		} else
			throw new RuntimeException("Element 'pml_viewProperties2' sholdn't have child element '" + name + "'!");
		return child;
	}

}
