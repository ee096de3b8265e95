/*
 * Handles its element through BlipFillHandler, which is built with a NamedItem shared by every
 * instance. On each entry the gradient field gets a new FillStyle before the base class processes
 * the element.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.NamedItem;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.BlipFillHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

/**
 * Starts a FillStyle with shade 3 on each element, but exitElement never passes it to the
 * parent.
 */
public class GradientHandler extends BlipFillHandler
{
	/**
	 * Static, so every GradientHandler passes the same NamedItem to its superclass.
	 */
	static NamedItem factory = new NamedItem();
	private GradientConsumer parent;
	FillStyle gradient;

	public GradientHandler(GradientConsumer parent)
	{
		super(factory);
		this.parent = parent;
	}

	@Override
	protected void exitElement(XmlContentHandler xc) throws ParseException2
	{
		super.exitElement(xc);
	}

	@Override
	public void enterElement(String localName, Attributes atts,
			XmlContentHandler handler) throws ParseException2
	{
		// A new FillStyle on each entry means no values carry over from an earlier element handled
		// by this instance.
		gradient = new FillStyle();
		gradient.shade = 3;
		super.enterElement(localName, atts, handler);
	}
	
}
