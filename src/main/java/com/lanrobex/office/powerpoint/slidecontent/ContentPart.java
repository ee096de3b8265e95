/*
 * Holds a content part reference: a black-and-white mode and a relationship id read from
 * namespaced attributes, plus optional non-visual properties and a 2D transform taken from
 * children in one namespace. Every other child gets a throwaway ColorChoice, so unexpected content
 * is skipped instead of rejected.
 */
package com.lanrobex.office.powerpoint.slidecontent;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.presentation.effects.ContentPartNonVisual;
import com.lanrobex.office.powerpoint.drawingml.model.Transform2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContentPart extends ElementNode {
	public String bwMode;
	public String id;
	public ContentPartNonVisual nvContentPartPr;
	public Transform2D xfrm;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Both attributes are looked up by namespace URI and local name. If either is absent, new
		// String(null) throws NullPointerException, and bwMode is read first.
		String value = attributes
				.getValue("http://schemas.microsoft.com/office/powerpoint/2010/main",
						"bwMode");
		bwMode = new String(value);
		value = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		id = new String(value);
	}

	@Override
	public ElementNode createPrefixedChild(String uri, String localName) {
		// Both recognised children must be in the namespace checked here; a same-named child in
		// another namespace falls through to the ColorChoice, and a repeated child replaces the
		// stored one.
		if ("nvContentPartPr".equals(localName)
				&& isInNamespace(
						"http://schemas.microsoft.com/office/powerpoint/2010/main",
						uri)) {
			this.nvContentPartPr = new ContentPartNonVisual();
			return this.nvContentPartPr;
		} else if ("xfrm".equals(localName)
				&& isInNamespace(
						"http://schemas.microsoft.com/office/powerpoint/2010/main",
						uri)) {
			this.xfrm = new Transform2D();
			return xfrm;
		}

		return new ColorChoice();

	}

	@Override
	public ElementNode createChild(String localName) {
		// Forwards with a null URI, leaving the namespace check to isInNamespace.
		return createPrefixedChild(null, localName);
	}

}
