/*
 * Models a picture element as a parse-tree node that reads no attributes and builds one child node
 * for each recognised child element name, keeping that node in a public field for later reading.
 * AlternateContent children are the only ones that accumulate in a list; every other child kind
 * holds a single node.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ColorChoice;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.BlipFill;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Picture extends ElementNode {

	public PictureNonVisual nvPicPr;

	public BlipFill blipFill;

	public ShapeProperties spPr;

	public ShapeStyle style;

	public ExtensionListModify extLst;

	/**
	 * Starts empty rather than null; each AlternateContent child appends a new ColorChoice, so
	 * repeats keep their document order.
	 */
	public List<ColorChoice> alternateContents = new ArrayList<ColorChoice>();

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		if ("nvPicPr".equals(name)) {
			nvPicPr = new PictureNonVisual();
			return nvPicPr;
		}
		if ("blipFill".equals(name)) {
			blipFill = new BlipFill();
			return blipFill;
		}
		if ("spPr".equals(name)) {
			spPr = new ShapeProperties();
			return spPr;
		}
		if ("style".equals(name)) {
			style = new ShapeStyle();
			return style;
		}
		if ("extLst".equals(name)) {
			extLst = new ExtensionListModify();
			return extLst;
		}
		if ("AlternateContent".equals(name)) {
			ColorChoice element = new ColorChoice();
			alternateContents.add(element);
			return element;
		}

		// Any unrecognised name fails here, including a case variant such as NVPICPR. A repeated
		// known name instead replaces the earlier node.
		throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + name + "'!");
	}

}
