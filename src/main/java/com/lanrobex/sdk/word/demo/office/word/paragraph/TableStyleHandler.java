/*
 * Reads the val attribute of tblStyle and hands it to the listener; when val is absent, no call is
 * made.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class TableStyleHandler extends Element2 {
	public static interface TableStyleListener {
		void setStyle(String val);
	}

	protected TableStyleListener listener;
	public TableStyleHandler(TableStyleListener listener_) {
		super("tblStyle");
		listener=listener_;
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		String val=getAttribute(atts,"val",parser);
		if (val==null) return;
		listener.setStyle(val);
	}
}
