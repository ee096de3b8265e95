package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Elements with alternatives will be an instance of this.
 * 
 */
public abstract class ChoiceElement extends Element2 {

	protected ChildRule[] rules;
	protected int ruleIndex;

	public ChoiceElement(int namespaceIndex, String tagName) {
		super(namespaceIndex, tagName);
	}

	public ChoiceElement(String tagName) {
		super(tagName);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String localName,
			Attributes attrs) throws SAXException {
		ElementProcessor[] processor = new ElementProcessor[1];
		if (this.rules == null) {
			throw new AssertionError();
		}
		// Matching starts at the last matched rule, which may repeat, and goes on past the end from
		// the first one: the children of a choice come in any order.
		for (int n = 0; n < this.rules.length; n++) {
			int i = (this.ruleIndex + n) % this.rules.length;
			if (this.rules[i].matches(localName, handler,
					processor)) {
				this.ruleIndex = i;
				break;
			}
		}

		// Also reached when no rule matches at all, so unknown children are skipped instead of
		// rejected.
		if (processor[0] == null) {
			handler.startSubHandler();
		} else {
			processor[0].enterElement(localName, attrs, handler);
			handler.pushProcessor(processor[0]);
		}
	}

	@Override
	public void enterElement(String localName,
			Attributes attrs, XmlContentHandler handler)
			throws ParseException2 {
		super.enterElement(localName, attrs, handler);
		// Each new occurrence of the element starts matching again from the first rule.
		this.ruleIndex = 0;
	}

}
