package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.SAXException;

/**
 * Ends a content control or its content inside a paragraph: after the end tag the paragraph's
 * children are read as ordinary content again.
 */
public class BlockWrapperEnd extends InlineWrapperEnd {

	public BlockWrapperEnd(ParagraphHandler paragraph, String tag) {
		super(paragraph, tag);
	}

	@Override
	public void handleEnd(XmlContentHandler handler, String qName) throws SAXException {
		super.handleEnd(handler, qName);
		ParagraphHandler up = (ParagraphHandler) this.parentRef.get();
		up.setDispatcher(up.contentDispatcher);
	}
}
