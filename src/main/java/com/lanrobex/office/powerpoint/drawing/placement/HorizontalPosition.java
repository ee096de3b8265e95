/*
 * Parse-tree node for horizontal placement: readAttributes stores relativeFrom, and createChild
 * builds either an alignment node or an offset node, keeps it in the matching field and returns it
 * for filling.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * positionH (Horizontal Positioning)
 */
public class HorizontalPosition extends ElementNode {
	// Attributes
	public String relativeFrom;
	
	// Child Elements
	public AlignHType align;
	public PositionOffsetType offset;
	
	public HorizontalPosition() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String relFrom = attributes.getValue("", "relativeFrom");
		// relativeFrom must be present, since building a new String from a null value throws
		// NullPointerException.
		relativeFrom = new String(relFrom);
	}

	@Override
	public ElementNode createChild(String qName) {
		if ("align".equals(qName)) {
			align = new AlignHType();
			return align;
		} else if ("posOffset".equals(qName)) {
			offset = new PositionOffsetType();
			return offset;
		} else {
			// Only "align" and "posOffset" are accepted; any other name throws.
			throw new RuntimeException("Element 'CT_PosH' sholdn't have child element '"+qName+"'!");
		}
	}
}
