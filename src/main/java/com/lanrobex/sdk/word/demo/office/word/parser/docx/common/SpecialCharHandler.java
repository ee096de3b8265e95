package com.lanrobex.sdk.word.demo.office.word.parser.docx.common;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * An empty element that stands for one special character of a run; its callback adds the
 * character when the element starts.
 */
public class SpecialCharHandler extends Element2 {

	public interface Callback {
		void apply() throws ParseException2;
	}

	protected Callback callback;

	public SpecialCharHandler(String tagName, Callback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		this.callback.apply();
	}
}
