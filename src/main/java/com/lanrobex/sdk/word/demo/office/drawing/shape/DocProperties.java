/*
 * Handles a docPr element by reading its numeric id attribute and passing it to the owning
 * IdListener, while any nested element is handed to a sub-handler.
 */
package com.lanrobex.sdk.word.demo.office.drawing.shape;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocProperties extends Element2
{
	public interface IdListener
	{
		public void setId(int value);
	};
	
	protected IdListener owner;
	
	public DocProperties(IdListener owner)
	{
		super(-1001, "docPr");
		this.owner = owner;
	}
	
	@Override
	public void handleElement(XmlContentHandler sender, String qname, Attributes attributes) throws SAXException
	{
		// all child elements will be skipped
		sender.startSubHandler();
	}

	@Override
	public void enterElement(String qname, Attributes attributes, XmlContentHandler sender) throws ParseException2
	{
		super.enterElement(qname, attributes, sender);
		// A missing id leaves the owner's id untouched; a non-numeric one makes Integer.parseInt
		// throw NumberFormatException.
		String value = attributes.getValue("id");
		if (value != null)
		{
			owner.setId(Integer.parseInt(value));
		}
	}
};
