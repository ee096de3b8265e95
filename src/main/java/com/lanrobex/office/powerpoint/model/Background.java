/*
 * Holds one background element. readAttributes keeps its bwMode attribute, defaulting to "white",
 * and createChild fills either the properties slot or the style-reference slot, depending on the
 * child's name, and rejects any other name.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Background extends ElementNode {

	public BackgroundProperties backgroundProperties;

	public StyleMatrixReference backgroundStyleRef;

	/**
	 * Replaced only when the attribute is present, so an element without bwMode keeps "white".
	 */
	public String bwMode = "white";

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_bwMode = attrs.getValue("bwMode");
		if (value_bwMode != null) {
			bwMode = new String(value_bwMode);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("bgPr".equals(localName)) {
			backgroundProperties = new BackgroundProperties();
			return backgroundProperties;
		}
		if ("bgRef".equals(localName)) {
			backgroundStyleRef = new StyleMatrixReference();
			return backgroundStyleRef;
		}
		throw new RuntimeException(
				"Element 'CT_Background' sholdn't have child element '"
						+ localName + "'!");
	}

}
