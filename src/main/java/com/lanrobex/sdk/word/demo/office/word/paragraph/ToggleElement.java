/*
 * Base class for elements that carry an id and an optional customMarkFollows flag. enterElement
 * reads both and passes them to the subclass through applyToggle.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public abstract class ToggleElement extends Element2 
{

protected WeakReference<ContentSink> owner;

/**
 * Receives the element's id and whether customMarkFollows was present and parsed as true.
 */
public abstract void applyToggle(String elementName,boolean enabled)
throws ParseException2


;
public ToggleElement(String localName,ContentSink owner)
{
	super(localName);

	if(owner!=null)
		this.owner=new WeakReference<ContentSink>(owner);

	return;
}


@Override
public void enterElement(String name,Attributes attributes,XmlContentHandler context)
throws ParseException2
{
	super.enterElement(name,attributes,context);

	boolean enabled=true;

	String id=getAttribute(attributes,"id",context);
	// A missing id is treated as an error and raises ParseException2 before applyToggle runs.
	if(id==null)
		throw(new ParseException2());
	else
		{String custom=getAttribute(attributes,"customMarkFollows",context);
		BooleanProperty value=new BooleanProperty();
		// The flag is parsed before the null check. When customMarkFollows is absent the parsed
		// value is ignored and enabled is false. Otherwise the parsed boolean is used.
		value.setFromString(custom);
		if(custom==null)
			enabled=false;
	else
		{
		enabled=value.getValue().booleanValue();
		}
		applyToggle(id,enabled);
		}
		return;
}


}
