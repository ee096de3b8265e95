/*
 * Each time its element is entered, appends a cell with code 1 to the TableLayout, then continues
 * with UnsupportedElement's processing.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.UnsupportedElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;

import org.xml.sax.Attributes;

public class CloseHandler extends UnsupportedElement
{
	TableLayout path;

	public CloseHandler(TableLayout path)
	{
		super(null);
		this.path = path;
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		// Reads no attributes, so the cell is added with null instead of a value array.
		path.addCell(1, null);
		super.enterElement(localName, atts, handler);
	}
}
