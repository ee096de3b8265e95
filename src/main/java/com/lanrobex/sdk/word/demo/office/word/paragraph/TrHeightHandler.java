/*
 * Reads a trHeight element into two listener calls: the val attribute parsed as an integer, and
 * hRule mapped to a number. Either call is skipped when its attribute is absent, and both are
 * skipped when the listener is null.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import org.xml.sax.Attributes;

public class TrHeightHandler extends Element2 {
	public static interface TrHeightListener {
		void setHeight(IntValue i);
		void setHeightRule(IntValue i);
	}
	protected TrHeightListener listener;
	public TrHeightHandler(TrHeightListener listener_){
		super("trHeight");
		listener=listener_;
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		if (listener!=null) {
			String val=getAttribute(atts,"val",parser);
			if (val!=null) {
				IntegerProperty prop=new IntegerProperty();
				// Parses val through IntegerProperty and passes its value on.
				prop.setFromString(val);
				listener.setHeight(IntValue.fromValue(prop.getValue()));
			}
			String rule=getAttribute(atts,"hRule",parser);
			if (rule!=null) {
				// auto and any unknown value give 0, exact gives 1, atLeast gives 2; for example
				// hRule="exact" reports 1.
				int irule=0;
				if (rule.compareTo("auto")==0) {
					irule=0;
				} else if (rule.compareTo("exact")==0){
					irule=1;
				}
				else if (rule.compareTo("atLeast")==0){
					irule=2;
				}
				listener.setHeightRule(IntValue.fromValue(irule));
			}
		}
	}
}
