/*
 * Reads the type attribute of tblLayout and reports 1 for fixed and 0 for anything else to a
 * weakly held listener. If that listener has already been collected, nothing is reported.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableLayoutHandler extends Element2 {
	public interface TableLayoutListener {
		void setLayout(IntValue v);
	}

	protected WeakReference<TableLayoutListener> layoutRef;

	public TableLayoutHandler(TableLayoutListener owner) {
		super("tblLayout");
		layoutRef=new WeakReference<TableLayoutListener>(owner);
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		TableLayoutListener owner=layoutRef.get();
		if (owner!=null) {
			String valStr=getAttribute(atts,"type",parser);
			// Only the exact string fixed gives 1; autofit or any other value gives 0.
			if (valStr.compareTo("fixed")!=0) {
				owner.setLayout(IntValue.fromValue(0));
			} else {
				owner.setLayout(IntValue.fromValue(1));
			}
		}
	}
}
