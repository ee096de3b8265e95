/*
 * Collects two pt children into a four-slot array. When the second point arrives, it appends the
 * array to the TableLayout as a cell with code 3. enterElement gives each element a new array and
 * resets state to 0.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;

import org.xml.sax.Attributes;

public class QuadBezToHandler extends PathCommandHandler
{
	int state;
	String values[];

	public QuadBezToHandler(TableLayout path)
	{
		super(path);
	}

	@Override
	public void onPoint(String x, String y)
	{
		// State 0 means no point has been seen yet. Any point after the first fills slots 2 and 3
		// and adds the cell.
		if (state == 0)
		{
			values[0] = x;
			values[1] = y;

			state = 1;
		}
		else
		{
			values[2] = x;
			values[3] = y;
			path.addCell(3, values);
		}
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler handler) throws ParseException2
	{
		values = new String[4];
		state = 0;
		super.enterElement(localName, attributes, handler);
	}
}
