/*
 * Copies text-body layout settings from the parsed XML into a TextBodyProperties host.
 * enterElement reads the element's own wrap, anchor and anchorCtr attributes. handleElement is
 * called for each child, and for the child whose local name is TagNames.NORM_AUTOFIT it copies the
 * fontScale and lnSpcReduction values. Both methods then pass control to ChoiceElement, and this
 * class registers no child rules.
 */
package com.lanrobex.sdk.word.demo.office.paragraph.style;

import com.lanrobex.sdk.word.demo.office.dml.tokens.TagNames;
import com.lanrobex.sdk.word.demo.office.xml.dml.TextBodyProperties;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BodyAutofitHandler extends ChoiceElement {

	TextBodyProperties host;

	public BodyAutofitHandler(TextBodyProperties host) {
		super(null);
		this.host = host;
		this.rules = new ChildRule[] {};
	}

	@Override
	public void handleElement(XmlContentHandler xmlContentHandler, String name,
			Attributes atts) throws SAXException {
		// The tag is resolved against the namespace at index -1000 before it is compared below.
		String localName = localName(name, xmlContentHandler
				.findNamespaceByIndex(-1000));

		if (localName.equals(TagNames.NORM_AUTOFIT)) {
			{
				String s = getAttribute(atts, "fontScale",
						xmlContentHandler);
				if (s != null) {
					// Integer division truncates, so fontScale="62500" is stored as 62; a
					// non-numeric value throws NumberFormatException.
					host.setFontScale(Integer.parseInt(s) / 1000);
				}
			}
			{
				String s = getAttribute(atts, "lnSpcReduction",
						xmlContentHandler);
				if (s != null) {
					host.setLineSpacingReduction(Integer.parseInt(s) / 1000);
				}
			}
		}
		super.handleElement(xmlContentHandler, name, atts);
	}

	@Override
	public void enterElement(String localName, Attributes attributes,
			XmlContentHandler xmlContentHandler) throws ParseException2 {
		{
			String s = getAttribute(attributes, "wrap", xmlContentHandler);
			if (s != null) {
				// Any value other than "square" stores false; an absent attribute leaves the host
				// unchanged.
				host.setWrap(s.equals("square"));
			}
		}
		boolean anchorCtr = false;
		{
			String s = getAttribute(attributes, "anchorCtr", xmlContentHandler);
			if (s != null) {
				anchorCtr = BooleanProperty.parseBoolean(s);
			}
		}
		// Starting from the host's anchor keeps that value when the attribute is not t, ctr or b.
		int anchor = host.getAnchor();
		{
			String s = getAttribute(attributes, "anchor", xmlContentHandler);
			if (s != null) {
				if (s.equals("t"))
					anchor = 0;
				if (s.equals("ctr"))
					anchor = 1;
				if (s.equals("b"))
					anchor = 2;
				// centered variants follow the plain ones
				if (anchorCtr && anchor != -1)
					anchor += 3;
			}
			// The anchor is written only when the attribute is present: anchor="ctr" with a true
			// anchorCtr gives 1 + 3 = 4.
			if (s != null) {
				host.setAnchor(anchor);
			}
		}
		super.enterElement(localName, attributes, xmlContentHandler);
	}

}
