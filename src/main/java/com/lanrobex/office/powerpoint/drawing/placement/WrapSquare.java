/*
 * Node for square wrapping. readAttributes stores the wrapText value and four optional distances.
 * createChild accepts only an effect-extent child, storing it in effectExtent and returning it for
 * the caller to fill.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * wrapSquare (Wrap Text Around Bounding Box)
 */
public class WrapSquare extends ElementNode {
	// Attributes
	public String wrapText;
	
	public long distTop;
	public long distBottom;
	public long distLeft;
	public long distRight;
	
	// Child Elements
	public EffectExtent effectExtent;

	public WrapSquare() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String wrapText = attributes.getValue("", "wrapText");
		// wrapText is required: making a new String from a missing, null value throws
		// NullPointerException.
		this.wrapText = new String(wrapText);
		
		// Each distance attribute is optional; an absent one leaves its field at 0, and a
		// non-numeric one throws NumberFormatException from Long.parseLong.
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
		// A second effectExtent child replaces the first node in the field.
		if ("effectExtent".equals(qName)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else {
			// Every name other than "effectExtent" is rejected.
			throw new RuntimeException("Element 'CT_WrapSquare' sholdn't have child element '"+qName+"'!");
		}
	}
}
