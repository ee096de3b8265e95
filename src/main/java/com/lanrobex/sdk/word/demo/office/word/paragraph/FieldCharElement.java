package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the fldChar element, which marks the begin, separator or end of a field.
 */
public class FieldCharElement extends AbstractElement {
	protected WeakReference<DocumentHandler> document;

	public FieldCharElement(DocumentHandler document) {
		super("fldChar");
		
		if (document != null) {
			this.document = new WeakReference<DocumentHandler>(document);
		}
	}

	/**
	 * Start a sub handler
	 */
	@Override
	public void handleElement(XmlContentHandler handler, String uri, Attributes attributes) throws SAXException {
		handler.startSubHandler();
	}

	/**
	 * Checks the fldCharType attribute
	 * @param uri
	 * @param attributes
	 * @param handler
	 * @throws ParseException2 if the type is not begin, end or separate
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);

		String fldCharTypeValue = getAttribute(attributes, "fldCharType", handler);
		// A missing fldCharType is ignored. Only begin, end and separate are accepted. Any other
		// value aborts the parse.
		if (fldCharTypeValue != null) {
			if (fldCharTypeValue.compareTo("begin") == 0) {
				document.get().popState();
			}
			else if (fldCharTypeValue.compareTo("end") == 0) {
				document.get().closeSection();
			}
			else if (fldCharTypeValue.compareTo("separate") == 0) {
				document.get().pushState();
			} else {
				throw new ParseException2();
			}
		}
	}
}
