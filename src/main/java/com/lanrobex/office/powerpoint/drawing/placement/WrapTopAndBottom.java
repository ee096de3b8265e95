/*
 * Node for wrapping above and below the drawing only: readAttributes stores optional top and
 * bottom distances, and createChild accepts just an effect-extent child, storing and returning it.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * wrapTopAndBottom (Wrap Text Before And After Drawing Object in Paragraph Only)
 */
public class WrapTopAndBottom extends ElementNode {
	//Attributes
	public long distTop;
	public long distBottom;

	// Child Element
	public EffectExtent effectExtent;
	
	public WrapTopAndBottom() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Both distances are optional; absent ones keep 0, and a present value that is not a
		// decimal integer makes Long.parseLong throw.
		String distT = attributes.getValue("", "distT");
		if (distT != null) {
			distTop = Long.parseLong(distT);
		}
		
		String distB = attributes.getValue("", "distB");
		if (distB != null) {
			distBottom = Long.parseLong(distB);
		}
	}

	@Override
	public ElementNode createChild(String qName) {
		if ("effectExtent".equals(qName)) {
			effectExtent = new EffectExtent();
			return effectExtent;
		} else {
			// Any name other than "effectExtent" aborts the parse.
			throw new RuntimeException("Element 'CT_WrapTopBottom' sholdn't have child element '"+qName+"'!");
		}
	}
}
