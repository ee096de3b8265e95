/*
 * Reports a font element to a FontListener. On entry it resolves the element's tag name and reads
 * typeface, pitchFamily and charset. It passes all four to the listener, then lets Element2
 * continue. Because the tag name travels with the values, one instance can serve several font
 * tags, as the shared latin and sym rules in RunPropertiesHandler show.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

public class FontHandler extends Element2 {

	public interface FontListener {
		void setFont(String fontCommand, String typeface, String pitchFamily,
				String charset);
	}

	FontListener host;

	public FontHandler(FontListener host) {
		super(-1000, null);
		this.host = host;
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		String fontCommand = localName(localName, xmlContentHandler);

		String typeface = getAttribute(attributes, "typeface",
				xmlContentHandler);
		String pitchFamily = getAttribute(attributes, "pitchFamily",
				xmlContentHandler);
		String charset = getAttribute(attributes, "charset", xmlContentHandler);

		// Any of the three attribute values may be null when that attribute is absent.
		host.setFont(fontCommand, typeface, pitchFamily, charset);
		super.enterElement(localName, attributes, xmlContentHandler);
	}

}
