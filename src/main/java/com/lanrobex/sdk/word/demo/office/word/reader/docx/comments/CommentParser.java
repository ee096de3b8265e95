/*
 * Reads one comment element and hands its metadata to the shared handler. On entry it takes the
 * id, author, initials and date attributes, storing author under 1400, initials under 1401 and the
 * date under 1402 in a fresh SectionIds. On exit, after the base class has finished, it passes
 * that set to addParagraphProperties under the id converted to an int.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.docx.comments;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.BlockContainerHandler;
import com.lanrobex.sdk.word.demo.office.word.property.DateValue;
import com.lanrobex.sdk.word.demo.office.word.property.SectionIds;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.util.GregorianCalendar;

import org.xml.sax.Attributes;

public class CommentParser extends BlockContainerHandler {

	protected String commentId;
	protected SectionIds commentProps;

	public CommentParser(DocumentHandler parent) {
		super("comment", parent);
	}

	@Override
	protected void exitElement(XmlContentHandler context) throws ParseException2 {
		super.exitElement(context);

		if (commentId != null) {
			// A comment without an id attribute is not reported. Integer.parseInt throws
			// NumberFormatException for an id such as "abc", and that exception is not a
			// ParseException2.
			this.parentRef.get().addParagraphProperties(Integer.parseInt(commentId), commentProps);
		}
	}

	private GregorianCalendar parseDate(String date) {
		// the date text is not parsed; the current time is used instead
		return (GregorianCalendar)GregorianCalendar.getInstance();
	}

	@Override
	public void enterElement(String baseURI, Attributes attrs, XmlContentHandler context)
			throws ParseException2 {
		super.enterElement(baseURI, attrs, context);

		commentId = getAttribute(attrs, "id", context);

		// A new set is made for each comment element, so properties never carry over from the
		// previous comment. Both fields are overwritten on every entry, so exitElement reports the
		// most recently entered comment.
		commentProps = new SectionIds();

		String author = getAttribute(attrs, "author", context);
		if (author != null) {
			commentProps.setProperty(1400, new StringValue(author));
		}

		String initials = getAttribute(attrs, "initials", context);
		if (initials != null) {
			commentProps.setProperty(1401, new StringValue(initials));
		}

		String dateStr = getAttribute(attrs, "date", context);
		if (dateStr != null) {
			GregorianCalendar calendar = parseDate(dateStr);
			// parseDate as written never yields null, so any present date attribute stores a value
			// under 1402.
			if (calendar != null) {
				commentProps.setProperty(1402, new DateValue(calendar));
			}
		}
	}

}
