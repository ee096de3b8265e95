/*
 * Builds the notes-master node. It has no attributes to read, and createChild routes each of five
 * known child names to a freshly created node stored in its own field, throwing RuntimeException
 * on any other name.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.drawingml.model.TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesMaster extends ElementNode {

	public CommonSlideDataParser slide;

	public ColorMap colorMap;

	public HeaderFooter headerFooter;

	public TextListStyle notesStyle;

	public ExtensionListModify extensionList;

	/**
	 * The body is empty, so any attributes on the element are ignored rather than rejected.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Do nothing
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("cSld".equals(localName)) {
			slide = new CommonSlideDataParser();
			return slide;
		}
		if ("clrMap".equals(localName)) {
			colorMap = new ColorMap();
			return colorMap;
		}
		if ("hf".equals(localName)) {
			headerFooter = new HeaderFooter();
			return headerFooter;
		}
		if ("notesStyle".equals(localName)) {
			notesStyle = new TextListStyle();
			return notesStyle;
		}
		// Uses ExtensionListModify rather than ExtensionList, as NotesSlide does, whereas the view
		// and OLE classes use ExtensionList.
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListModify();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_NotesMaster' sholdn't have child element '"
						+ localName + "'!");
	}

}
