/*
 * Appends one cell with code 2 to the TableLayout for each pt child. Each point gets its own new
 * array holding x and y.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;

public class LineToHandler extends PathCommandHandler
{
	public LineToHandler(TableLayout path)
	{
		super(path);
	}

	@Override
	public void onPoint(String x, String y)
	{
		String values[];
		values = new String[2];
		values[0] = x;
		values[1] = y;
		path.addCell(2, values);
	}
}
