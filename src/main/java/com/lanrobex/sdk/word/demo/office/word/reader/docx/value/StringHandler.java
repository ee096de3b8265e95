package com.lanrobex.sdk.word.demo.office.word.reader.docx.value;

import com.lanrobex.sdk.word.demo.office.property.StringProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * An element whose val attribute holds a string; the value is passed to the callback when the element
 * starts.
 */
public class StringHandler extends Element2 {

	public interface StringCallback {
		void onValue(StringProperty value) throws ParseException2;
	}

	protected StringCallback callback;

	public StringHandler(String tagName, StringCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		String text = getAttribute(attrs, "val", handler);
		// An element without a val reports nothing.
		if (text == null)
			return;
		StringProperty value = new StringProperty(text);
		this.callback.onValue(value);
	}
}
