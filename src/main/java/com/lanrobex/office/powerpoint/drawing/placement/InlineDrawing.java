/*
 * Parse-tree node for an inline drawing object. readAttributes stores four optional distances, and
 * createChild builds, stores and returns the node for each recognized child so the caller can fill
 * it. Unlike the floating anchor node it carries no position, wrapping or flag data. Any other
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicFrameProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * inline (Inline DrawingML Object)
 */
public class InlineDrawing extends ElementNode {
	public long distTop;
	public long distBottom;
	public long distLeft;
	public long distRight;
	
	public PositiveSize2D extent;
	public EffectExtent effectExtent;
	
	public DrawingProperties docProperties;
	public GraphicFrameProperties graphicFrameProperties;
	public GraphicalObject graphic;
	
	public InlineDrawing() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// An absent distance attribute leaves its field at 0; a present but non-numeric value
		// makes Long.parseLong throw NumberFormatException.
		String distT = attributes.getValue("", "distT");
		if (distT != null) {
			distTop = Long.parseLong(distT);
		}
		
		String distB = attributes.getValue("", "distB");
		if (distB != null) {
			distBottom = Long.parseLong(distB);
		}
		
		String distL = attributes.getValue("", "distL");
		if (distL != null) {
			distLeft = Long.parseLong(distL);
		}
		
		String distR = attributes.getValue("", "distR");
		if (distR != null) {
			distRight = Long.parseLong(distR);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		// A child name seen twice replaces the earlier node in its field, so the last one wins.
		if ("extent".equals(qName)) {
			extent = new PositiveSize2D();
			return extent;
		} else if ("effectExtent".equals(qName)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else if ("docPr".equals(qName)) {
			docProperties = new DrawingProperties();
			return docProperties;
		} else if ("cNvGraphicFramePr".equals(qName)) {
			graphicFrameProperties = new GraphicFrameProperties();
			return graphicFrameProperties;
		} else if ("graphic".equals(qName)) {
			graphic = new GraphicalObject();
			return graphic;
		} else {
			// Names are compared exactly, so an unknown or differently cased name such as "Extent"
			// lands here.
			throw new RuntimeException("Element 'CT_Inline' sholdn't have child element '"+qName+"'!");
		}
	}
}
