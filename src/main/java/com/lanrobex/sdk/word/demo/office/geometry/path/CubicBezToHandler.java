/*
 * Gathers the three pt children of its element into one six-slot array. Once the third point
 * arrives, it appends the array to the TableLayout with code 4. enterElement resets the array and
 * state, so each element starts empty.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;

import org.xml.sax.Attributes;

public class CubicBezToHandler extends PathCommandHandler
{
	/**
	 * Is 0 before the first point, 1 after it, and 2 after the second. The point that arrives in
	 * state 2 fills slots 4 and 5 and adds the cell.
	 */
	int state;
	String values[];

	public CubicBezToHandler(TableLayout path)
	{
		super(path);
	}

	@Override
	public void onPoint(String x, String y)
	{
		if (state == 0)
		{
			values[0] = x;
			values[1] = y;

			state = 1;
		}
		else
		{
			if (state == 1)
			{
				values[2] = x;
				values[3] = y;
				state = 2;
				return;
			}

			values[4] = x;
			values[5] = y;
			path.addCell(4, values);
		}
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler handler) throws ParseException2
	{
		values = new String[6];
		state = 0;
		super.enterElement(localName, attributes, handler);
	}
}
