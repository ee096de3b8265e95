/*
 * Holds the non-visual part of a picture, with no attributes read. createChild builds the node for
 * each of three child kinds on demand and keeps it in its own field, and a second child of the
 * same name overwrites the first.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.NonVisualPictureProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureNonVisual extends ElementNode {

	public DrawingProperties cNvPr;

	public NonVisualPictureProperties cNvPicPr;

	public AppNonVisualDrawingProps nvPr;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		if ("cNvPr".equals(name)) {
			cNvPr = new DrawingProperties();
			return cNvPr;
		}
		if ("cNvPicPr".equals(name)) {
			cNvPicPr = new NonVisualPictureProperties();
			return cNvPicPr;
		}
		if ("nvPr".equals(name)) {
			nvPr = new AppNonVisualDrawingProps();
			return nvPr;
		}

		// Names are matched exactly and case-sensitively; any other name throws.
		throw new RuntimeException("Element 'CT_PictureNonVisual' sholdn't have child element '" + name + "'!");
	}

}
