/*
 * Reads a font scheme. The required name attribute becomes a string, and createChild routes
 * majorFont and minorFont to two FontCollection fields and extLst to an extension list, rejecting
 * other names with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FontScheme
 */
public class FontScheme extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		String schemeId = atts.getValue("name");
		name = new String(schemeId);
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("majorFont".equals(name)) {
			majorFont = new FontCollection();
			child = majorFont;
		}
		else if ("minorFont".equals(name)) {
			minorFont = new FontCollection();
			child = minorFont;
		}
		else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_FontScheme' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

    public String name;
    public FontCollection majorFont;
    public FontCollection minorFont;
    public ExtensionList extensionList;
}
