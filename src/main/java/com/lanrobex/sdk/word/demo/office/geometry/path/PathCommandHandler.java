/*
 * Base class for path commands. Each subclass shares the TableLayout and a single rule that sends
 * pt children to a PointParser, which reports each point's x and y strings back through onPoint.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.PointParser;

public abstract class PathCommandHandler extends ChoiceElement
		implements PointParser.PointListener
{
	protected TableLayout path;

	public PathCommandHandler(TableLayout path)
	{
		super(null);
		this.path = path;

		this.rules = new ChildRule[]
		{ new ChildRule(-1000, "pt", new PointParser(this)) };
	}
}
