/*
 * Maps the twelve theme colour slots of a colour scheme mapping element from their XML attribute
 * names to fields. bg1, t1, bg2 and t2 go to background1, text1, background2 and text2, while the
 * accent, hyperlink and followedHyperlink attributes keep their names. Every attribute is optional
 * and leaves its field null when missing, and no child elements are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorSchemeMapping extends ElementNode {

	public String background1;
	public String text1;
	public String background2;
	public String text2;
	public String accent1;
	public String accent2;
	public String accent3;
	public String accent4;
	public String accent5;
	public String accent6;
	public String hyperlink;
	public String followedHyperlink;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp;
		// Lookup uses the wordprocessingml main namespace URI. An unqualified bg1 attribute has an
		// empty namespace in SAX, so it returns null here and the field stays unset.
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg1");
		if (tmp != null) {
			// Values are stored as given, with no check against a set of allowed colour names.
			this.background1 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t1");
		if (tmp != null) {
			this.text1 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bg2");
		if (tmp != null) {
			this.background2 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "t2");
		if (tmp != null) {
			this.text2 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent1");
		if (tmp != null) {
			this.accent1 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent2");
		if (tmp != null) {
			this.accent2 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent3");
		if (tmp != null) {
			this.accent3 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent4");
		if (tmp != null) {
			this.accent4 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent5");
		if (tmp != null) {
			this.accent5 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "accent6");
		if (tmp != null) {
			this.accent6 = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hyperlink");
		if (tmp != null) {
			this.hyperlink = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "followedHyperlink");
		if (tmp != null) {
			this.followedHyperlink = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		// The exception carries the offending local name; nothing is created or stored.
		throw new RuntimeException("Element 'CT_ColorSchemeMapping' sholdn't have child element '" + localpart + "'!");
	}
}
