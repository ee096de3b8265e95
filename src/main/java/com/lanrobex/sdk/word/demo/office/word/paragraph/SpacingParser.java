/*
 * Reads the before, after, line and lineRule attributes of a spacing element and passes each one
 * that is present to a weakly held listener as an IntValue. An absent attribute produces no call,
 * and nothing is reported once the listener has been collected.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Parses the spacing element: the space before and after a paragraph, the
 * line spacing and the line rule.
 */
public class SpacingParser extends Element2 {

	public interface SpacingListener {
		void setSpaceBefore(IntValue val);

		void setSpaceAfter(IntValue val);

		void setLineSpacing(IntValue val);

		void setLineRule(IntValue val);
	}

	protected WeakReference<SpacingListener> listener;

	public SpacingParser(SpacingListener listener) {
		super("spacing");
		this.listener = new WeakReference<SpacingParser.SpacingListener>(
				listener);
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		SpacingListener listener = this.listener.get();
		if (listener != null) {
			// Each attribute name is prefixed with the namespace prefix the handler returns for
			// index -1.
			final String wmlns = handler.findNamespaceByIndex(-1).getPrefix();
			// Numbers go through IntegerProperty.setFromString; one instance serves both before
			// and after, each read right after being set, and a fresh one is used for line.
			IntegerProperty property = new IntegerProperty();
			String spaceBeforeAtt = atts.getValue(wmlns + "before");
			if (spaceBeforeAtt != null) {
				property.setFromString(spaceBeforeAtt);
				listener.setSpaceBefore(IntValue.fromValue(property.getValue()));
			}

			String spaceAfterAtt = atts.getValue(wmlns + "after");
			if (spaceAfterAtt != null) {
				property.setFromString(spaceAfterAtt);
				listener.setSpaceAfter(IntValue.fromValue(property.getValue()));
			}

			property = new IntegerProperty();
			String spaceAtt = atts.getValue(wmlns + "line");
			if (spaceAtt != null) {
				property.setFromString(spaceAtt);
				listener.setLineSpacing(IntValue.fromValue(property.getValue()));
			}

			String ruleAtt = atts.getValue(wmlns + "lineRule");
			if (ruleAtt != null) {
				// Starts at 0, so any name other than the three below is reported as 0, the same
				// as auto; for example "exact" yields 2 and "atLeast" yields 1.
				IntValue rule = IntValue.fromValue(0);
				if (ruleAtt.compareTo("auto") == 0) {
					rule = IntValue.fromValue(0);
				}
				if (ruleAtt.compareTo("exact") == 0) {
					rule = IntValue.fromValue(2);
				}
				if (ruleAtt.compareTo("atLeast") == 0) {
					rule = IntValue.fromValue(1);
				}
				listener.setLineRule(rule);
			}
		}
	}
}
