/*
 * Handles commentRangeStart. It reads the required id attribute and passes it to the document
 * handler's removeStyle. The handler is held weakly, so it must outlive the parse.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Marks the beginning of the text range that the comment specified by the @w:id attribute corresponds to.
 * @see Element2
 */
public class CommentRangeStartElement extends Element2 {
	protected WeakReference<DocumentHandler> document;

	public CommentRangeStartElement(DocumentHandler document) {
		super("commentRangeStart");

		// enterElement dereferences document with no check, so a non-null handler is required if
		// this element is ever entered.
		if(document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}
	
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);
		
		String idValue = getAttribute(attributes, "id", handler);

		// A missing id aborts with ParseException2 before the document handler is touched.
		if (idValue == null) {
			throw new ParseException2();
		} 
		document.get().removeStyle(idValue);
	}
}
