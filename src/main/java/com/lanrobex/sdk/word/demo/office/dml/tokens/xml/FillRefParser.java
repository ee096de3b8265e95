package com.lanrobex.sdk.word.demo.office.dml.tokens.xml;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;

import org.xml.sax.Attributes;

/**
 * Parse a reference to a theme fill style (idx 1 and up the fill styles, 1001 and up the
 * background fill styles); the colour inside it fills a solid style. The copy goes to the
 * consumer when the element ends.
 */
public class FillRefParser extends ColorElement {

	public FillRefParser(GradientConsumer consumer) {
		super(new Holder(consumer));
	}

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
			throws ParseException2 {
		Holder holder = (Holder) scheme;
		holder.target = null;
		String idx = getAttribute(attributes, "idx", xmlHandler);
		ThemeData theme = holder.consumer.getStyle();
		if (idx != null && theme != null) {
			int index = Integer.parseInt(idx.trim());
			if (index >= 1001)
				holder.target = theme.getBgFillStyle(index - 1001).copy();
			else if (index >= 1)
				holder.target = theme.getFillStyle(index - 1).copy();
		}
		super.enterElement(name, attributes, xmlHandler);
	}

	@Override
	protected void exitElement(XmlContentHandler xmlHandler) throws ParseException2 {
		super.exitElement(xmlHandler);
		Holder holder = (Holder) scheme;
		if (holder.target != null)
			holder.consumer.applyGradient(holder.target);
	}

	static class Holder implements ColorElement.ColorSchemeHandler {
		FillStyle target;
		GradientConsumer consumer;

		Holder(GradientConsumer consumer) {
			this.consumer = consumer;
		}

		@Override
		public void setColor(String name, Color color) {
			if (target != null && target.shade == 0)
				target.gradient = color;
		}

		@Override
		public Color getColor(String name) {
			return consumer.getStyle().getColor(name);
		}

		@Override
		public ThemeData getStyle() {
			return consumer.getStyle();
		}
	}
}
