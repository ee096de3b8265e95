package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * BookmarkStartElement represents a bookmark start
 */
public class BookmarkStartElement extends Element2 {
	protected WeakReference<DocumentHandler> document;

	public BookmarkStartElement(DocumentHandler document) {
		super("bookmarkStart");
		if (document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}

	/**
	 * Registers a bookmark with its identifier, name and the optional colFirst/colLast attributes.
	 * id and name are required.
	 * 
	 * @param uri
	 * @param attributes
	 * @param handler
	 * @throws ParseException2 if id or name is missing
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		String id = getAttribute(attributes, "id", handler);
		String name = getAttribute(attributes, "name", handler);
		// Either required attribute missing aborts the parse, so no bookmark is registered.
		if (id == null || name == null) {
			throw new ParseException2();
		} else {
			String colFirst = getAttribute(attributes, "colFirst", handler);
			String colLast = getAttribute(attributes, "colLast", handler);
			document.get().addField(id, name, colFirst, colLast);
		}
	}
}
