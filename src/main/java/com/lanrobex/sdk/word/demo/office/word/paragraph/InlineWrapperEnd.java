package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.SAXException;

/**
 * Ends a wrapper inside a paragraph, row or table, such as an insertion or a content control: its
 * children were read as the container's own, and its end tag only takes the handler off the
 * container's stack.
 */
public class InlineWrapperEnd implements ElementHandler {

	protected WeakReference<ContainerElement> parentRef;

	protected String tag;

	public InlineWrapperEnd(ContainerElement container, String tag) {
		this.parentRef = new WeakReference<ContainerElement>(container);
		this.tag = tag;
	}

	@Override
	public void handleEnd(XmlContentHandler handler, String qName) throws SAXException {
		ContainerElement up = this.parentRef.get();
		// The end tag must be the wrapper that pushed this handler.
		if (up.localName(qName, handler).compareTo(this.tag) != 0)
			throw new ParseException2();
		up.endHandlers.pop();
	}
}
