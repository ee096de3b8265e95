/*
 * Leaf node holding four edge extents read from the attributes l, t, r and b; it accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * effectExtent (Effect Extent)
 */
public class EffectExtent extends ElementNode {
	public long left;
	public long top;
	public long right;
	public long bottom;
	
	public EffectExtent() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// None of the four attributes is null-checked, so each is required: a missing or
		// non-integer value makes Long.parseLong throw NumberFormatException.
		left = Long.parseLong(attributes.getValue("", "l"));
		
		top = Long.parseLong(attributes.getValue("", "t"));
		
		right = Long.parseLong(attributes.getValue("", "r"));
		
		bottom = Long.parseLong(attributes.getValue("", "b"));
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'CT_EffectExtent' sholdn't have child element '"+qName+"'!");
	}
}
