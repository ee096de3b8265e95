/*
 * Reads a page-margin element's attributes and forwards each one that is present to a
 * PageMarginsSink. On entry it takes the namespace prefix that the content handler reports for
 * index -1 and looks up seven attributes under that prefix: top, right, bottom, left, header,
 * footer and gutter. Each value is parsed through one IntegerProperty and passed to the matching
 * setter. An absent attribute leaves its setter uncalled, so the sink keeps whatever value it
 * already held.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import org.xml.sax.Attributes;

public class PageMarginsHandler extends Element2
{

	/**
	 * Receives margin values as parsed ints, one setter per attribute; each setter is called at
	 * most once per entry into the element.
	 */
	public interface PageMarginsSink
	{
		public void setTop(int value);

		public void setRight(int value);

		public void setBottom(int value);

		public void setLeft(int value);

		public void setHeader(int value);

		public void setFooter(int value);

		public void setGutter(int value);
	};

	protected PageMarginsSink margins;

	public PageMarginsHandler(PageMarginsSink margins)
	{
		super("pgMar");
		this.margins = margins;
	}

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler handler) throws ParseException2
	{
		super.enterElement(name, attributes, handler);

		String namespace = handler.findNamespaceByIndex(-1).getPrefix();

		// One parser is reused for all seven attributes, which works because each value is read
		// with getValue right after setFromString, before the next attribute overwrites it.
		IntegerProperty margin = new IntegerProperty();

		String top = attributes.getValue(namespace + "top");
		if (top != null)
		{
			margin.setFromString(top);
			this.margins.setTop(margin.getValue());
		}

		String right = attributes.getValue(namespace + "right");
		if (right != null)
		{
			margin.setFromString(right);
			this.margins.setRight(margin.getValue());
		}

		String bottom = attributes.getValue(namespace + "bottom");
		if (bottom != null)
		{
			margin.setFromString(bottom);
			this.margins.setBottom(margin.getValue());
		}

		String left = attributes.getValue(namespace + "left");
		if (left != null)
		{
			margin.setFromString(left);
			this.margins.setLeft(margin.getValue());
		}

		String header = attributes.getValue(namespace + "header");
		if (header != null)
		{
			margin.setFromString(header);
			this.margins.setHeader(margin.getValue());
		}

		String footer = attributes.getValue(namespace + "footer");
		if (footer != null)
		{
			margin.setFromString(footer);
			this.margins.setFooter(margin.getValue());
		}

		String gutter = attributes.getValue(namespace + "gutter");
		if (gutter != null)
		{
			margin.setFromString(gutter);
			this.margins.setGutter(margin.getValue());
		}
	}
}
