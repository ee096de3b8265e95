package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * A CommentRangeEndElement marks the end of the text range that the comment specified by the @w:id attribute corresponds to. 
 */
public class CommentRangeEndElement extends Element2 {
	protected WeakReference<DocumentHandler> document;

	public CommentRangeEndElement(DocumentHandler document) {
		super("commentRangeEnd");

		if (document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}

	/**
	 * 
	 * @param uri
	 * @param attributes
	 * @param handler
	 * @throws ParseException2 if the id attribute is missing
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		// The id is mandatory here. A missing id aborts the parse instead of being skipped.
		String idValue = getAttribute(attributes, "id", handler);
		if (idValue == null) {
			throw new ParseException2();
		} 
		document.get().beginField(idValue);
	}
}
