/*
 * Turns the spcPct or spcPts child of a line-spacing element into one signed number for a
 * LineSpacingListener: positive for a percentage, negative for an exact spacing.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.sdk.word.demo.office.units.Units;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineSpacingHandler extends Element2 {

	public LineSpacingHandler(LineSpacingListener host) {
		super(-1000, "lnSpc");
		this.host = host;
	}

	@Override
	public void handleElement(XmlContentHandler xmlContentHandler, String localName,
			Attributes attributes) throws SAXException {
		final String fullname = localName(localName, xmlContentHandler);

		if (fullname.equals("spcPct")) {
			String val = getAttribute(attributes, "val", xmlContentHandler);
			if (val != null) {
				// Division by 1000 truncates, so val="150000" gives 150.
				host.setLineSpacing(Integer.parseInt(val) / 1000);
			}
		}
		if (fullname.equals("spcPts")) {
			String val = getAttribute(attributes, "val", xmlContentHandler);
			if (val != null) {
				// exact spacing is passed as a negative value
				host.setLineSpacing(-Units.pointsToEighths(Integer
						.parseInt(val)));
			}
		}
		// This call replaces the base handleElement and is made for every child, whether or not it
		// matched.
		xmlContentHandler.startSubHandler();
	}

	LineSpacingListener host;

	public interface LineSpacingListener {
		void setLineSpacing(int spacing);
	}
}
