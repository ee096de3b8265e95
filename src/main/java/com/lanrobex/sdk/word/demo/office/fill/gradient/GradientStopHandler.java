/*
 * Parses one gs gradient stop. enterElement stores the pos attribute in the handler's
 * GradientStopContext before ColorElement parses the colour. When the colour is reported, the
 * context forwards that position and the colour together to the StopCollector. Colour names and
 * the theme are resolved through the same collector.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.StyleHolder;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

import org.xml.sax.Attributes;

public class GradientStopHandler extends ColorElement
{
	/**
	 * Implemented by the gradient owner. addStop is called once each time a stop's colour is
	 * reported.
	 */
	public interface StopCollector extends StyleHolder
	{
		void addStop(int position, Color color);

		Color lookupColor(String name);
	}

	/**
	 * Holds the pending stop position so that setColor can pair it with the colour read
	 * afterwards.
	 */
	public static class GradientStopContext implements ColorElement.ColorSchemeHandler
	{
		/**
		 * Starts at 0 and is not reset between stops, so a gs without a pos attribute reuses the
		 * last position read by this handler.
		 */
		int pos;
		StopCollector owner;

		public GradientStopContext(StopCollector owner)
		{
			super();
			this.owner = owner;
		}

		@Override
		public void setColor(String name, Color value)
		{
			owner.addStop(pos, value);
		}

		@Override
		public Color getColor(String name)
		{
			return owner.lookupColor(name);
		}

		@Override
		public ThemeData getStyle()
		{
			return owner.getStyle();
		}

	}

	public GradientStopHandler(StopCollector owner)
	{
		super(new GradientStopContext(owner));
	}

	public boolean isOptional()
	{
		return false;
	}

	public String getTagName()
	{
		// Matches the "gs" name that the repeating rule in GradientFillHandler uses for this
		// handler.
		return "gs";
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		String value = getAttribute(atts, "pos", handler);
		if (value != null)
		{
			((GradientStopContext) scheme).pos = Integer.parseInt(value);
		}
		// The position is set before super.enterElement, so it is already in place when the colour
		// is reported through setColor.
		super.enterElement(localName, atts, handler);
	}

}
