/*
 * Parse-tree node for a floating drawing object. readAttributes fills the distance, ordering and
 * flag fields from the element's attributes. createChild builds a fresh node for each recognized
 * child, stores it in the matching field and returns it so the caller can fill it in. Position,
 * size, wrapping and graphic data therefore end up as public fields of this node. An unrecognized
 * child aborts the parse with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicFrameProperties;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObject;
import com.lanrobex.office.powerpoint.drawingml.model.Point2D;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * anchor (Anchor for DrawingML Object)
 */
public class AnchorDrawing extends ElementNode {
	// Attributes
	public long distTop;
	/**
	 * Distances and relativeHeight keep the raw long numbers from the attributes; no unit
	 * conversion is applied.
	 */
	public long distBottom;
	public long distLeft;
	public long distRight;
	public boolean simplePositioned;
	public long relativeHeight;
	public boolean behindDoc;
	public boolean locked;
	public boolean layoutInCell;
	public boolean hidden;
	public boolean allowOverlap;

	// Child Elements
	public Point2D simplePosition;
	
	public HorizontalPosition horizontalPosition;
	public VerticalPosition verticalPosition;
	public PositiveSize2D extent;
	public EffectExtent effectExtent;
	
	/**
	 * Only the field for the wrap child that actually appears gets a node; the rest stay null, so
	 * whichever is non-null shows the wrapping mode read.
	 */
	public WrapNone wrapNone;
	public WrapSquare wrapSquare;
	public WrapTight wrapTight;
	public WrapThrough wrapThrough;
	public WrapTopAndBottom wrapTopAndBottom;
	
	public DrawingProperties docProperties;
	public GraphicFrameProperties graphicFrameProperties;
	public GraphicalObject graphic;

	public AnchorDrawing() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Each distance is optional: when absent its field stays 0, and when present it must be a
		// decimal integer or Long.parseLong throws NumberFormatException.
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
		
		String simplePos = attributes.getValue("", "simplePos"); 
		if (simplePos != null) {
			boolean sp = Boolean.parseBoolean(simplePos);
			// Boolean.parseBoolean accepts only "true" in any case, so "1" is tested separately;
			// "0" or "false" give false, and an absent attribute leaves the field false.
			simplePositioned = sp || "1".equals(simplePos);
		}
		
		// relativeHeight has no null check, so a missing attribute makes Long.parseLong throw and
		// the element fails to parse.
		relativeHeight = Long.parseLong(attributes.getValue("", "relativeHeight"));
		
		String behindDoc = attributes.getValue("", "behindDoc");
		// With no null check, an absent behindDoc still gives false, because parseBoolean(null) is
		// false and "1".equals(null) is false; locked, layoutInCell and allowOverlap below work
		// the same way.
		boolean bd = Boolean.parseBoolean(behindDoc);
		this.behindDoc = bd || "1".equals(behindDoc);
		
		String locked = attributes.getValue("", "locked");
		boolean l = Boolean.parseBoolean(locked);
		this.locked = l || "1".equals(locked);
		
		String layoutInCell = attributes.getValue("", "layoutInCell");
		boolean lic = Boolean.parseBoolean(layoutInCell);
		this.layoutInCell = lic || "1".equals(layoutInCell);
	
		String hidden = attributes.getValue("", "hidden");
		// hidden is guarded, so when absent the field keeps its earlier value, which is false for
		// a newly built node.
		if (hidden != null) {
			boolean h = Boolean.parseBoolean(hidden);
			this.hidden = h || "1".equals(hidden);
		}
		
		String allowOverlap = attributes.getValue("", "allowOverlap");
		boolean ao = Boolean.parseBoolean(allowOverlap);
		this.allowOverlap = ao || "1".equals(allowOverlap);		
	}

	@Override
	public ElementNode createChild(String qName) {
		// Each branch replaces its field, so if a child name appears twice only the last node
		// created is kept.
		if ("simplePos".equals(qName)) {
			simplePosition = new Point2D();
			return simplePosition;
		} else if ("positionH".equals(qName)) {
			horizontalPosition = new HorizontalPosition();
			return horizontalPosition;
		} else if ("positionV".equals(qName)) {
			verticalPosition = new VerticalPosition();
			return verticalPosition;
		} else if ("extent".equals(qName)) {
			extent = new PositiveSize2D();
			return extent;
		} else if ("effectExtent".equals(qName)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else if ("wrapNone".equals(qName)) {
			wrapNone = new WrapNone();
			return wrapNone;
		} else if ("wrapSquare".equals(qName)) {
			wrapSquare = new WrapSquare();
			return wrapSquare;
		} else if ("wrapTight".equals(qName)) {
			wrapTight = new WrapTight();
			return wrapTight;
		} else if ("wrapThrough".equals(qName)) {
			wrapThrough = new WrapThrough();
			return wrapThrough;
		} else if ("wrapTopAndBottom".equals(qName)) {
			wrapTopAndBottom = new WrapTopAndBottom();
			return wrapTopAndBottom;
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
			// Matching is exact and case-sensitive, so any name outside the thirteen handled
			// above, such as "Extent", ends up here.
			throw new RuntimeException("Element 'CT_Anchor' sholdn't have child element '"+qName+"'!");
		}
	}
}
