/*
 * Parses a list instance element into a ListProperties object. enterElement requires exactly one
 * numId attribute, creates the properties and passes them, with the parsed number, to the
 * document's removeShading. handleElement then sends abstractNumId children to an IntegerHandler
 * that calls back onValue. It sends lvlOverride children to a LevelOverrideElement that calls back
 * applyLevel. Both callbacks write into the same properties.
 */
package com.lanrobex.sdk.word.demo.office.word.io.docx.numbering;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.LevelReferenceValue;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Provides handling of numbering definitions. */
public class NumElement extends AbstractElement implements
		LevelOverrideElement.Callback,
		IntegerHandler.IntegerCallback {
	public NumElement(DocumentHandler handler) {
		super("num");

		if (handler != null)
			this.documentRef = new WeakReference<DocumentHandler>(handler);

		this.abstractNumIdHandler = new IntegerHandler("abstractNumId",
				this);
		this.overrideHandler = new LevelOverrideElement(this, documentRef
				.get());
	}

	/** LevelOverrideElement.Callback */
	@Override
	public void applyLevel(LevelReferenceValue source, int index)
			throws ParseException2 {
		// An override for a level from 0 to 8 replaces the entry in the matching LEVEL_IDS slot.
		if (index < 9)
			numbering.setProperty(ListProperties.LEVEL_IDS[index], source);
	}

	/** IntegerHandler.IntegerCallback */
	@Override
	public void onValue(IntegerProperty property) throws ParseException2 {
		int val = property.getValue().intValue();
		// The abstractNumId is mapped through the document's getLevel, and that result is stored
		// unchecked under key 800.
		val = documentRef.get().getLevel(val);

		numbering.setProperty(800,
				IntValue.fromValue(val));
	}

	@Override
	public void handleElement(XmlContentHandler handler, String url,
			Attributes attrs) throws SAXException {
		// Child names are compared with the prefix of the namespace at index -1 put in front. With
		// a prefix p:, for example, the child must be named p:abstractNumId.
		String pre = handler.findNamespaceByIndex(-1)
				.getPrefix();
		if (finished)
			throw new ParseException2();

		String property = pre + "abstractNumId";
		// The match is exact and case-sensitive, and any child other than these two throws
		// ParseException2.
		if (url.compareTo(property) == 0)
			startChild(abstractNumIdHandler, handler, url, attrs);

		else if (url.compareTo(pre + "lvlOverride") == 0)
			startChild(overrideHandler, handler, url, attrs);

		else
			throw new ParseException2();
	}

	@Override
	public void enterElement(String url, Attributes attrs,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(url, attrs, handler);

		this.finished = false;
		numbering = new ListProperties();

		int length = attrs.getLength();
		// Zero attributes, or more than one, throw here, whereas AbstractNumberingElement skips
		// its lookup silently in that case.
		if (length != 1)
			throw new ParseException2();

		String val = getAttribute(attrs, "numId", handler);
		if (val == null)
			throw new ParseException2();

		// numId="5" gives 5, while a non-numeric value such as "a" throws ParseException2.
		try {
			Integer numNo = new Integer(val);
			documentRef.get().removeShading(numbering, numNo.intValue());

		} catch (NumberFormatException e) {
			throw new ParseException2();
		}
	}

	/** The document being read. */
	protected WeakReference<DocumentHandler> documentRef;

	protected IntegerHandler abstractNumIdHandler;
	protected LevelOverrideElement overrideHandler;
	protected boolean finished;
	protected ListProperties numbering;
}
