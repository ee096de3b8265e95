/*
 * Reads the start attribute of a page-numbering element and, when it is present, parses it as an
 * integer and passes it to a PageStartSink.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import org.xml.sax.Attributes;

public class PageNumTypeHandler extends Element2 {

	public interface PageStartSink
	{
		public void setStart(int start);
	};

	protected PageStartSink pageNumTypeSink;

	public PageNumTypeHandler(PageStartSink pageNumTypeSink)
	{
		super("pgNumType");
		this.pageNumTypeSink = pageNumTypeSink;
	}

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler handler) throws ParseException2
	{
		super.enterElement(name, attributes, handler);
		
		// Looked up through the inherited getAttribute helper rather than a hand-built prefix;
		// when the attribute is missing, the sink is not called at all.
		String start = this.getAttribute(attributes, "start",  handler);
		if (start != null)
		{
			IntegerProperty integer = new IntegerProperty();
			integer.setFromString(start);
			pageNumTypeSink.setStart(integer.getValue());
		}
	}
}
