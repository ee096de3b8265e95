/*
 * Node for tight wrapping around a polygon: readAttributes stores wrapText plus optional left and
 * right distances, and createChild builds the single permitted polygon child, keeps it and returns
 * it for filling.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * wrapTight (Wrap Text Tightly Around Wrapping Polygon)
 */
public class WrapTight extends ElementNode {
	// Attributes
	public String wrapText;
	
	public long distLeft;
	public long distRight;
	
	// Child Elements
	public WrapPolygon wrapPolygon;
	
	public WrapTight() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String wrapText = attributes.getValue("", "wrapText");
		// Required attribute: copying a null wrapText with new String throws NullPointerException.
		this.wrapText = new String(wrapText);

		// An absent distance leaves its field at 0, while a non-numeric value throws
		// NumberFormatException.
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
		if ("wrapPolygon".equals(qName)) {
			wrapPolygon = new WrapPolygon();
			return wrapPolygon;
		} else {
			// Names other than "wrapPolygon" are refused with this exception.
			throw new RuntimeException("Element 'CT_WrapTight' sholdn't have child element '"+qName+"'!");
		}
	}
}
