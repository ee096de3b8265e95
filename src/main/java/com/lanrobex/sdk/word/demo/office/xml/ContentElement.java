package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element whose children follow its rules in order; a child that no rule matches is put to
 * validate, which accepts it by default, and then skipped.
 */
public abstract class ContentElement extends ChoiceElement {

	public ContentElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public ContentElement(String tagName) {
		super(tagName);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName, Attributes attrs)
			throws SAXException {
		ElementProcessor[] processor = new ElementProcessor[1];
		boolean matched = false;
		for (int i = this.ruleIndex; this.rules != null && i < this.rules.length; i++) {
			if (this.rules[i].matches(qName, handler, processor)) {
				this.ruleIndex = i;
				matched = true;
				break;
			}
		}
		if (!matched)
			validate(handler);
		if (processor[0] == null) {
			handler.startSubHandler();
		} else {
			startChild(processor[0], handler, qName, attrs);
		}
	}

	/**
	 * Called for a child that no rule matches.
	 */
	protected void validate(XmlContentHandler handler) throws ParseException2 {
	}
}
