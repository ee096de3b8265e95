package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Element explicitly specifies a line, page, or text-wrapping break in the document text.
 *
 */
public class BrElement extends Element2 {
	protected WeakReference<ContentSink> target;

	public BrElement(ContentSink target) {
		super("br");
		if (target != null) {
			this.target = new WeakReference<ContentSink>(target);
		}
	}

	/**
	 * If the type of break is missing, a text wrapping break is assumed.
	 * The recognized types are textWrapping, page and column.
	 */
	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(uri, attributes, handler);


		String translatedType = getAttribute(attributes, "type", handler);
		if (translatedType != null) {
			if (translatedType.compareTo("textWrapping") == 0) {
				target.get().appendControlMark();
			}
			if (translatedType.compareTo("page") == 0) {
				target.get().endCell();
			}
			if (translatedType.compareTo("column") == 0) {
				target.get().endParagraph();
			}
		} else {
			target.get().appendControlMark();
		}
	}
}
