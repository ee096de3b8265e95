/*
 * Parses an element whose content is a single val attribute and hands that attribute's text to
 * setValue, which subclasses override; nested elements are rejected.
 */
package com.lanrobex.sdk.word.demo.office.element.value;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ValueElement extends Element2
{
	protected ElementProcessor owner;
	
	public ValueElement(String lname, ElementProcessor owner)
	{
		super(lname);
		this.owner = owner;
	}
	
	@Override
	public void handleElement(XmlContentHandler sender, String qname, Attributes attributes) throws SAXException
	{
		// Any child element is an error for a value element.
		throw new ParseException2();
	}

	protected void setValue(String value) throws ParseException2
	{
		// must be overriden to have effect
	}
	
	@Override
	public void enterElement(String qname, Attributes attributes, XmlContentHandler sender) throws ParseException2
	{
		super.enterElement(qname, attributes, sender);
		// read the value attribute!
		if (attributes.getLength() == 0)
			setValue((String)null);
		else
		{
			// process qualified name
			String attrQName = attributes.getQName(0);
			// Only the first attribute is examined: its qualified name is reduced with localName
			// and must equal "val", otherwise ParseException2 is thrown; further attributes are
			// ignored.
			String attrName = localName(attrQName, sender);
			if (attrName.compareTo("val") != 0)
				throw new ParseException2();
			setValue(attributes.getValue(0));
		}
	}
};
