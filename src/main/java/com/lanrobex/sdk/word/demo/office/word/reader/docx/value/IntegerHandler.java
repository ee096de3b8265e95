package com.lanrobex.sdk.word.demo.office.word.reader.docx.value;

import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * An element whose val attribute holds a integer; the value is passed to the callback when the element
 * starts.
 */
public class IntegerHandler extends Element2 {

	public interface IntegerCallback {
		void onValue(IntegerProperty value) throws ParseException2;
	}

	protected IntegerCallback callback;

	public IntegerHandler(String tagName, IntegerCallback callback) {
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
		IntegerProperty value = new IntegerProperty(text);
		this.callback.onValue(value);
	}
}
