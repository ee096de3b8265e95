/*
 * Gathers a font set. createChild assigns latin, ea and cs to three separate TextFont fields,
 * appends each font child to the fonts list in order, and stores an extension list. Other names
 * throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FontCollection
 */
public class FontCollection extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("latin".equals(name)) {
			latin = new TextFont();
			child = latin;
		}
		else if ("ea".equals(name)) {
			ea = new TextFont();
			child = ea;
		}
		else if ("cs".equals(name)) {
			cs = new TextFont();
			child = cs;
		}
		else if ("font".equals(name)) {
			// Unlike the single-slot fields, font children accumulate, so three font elements give
			// a list of size three.
			SupplementalFont font = new SupplementalFont();
			fonts.add(font);
			child = font;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_FontCollection' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	public TextFont latin;
	public TextFont ea;
	public TextFont cs;
	
	public List<SupplementalFont> fonts = new ArrayList<SupplementalFont>();
	
	public ExtensionList extensionList;
}
