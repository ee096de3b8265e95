/*
 * Turns the val attribute of a jc element into an integer justification code and reports it to a
 * weakly held listener when the element is entered.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class JustificationElement extends Element2 {

	public static interface JustificationListener {
		public void setJustification(IntValue justification);
	}

	/**
	 * Held weakly so this parser does not keep the listener alive; get() can therefore return
	 * null, which enterElement checks.
	 */
	protected WeakReference<JustificationListener> listener;

	public JustificationElement(JustificationListener listener) {
		super("jc");
		this.listener = new WeakReference<JustificationElement.JustificationListener>(listener);
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		String val;
		JustificationListener listener;
		listener = this.listener.get();
		// If the listener has been collected, the attribute is never read.
		if (listener != null) {
			val = getAttribute(attributes, "val", handler);
			// Mapping: left 0, center 1, right 2, both 3, distribute 4. Matching is
			// case-sensitive, and any other value produces no callback.
			if (val.compareTo("left") == 0)
				listener.setJustification(IntValue.fromValue(0));
			if (val.compareTo("center") == 0)
				listener.setJustification(IntValue.fromValue(1));
			if (val.compareTo("right") == 0)
				listener.setJustification(IntValue.fromValue(2));
			if (val.compareTo("both") == 0)
				listener.setJustification(IntValue.fromValue(3));
			if (val.compareTo("distribute") == 0)
				listener.setJustification(IntValue.fromValue(4));
		}
	}

}
