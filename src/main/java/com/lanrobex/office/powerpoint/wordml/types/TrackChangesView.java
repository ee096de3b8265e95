package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Display options for revision view. Every flag is optional and kept as a raw string, and null
 * means the attribute was absent.
 */
public class TrackChangesView extends ElementNode {

	// Element Attributes
	/** attribute markup (<p>Display Markup</p> - optional) - original name: w:markup */
	public String markup;
	/** attribute comments (<p>Display Comments</p> - optional) - original name: w:comments */
	public String comments;
	/** attribute insDel (<p>Display Insertions and Deletions</p> - optional) - original name: w:insDel */
	public String insDel;
	/** attribute formatting (<p>Display Formatting</p> - optional) - original name: w:formatting */
	public String formatting;
	/** attribute inkAnnotations (<p>Display Ink Annotations</p> - optional) - original name: w:inkAnnotations */
	public String inkAnnotations;

	public TrackChangesView() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		// Each attribute is read on its own; an absent one leaves the field null instead of giving
		// it a default.
		String stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup");
		if (stringval != null) {
			markup = new String(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments");
		if (stringval != null) {
			comments = new String(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel");
		if (stringval != null) {
			insDel = new String(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting");
		if (stringval != null) {
			formatting = new String(stringval);
		}
		stringval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "inkAnnotations");
		if (stringval != null) {
			inkAnnotations = new String(stringval);
		}
	}
	
	@Override
	public ElementNode createChild(final String elementName) {
	    // Any nested element causes an exception.
	    throw new RuntimeException("Element 'CT_TrackChangesView' sholdn't have child element '" + elementName + "'!");
	}
	
}
