package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Surface formatting element. Each child is a single slot, and a later duplicate replaces the
 * earlier node.
 */
public class Surface2 extends ElementNode {

	public UnsignedIntElement thickness;

	/**
	 * This element specifies the specific formatting for this portion of this
	 * surface chart.
	 */
	public ShapeProperties spPr;

	/**
	 * This element specifies the picture options of this portion of the surface
	 * chart.
	 */
	public PictureOptions pictureOptions;

	/**
	 * This element specifies future extension to this elements options.
	 */
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {

		// Thickness is stored as the parsed element. No range is enforced here.
		if ("thickness".equals(qName)) {
			thickness = new UnsignedIntElement();
			return thickness;
		} else if ("spPr".equals(qName)) {
			spPr = new ShapeProperties();
			return spPr;
		} else if ("pictureOptions".equals(qName)) {
			pictureOptions = new PictureOptions();
			return pictureOptions;
		} else if ("extLst".equals(qName)) {
			extLst = new ExtensionList();
			return extLst;
		} else {
			// Any child not listed above aborts parsing.
			throw new RuntimeException(
					"Element 'CT_Surface' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
