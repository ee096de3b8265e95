package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.UnsupportedElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the footnote reference mark and notifies the content sink.
 */
public class FootnoteRefElement extends UnsupportedElement {
	protected WeakReference<ContentSink> target;

	public FootnoteRefElement(ContentSink target) {
		// The element name is "footnoteRef", so this handler matches that tag rather than
		// "endnoteRef".
		super("footnoteRef");

		if (target != null) {
			this.target = new WeakReference<ContentSink>(target);
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		// No attributes are read. Each match triggers one endRow call.
		target.get().endRow();
	}
}
