/*
 * Gathers the colors of a duotone effect. startChild creates a node for each of six color element
 * names, appends it to the list for that kind and returns it, and throws on any other name. No
 * attributes are read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DuotoneEffect extends ElementNode {

	/**
	 * Splitting by kind keeps order only within a kind. For srgbClr followed by schemeClr, each
	 * list holds one color and nothing records which came first.
	 */
	public List<ScRgbColor> scRgbColors = new ArrayList<ScRgbColor>();
	public List<SrgbColor> srgbColors = new ArrayList<SrgbColor>();
	public List<HslColor> hslColors = new ArrayList<HslColor>();
	public List<SysColor> sysColors = new ArrayList<SysColor>();
	public List<SchemeColor> schemeColors = new ArrayList<SchemeColor>();
	public List<PresetColor> presetColors = new ArrayList<PresetColor>();

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("scrgbClr".equals(uri)) {
			final ScRgbColor color = new ScRgbColor();
			scRgbColors.add(color);
			result = color;
		} else if ("srgbClr".equals(uri)) {
			final SrgbColor color = new SrgbColor();
			srgbColors.add(color);
			result = color;
		} else if ("hslClr".equals(uri)) {
			final HslColor color = new HslColor();
			hslColors.add(color);
			result = color;
		} else if ("sysClr".equals(uri)) {
			final SysColor color = new SysColor();
			sysColors.add(color);
			result = color;
		} else if ("schemeClr".equals(uri)) {
			final SchemeColor color = new SchemeColor();
			schemeColors.add(color);
			result = color;
		} else if ("prstClr".equals(uri)) {
			final PresetColor color = new PresetColor();
			presetColors.add(color);
			result = color;
		} else {
			// Names are matched exactly, so a misspelled or differently cased color name throws
			// here.
			throw new RuntimeException("Element 'CT_DuotoneEffect' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
