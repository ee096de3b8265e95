/*
 * On entering its element, immediately sends the parent a new FillStyle with shade -1, then lets
 * Element2 process the element.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class GradientNegativeHandler extends Element2
{
	GradientConsumer parent;

	public GradientNegativeHandler(GradientConsumer parent)
	{
		super(null);
		this.parent = parent;
	}

	public boolean isOptional()
	{
		return false;
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		FillStyle grad;
		grad = new FillStyle();
		// Each entry creates a separate FillStyle, so the parent never receives the same instance
		// twice.
		grad.shade = -1;
		parent.applyGradient(grad);
		super.enterElement(localName, atts, handler);
	}
}
