/*
 * Collects the instruction text of instrText elements and hands each text chunk to the document
 * handler's selectStyle. The handler is held through a weak reference.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.TextElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

/**
 * A InstrTextElement handles the instruction text of a field and passes it to the document handler.
 */
public class InstrTextElement extends TextElement {
	protected WeakReference<DocumentHandler> document;

	public InstrTextElement(DocumentHandler document) {
		super("instrText");

		if(document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}

	@Override
	protected void handleText(String text, XmlContentHandler handler) throws ParseException2 {
		// This checks only that a reference was created at construction; without a document
		// handler, the text is dropped.
		if(document != null) {
			document.get().selectStyle(text);
		}
	}
}
