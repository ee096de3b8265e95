/*
 * Parses the w and type attributes of width-like elements such as tblW, tblInd and tblCellSpacing
 * into a WidthValue. It reports the value with the element's local name to a weakly held listener,
 * so one listener can tell apart the sides of a margin element.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class WidthHandler extends Element2 {
	public interface WidthListener  {
		void setWidth(WidthValue width_, String type);		
	}
	protected WeakReference<WidthListener> ownerRef;
	public WidthHandler(WidthListener owner) {
		// Built without a tag; tagName is taken from the element itself in enterElement, so one
		// instance can serve any width element.
		super(null);	
		if (owner!=null) {
			ownerRef=new WeakReference<WidthListener>(owner);
		}
	}
	public WidthHandler(WidthListener owner, String tag) {
		super(tag);
		if (owner!=null) {
			ownerRef=new WeakReference<WidthListener>(owner);
		}
	}
	
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		// Attributes are looked up by the qualified name, formed from the prefix of the namespace
		// at index -1 and the attribute name.
		String prefix=parser.findNamespaceByIndex(-1).getPrefix();
		tagName=localName(tag,parser);
		String valStr=atts.getValue(prefix+"w");
		// A missing w leaves the width at 0.
		int val=0;
		if (valStr!=null) {
			IntegerProperty prop=new IntegerProperty(valStr);
			val=prop.getValue().intValue();
		}
		valStr=atts.getValue(prefix+"type");
		// Without a type nothing is reported, even when w is present.
		if (valStr==null) return;
		int type=0;
		// The mapping is auto 3, dxa 2, nil 0, pct 1, and unknown 3; for example w="5000"
		// type="pct" gives WidthValue(1,5000).
		if (valStr.compareTo("auto")==0) {
			type=3;
		} else if (valStr.compareTo("dxa")==0) {
			type=2;
		} else if (valStr.compareTo("nil")==0) {
			type=0;
		} else if (valStr.compareTo("pct")==0) {
			type=1;
		} else {
			type=3;	// default
		}
		WidthValue width=new WidthValue(type,val);
		// tagName goes in the type argument; BorderListener uses it to pick the side.
		ownerRef.get().setWidth(width,tagName);
	}
}
