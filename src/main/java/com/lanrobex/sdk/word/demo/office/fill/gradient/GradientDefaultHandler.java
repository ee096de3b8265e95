/*
 * On entering its element, sends the parent a new FillStyle whose shade is 0, then lets
 * ChoiceElement process the element. It declares no child rules, so nothing below the element adds
 * to the style.
 */
package com.lanrobex.sdk.word.demo.office.fill.gradient;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;

import org.xml.sax.Attributes;

public class GradientDefaultHandler extends ChoiceElement
{
	private GradientConsumer parent;

	public GradientDefaultHandler(GradientConsumer parent)
	{
		super(null);
		this.parent = parent;
		this.rules = new ChildRule[] {};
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
		grad.shade = 0;
		// The style is sent on entry, before super.enterElement, so the parent already holds it
		// while the base class processes the element.
		parent.applyGradient(grad);
		super.enterElement(localName, atts, handler);
	}

	
}
