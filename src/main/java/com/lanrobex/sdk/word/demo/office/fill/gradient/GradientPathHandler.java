/*
 * Turns a colour element into a FillStyle for the GradientConsumer. ColorElement reports the
 * colour it parses to GradientPathContext.setColor, which wraps it in a shade-0 FillStyle. After
 * the base exit has run, exitElement sends that style to the parent, or sends a new shade-0 style
 * with no colour if none was reported.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

public class GradientPathHandler extends ColorElement
{
	public GradientPathHandler(GradientConsumer parent)
	{
		super(new GradientPathContext(parent));
	}

	public boolean isOptional()
	{
		return false;
	}

	@Override
	protected void exitElement(XmlContentHandler xc) throws ParseException2
	{
		super.exitElement(xc);
		GradientPathContext ctx = (GradientPathContext) scheme;
		// gradient stays null when setColor was never called for this context.
		if (ctx.gradient != null)
		{
			ctx.parent.applyGradient(ctx.gradient);
		}
		else
		{
			FillStyle grad;
			grad = new FillStyle();
			grad.shade = 0;
			ctx.parent.applyGradient(grad);
		}
	}

	/**
	 * Links ColorElement's callbacks to the consumer: lookups and the theme come from the parent's
	 * ThemeData, and the reported colour is kept in gradient.
	 */
	protected static class GradientPathContext implements ColorElement.ColorSchemeHandler
	{
		FillStyle gradient;
		private GradientConsumer parent;

		GradientPathContext(GradientConsumer parent)
		{
			this.parent = parent;
		}

		@Override
		public void setColor(String name, Color value)
		{
			FillStyle grad;
			grad = new FillStyle();
			grad.shade = 0;
			grad.gradient = value;
			// Each reported colour replaces the earlier FillStyle, so only the last colour reaches
			// the parent.
			gradient = grad;
		}

		@Override
		public Color getColor(String name)
		{
			return parent.getStyle().getColor(name);
		}

		@Override
		public ThemeData getStyle()
		{
			return parent.getStyle();
		}
	}
}
