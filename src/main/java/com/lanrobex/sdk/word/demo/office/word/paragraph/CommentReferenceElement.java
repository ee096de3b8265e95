/*
 * On a commentReference element, passes its id attribute to the content sink's startParagraph. An
 * element with no id is ignored.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the commentReference element: passes the id of the referenced comment to the content sink.
 */
public class CommentReferenceElement extends Element2 {
	protected WeakReference<ContentSink> target;

	public CommentReferenceElement(ContentSink target) {
		super("commentReference");
		if (target != null) {
			this.target = new WeakReference<ContentSink>(target);
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		String idValue = getAttribute(attributes, "id", handler);
		// A missing id is skipped silently here, whereas commentRangeStart throws in that case.
		if (idValue != null) {
			target.get().startParagraph(idValue);
		}
	}
}
