/*
 * Parses a path element. enterElement reads w, h, fill and stroke and starts a new row on the
 * shared TableLayout. The child map sends close, moveTo, lnTo, arcTo, quadBezTo and cubicBezTo to
 * handlers that append cells to that same TableLayout. startRow runs before super.enterElement, so
 * the row is started before any command cells are added.
 */
package com.lanrobex.sdk.word.demo.office.geometry.path;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class PathHandler extends Element2
{
	TableLayout path;

	public PathHandler(TableLayout path)
	{
		super(-1000, "path");
		this.path = path;

		// The command handlers are created once per PathHandler and reused for every child
		// element. That is why the Bezier handlers reset their state in enterElement.
		HashMap<String, ElementProcessor> m;
		m = new HashMap<String, ElementProcessor>();
		m.put("close", new CloseHandler(path));
		m.put("moveTo", new MoveToHandler(path));
		m.put("lnTo", new LineToHandler(path));
		m.put("arcTo", new ArcToHandler(path));
		m.put("quadBezTo", new QuadBezToHandler(path));
		m.put("cubicBezTo", new CubicBezToHandler(path));
		// The map is registered under -1000, the same key that is passed to super with the "path"
		// tag.
		mappings.put(-1000, m);
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		String value;
		int w, h;
		boolean fill, s;

		value = getAttribute(atts, "w", handler);
		// A missing w or h defaults to 21600. A present value goes through Integer.parseInt, which
		// throws NumberFormatException on non-numeric text.
		w = value == null ? 21600 : Integer.parseInt(value);

		value = getAttribute(atts, "h", handler);
		h = value == null ? 21600 : Integer.parseInt(value);

		value = getAttribute(atts, "fill", handler);
		// fill and stroke both default to true when the attribute is absent.
		fill = value == null ? true : BooleanProperty.parseBoolean(value);

		value = getAttribute(atts, "stroke", handler);
		s = value == null ? true : BooleanProperty.parseBoolean(value);

		path.startRow(w, h, fill, s);
		super.enterElement(localName, atts, handler);
	}

}
