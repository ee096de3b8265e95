/*
 * Holds the settings of a CT_SdtDate element. The full date comes from an attribute, while the
 * format, language, mapping and calendar each come from one child element stored in its own field.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtDate extends ElementNode {
	public Date date;
	public StringValue dateFormat;
	public Lang language;
	public SdtDateMapping storeMappedDataAs;
	public CalendarType calendar;
	
	public SdtDate() {
		
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String string;
		
		// Only fullDate in the WordprocessingML main namespace is looked up. If it is absent, date
		// stays null, and turning the text into a Date is left to DateTimeValue.parseDateTime.
		string = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fullDate");
		if (string != null) {
			this.date = DateTimeValue.parseDateTime(string);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		
		ElementNode result = null;
		// Each child fills a single field, so a repeated dateFormat replaces the earlier node on
		// this object, and a child that never appears leaves its field null.
		if ("dateFormat".equals(localName))
		{
			dateFormat = new StringValue();
			result = dateFormat;
		}
		else if ("lid".equals(localName))
		{
			language = new Lang();
			result = language;
		}
		else if ("storeMappedDataAs".equals(localName))
		{
			storeMappedDataAs = new SdtDateMapping();
			result = storeMappedDataAs;
		}
		else if ("calendar".equals(localName))
		{
			calendar = new CalendarType();
			result = calendar;
		}
		else
		{
			throw new RuntimeException("Element 'CT_SdtDate' sholdn't have child element '" + localName + "'!");
		}
		
		
		return result;	
	}
	
}
