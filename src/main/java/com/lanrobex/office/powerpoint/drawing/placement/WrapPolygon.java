/*
 * Node for a wrapping polygon: it holds an optional edited flag, one start point and an ordered
 * list of line-to points, each point node created by createChild and returned for the caller to
 * fill.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Point2D;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * wrapPolygon (Wrapping Polygon)
 */
public class WrapPolygon extends ElementNode {
	// Attributes
	public boolean edited;
	
	// Child Elements
	public Point2D start;
	/**
	 * Created here so a polygon with no lineTo children yields an empty list rather than null;
	 * points keep document order.
	 */
	public List<Point2D> lineToPoints = new ArrayList<Point2D>();
	
	public WrapPolygon() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String edited = attributes.getValue("", "edited");
		if (edited != null) {
			boolean ed = Boolean.parseBoolean(edited);
			// "true" in any case or "1" sets the flag; other values such as "0" clear it, and an
			// absent attribute leaves it false.
			this.edited = ed || "1".equals(edited);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		if ("start".equals(qName)) {
			start = new Point2D();
			return start;
		} else if ("lineTo".equals(qName)) {
			Point2D lto = new Point2D();
			// Added before it is filled, so the list holds the same object the caller later
			// populates.
			lineToPoints.add(lto);
			return lto;
		} else {
			// Only "start" and "lineTo" are accepted here.
			throw new RuntimeException("Element 'CT_WrapPath' sholdn't have child element '"+qName+"'!");
		}
	}
}
