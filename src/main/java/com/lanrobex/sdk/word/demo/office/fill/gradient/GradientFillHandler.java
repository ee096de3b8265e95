/*
 * Builds a FillStyle from a gradFill element and hands it to the GradientConsumer when the element
 * closes. enterElement creates the style with shade 7 and reads rotWithShape. While the element is
 * open, the gsLst/gs rule sends each stop back through addStop, a lin child sets the angle, and a
 * path child sets the shade and, through FillRectCallback, four inset values. exitElement then
 * passes the finished style to the parent, so every callback must fall between enter and exit.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.SingleChildElement;
import com.lanrobex.sdk.word.demo.office.drawing.RepeatingRule;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.InsetsParser;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GradientFillHandler extends ChoiceElement
		implements GradientStopHandler.StopCollector
{
	/**
	 * Replaced by a new instance on each enterElement, and filled in by the callbacks until
	 * exitElement hands it over.
	 */
	FillStyle gradient;
	private GradientConsumer parent;

	public GradientFillHandler(GradientConsumer parent)
	{
		super(-1000, "gradFill");
		this.parent = parent;
		this.rules = new ChildRule[]
		{ new ShapeElement("gsLst", new RepeatingRule("gs",
				new GradientStopHandler(this))) };
	}

	@Override
	public void addStop(int position, Color color)
	{
		// positions and colors are appended together, so index i of one list belongs with index i
		// of the other.
		gradient.positions.add(position);
		gradient.colors.add(color);
	}

	public boolean isOptional()
	{
		return false;
	}

	@Override
	public Color lookupColor(String name)
	{
		// Colour names are resolved against the parent's theme, not stored locally.
		return parent.getStyle().getColor(name);
	}

	private void readAngle(XmlContentHandler xc, Attributes a)
	{
		String roll = getAttribute(a, "ang", xc);
		if (roll != null)
		{
			// Degrees in 60000ths to d16.16
			int newRoll = (int) -(((long) Integer.parseInt(roll) << 11) / 1875);
			gradient.angle = newRoll;
		}
	}

	private void readPathShape(XmlContentHandler xc, Attributes a)
	{
		String shapeType = getAttribute(a, "path", xc);

		// If path is absent, "rect" or "circle", shade becomes 4. Any other value, for example
		// "shape", gives 6. Either way this overrides the 7 set in enterElement.
		if (shapeType == null || shapeType.equals("rect") || shapeType.equals("circle"))
		{
			gradient.shade = 4;
		}
		else
		{
			gradient.shade = 6;
		}
	}

	@Override
	public ThemeData getStyle()
	{
		return parent.getStyle();
	}

	@Override
	public void handleElement(XmlContentHandler handler, String nsuri,
			Attributes attributes) throws SAXException
	{
		String localName = localName(nsuri, handler);
		if (localName.compareTo("lin") == 0)
		{
			readAngle(handler, attributes);
			// After the angle is read, lin is parsed by a sub-handler, and no further data is
			// taken from it.
			handler.startSubHandler();
		}
		else if (localName.compareTo("path") == 0)
		{
			readPathShape(handler, attributes);
			SingleChildElement testLeaf;
			// The fillToRect child is parsed by an InsetsParser that reports its four edges to a
			// FillRectCallback bound to this handler's current gradient.
			testLeaf = new SingleChildElement(-1000,
					"fillToRect", new InsetsParser(-1000,
							"fillToRect", new FillRectCallback()));
			startChild(testLeaf, handler, nsuri, attributes);
		}
		else
		{
			super.handleElement(handler, nsuri, attributes);
		}
	}

	@Override
	protected void exitElement(XmlContentHandler xc) throws ParseException2
	{
		// Runs before super.exitElement, so the parent receives the style once all stops and
		// children have been applied.
		parent.applyGradient(gradient);
		super.exitElement(xc);
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		gradient = new FillStyle();
		// Starting at shade 7 means a gradFill with no path child keeps 7, while a path child
		// changes it to 4 or 6.
		gradient.shade = 7;

		String value = getAttribute(atts, "rotWithShape", handler);
		if (value != null)
		{
			gradient.rotate = BooleanProperty.parseBoolean(value);
		}
		super.enterElement(localName, atts, handler);
	}

	/**
	 * Inner class, so each report writes into the enclosing handler's current gradient. The left,
	 * top, right and bottom values go to tint, lumMod, alpha and lumOff in that order.
	 */
	protected class FillRectCallback implements InsetsParser.InsetsListener
	{

		@Override
		public void onInsets(int l, int t, int r, int b)
		{
			gradient.tint = l;
			gradient.lumMod = t;
			gradient.alpha = r;
			gradient.lumOff = b;
		}
	}
}
