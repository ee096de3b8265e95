/*
 * Handles a tab element by running the UnsupportedElement entry logic and then ending the current
 * section on the weakly held content sink. The constructor asserts a non-null target, which is
 * checked only when assertions are enabled.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.UnsupportedElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TabParser extends UnsupportedElement {
	public TabParser(ContentSink target) {
		super("tab");
		assert target != null;
		this.target = new WeakReference<ContentSink>(target);
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		target.get().endSection();
	}

	protected WeakReference<ContentSink> target;
}
