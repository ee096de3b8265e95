/*
 * On entering its element, reads the wR, hR, stAng and swAng attribute strings, in that order,
 * into a four-slot array. It appends the array to the TableLayout as a cell with code 5, then lets
 * Element2 process the element.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;

import org.xml.sax.Attributes;

public class ArcToHandler extends Element2
{
	private TableLayout path;

	public ArcToHandler(TableLayout path)
	{
		super(null);
		this.path = path;
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		String value[];
		value = new String[4];
		value[0] = getAttribute(atts, "wR", handler);
		value[1] = getAttribute(atts, "hR", handler);
		value[2] = getAttribute(atts, "stAng", handler);
		value[3] = getAttribute(atts, "swAng", handler);
		// The strings are passed unparsed, and a missing attribute leaves null in its slot.
		path.addCell(5, value);
		super.enterElement(localName, atts, handler);
	}
}
