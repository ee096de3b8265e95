package com.lanrobex.sdk.word.demo.office.word.reader.docx.value;

import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

/**
 * An element whose val attribute holds a boolean; the value is passed to the callback when the element
 * starts.
 */
public class BooleanHandler extends Element2 {

	public interface BooleanCallback {
		void onValue(BooleanProperty value) throws ParseException2;
	}

	protected BooleanCallback callback;

	public BooleanHandler(String tagName, BooleanCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void enterElement(String qName, Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(qName, attrs, handler);
		BooleanProperty value = new BooleanProperty();
		// A missing val means on.
		value.setFromString(getAttribute(attrs, "val", handler));
		this.callback.onValue(value);
	}
}
