package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Underline settings, all optional; any attribute that is absent leaves its field null.
 */
public class Underline extends ElementNode {

	// Element Attributes
	/** attribute val (<p>Underline Style</p> - optional) - original name: w:val */
	public String value;
	/** attribute color (<p>Underline Color</p> - optional) - original name: w:color */
	public String color;
	/** attribute themeColor (<p>Theme Underline Color</p> - optional) - original name: w:themeColor */
	public String themeColor;
	/** attribute themeTint (<p>Themed Underline Tint</p> - optional) - original name: w:themeTint */
	public byte[] themeTint;
	/** attribute themeShade (<p>Themed Underline Shade</p> - optional) - original name: w:themeShade */
	public byte[] themeShade;
	
	public Underline() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (stringval != null) {
			value = new String(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		if (stringval != null) {
			color = new String(stringval);
		}
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
        if (stringval != null) {
            themeColor = new String(stringval);
        }
        // Tint and shade are kept as the bytes of their text in the default charset, not decoded
        // as hex numbers.
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if (stringval != null) {
			themeTint = new String(stringval).getBytes();
		}
        stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if (stringval != null) {
			themeShade = new String(stringval).getBytes();
		}
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    // A leaf element; any child aborts parsing.
	    throw new RuntimeException("Element 'CT_Underline' sholdn't have child element '" + elementName + "'!");
	}
	
}
