package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A BookmarkEndElement registers the end of the range of the bookmark identified by @id.
 */
public class BookmarkEndElement extends Element2 {
	/**
	 * A weak reference, so this handler does not keep the document handler alive.
	 */
	protected WeakReference<DocumentHandler> document;

	public BookmarkEndElement(DocumentHandler document) {
		super("bookmarkEnd");

		if (document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		//Retrieve the identifier of the bookmark.
		String id = getAttribute(attributes, "id", handler);
		if (id != null) {
			//Register the end of the range of this bookmark.
			document.get().endField(id);
		}
	}
}
