/*
 * Parses a drawing element by handing its anchor or inline child to a child parser, which reports
 * the name, size, hidden flag and id back through the listener callbacks. On entry it installs the
 * parser listener on the handler. On exit it clears that listener, measures the span the drawing
 * covered in the source, and passes the collected values with that span to the content sink. Sink
 * and listener are held through weak references, so this element does not keep them alive.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.ooxml.drawing;

import com.lanrobex.sdk.word.demo.office.drawing.shape.Anchor;
import com.lanrobex.sdk.word.demo.office.drawing.shape.Inline;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ContentSink;
import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingElement 
	extends Element2
	implements Anchor.PositionListener, Inline.InlineListener {
	
	protected WeakReference<XmlContentHandler.ParserListener> parserListener;
	protected WeakReference<ContentSink> contentSink;
	/**
	 * Created once in the constructor and reused for every anchor or inline child, each of which
	 * reports back to this object as its listener.
	 */
	protected Anchor anchor;
	protected Inline inline;
	
	protected String name;
	protected int id;
	protected int width;
	protected boolean hidden;
	protected int height;
	
	public DrawingElement(
			ContentSink contentSink,
			XmlContentHandler.ParserListener parserListener) {
		super("drawing");
		this.contentSink = new WeakReference<ContentSink>(contentSink);
		this.parserListener = new WeakReference<XmlContentHandler.ParserListener>(parserListener);
		anchor = new Anchor(this);
		inline = new Inline(this);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String uri,
			Attributes attributes) throws SAXException {
		String name;
		
		// Matching uses the local name under the namespace the handler returns for its lookup
		// index; only anchor and inline are accepted, and any other child throws ParseException2.
		name = localName(uri, handler.findNamespaceByIndex(-1001));
		if (name.compareTo("anchor") == 0) {
			startChild(anchor, handler, uri, attributes);
		} else if (name.compareTo("inline") == 0) {
			startChild(inline, handler, uri, attributes);
		} else
			throw new ParseException2();
	}

	@Override
	public void onAnchorChanged(String name,
			int width, int height, boolean hidden, int id) {
		this.name = name;
		this.id = id;
		this.width = width;
		this.hidden = hidden;
		this.height = height;
	}
	
	@Override
	public void onInlineChanged(String name, int width, int height,
			int id) {
		this.name = name;
		this.id = id;
		this.width = width;
		// Inline drawings carry no hidden flag, so an inline report always clears any hidden value
		// a previous anchor left.
		this.hidden = false;
		this.height = height;
	}
	
	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		super.exitElement(handler);
		handler.clearListener();

		int end;
		try {
			// The span runs from the listener's position to its current read count; for example, a
			// position of 100 and a read count of 160 give offset 100 and length 60.
			end = parserListener.get().readCount();
			int offset = (int) parserListener.get().getPosition();
			int len = end - offset;
			UnknownData data = new UnknownData(
					ElementTypes.firstKind,
					offset,
					len);
			contentSink.get().setAnchorPosition(name, width, height, hidden, id, data);
		} catch (IOException exc) {
			throw new ParseException2(exc);
		}
	}

	@Override
	public void enterElement(String uri, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		XmlContentHandler.ParserListener listener;
		
		super.enterElement(uri, attributes, handler);
		listener = parserListener.get();
		try {
			handler.setListener(listener);
		} catch (IOException exc) {
			throw new ParseException2(exc);
		}
	}
}
