/*
 * Turns the children of one run element into text and symbol runs written to the document's run
 * sink. rPr is parsed by a RunProperties handler whose result comes back through accept and is
 * held as pendingProps; other children are dispatched by local name to handlers that call back
 * into this class as a ContentSink. Plain text accumulates in the sink, counted by pendingLength,
 * and is closed as one run with pendingProps when a mark, anchor or relation character needs its
 * own run or the element ends. A flag property can be held in hasDeferred until the next text, and
 * while it is held most marks are suppressed.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph;

import com.lanrobex.sdk.word.demo.office.word.paragraph.RunProperties;
import com.lanrobex.sdk.word.demo.office.word.paragraph.BrElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.CommentReferenceElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ContentSink;
import com.lanrobex.sdk.word.demo.office.word.paragraph.EndnoteRefElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.EndnoteReferenceElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.FieldCharElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.FootnoteRefElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.FootnoteReferenceElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.InstrTextElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.PictureHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TextHandler;

import com.lanrobex.sdk.word.demo.office.word.model.RunSink;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.SizeValue;
import com.lanrobex.sdk.word.demo.office.word.property.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.parser.docx.common.SpecialCharHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.parser.ooxml.drawing.DrawingElement;
import com.lanrobex.sdk.word.demo.office.word.paragraph.AnnotationRefParser;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ShapeObjectHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.SymbolParser;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TabParser;
import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RunHandler extends AbstractElement implements
		RunProperties.RunPropertiesListener, ContentSink {
	/*
	 * Handles the content of a (regular) run.
	 * 
	 */

	protected RunProperties rPrHandler;
	/**
	 * Maps a child's local name to its processor; built on the first enterElement and kept for
	 * later runs.
	 */
	protected HashMap<String, ElementProcessor> handlers;
	protected RunSink sink;

	/**
	 * Set when any child other than rPr is seen; reset on each enterElement, so a run holding only
	 * rPr leaves it false.
	 */
	protected boolean childSeen;
	/**
	 * Characters written to the sink on the text path since the last closeRun; while above zero,
	 * flushPendingText must close them as a run.
	 */
	protected int pendingLength;
	/**
	 * Properties parsed from rPr for the current run, or null; the other paths copy it before
	 * changing it, and it is cleared on exit.
	 */
	protected DefaultParagraphProperties pendingProps;

	/*
	 * A flag property that waits to be attached to the next written text.
	 */
	protected boolean hasDeferred;
	/**
	 * Property id and value held for the next text; meaningful only while hasDeferred is true.
	 */
	protected int deferredPropertyId;
	protected int deferredValue;
	protected char[] charBuf;

	protected WeakReference<DocumentHandler> docRef;

	/**
	 * Every parsing path reads docRef, so a non-null doc is needed for this handler to parse.
	 */
	public RunHandler(DocumentHandler doc) {
		super("r");
		if (doc != null) {
			this.docRef = new WeakReference<DocumentHandler>(doc);
			rPrHandler = new RunProperties(this, doc);
			charBuf = new char[20];
		}
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName,
			Attributes attrs) throws SAXException {
		/*
		 * Handle all the children of <r>.
		 */
		if (localName(qName, handler).compareTo("rPr") == 0) {
			startChild(rPrHandler, handler, qName, attrs);
		} else {
			childSeen = true;
			this.dispatchChild(handler, qName, attrs);
		}
	}

	public void dispatchChild(XmlContentHandler handler, String qName,
			Attributes attrs) throws SAXException {
		String resolved = localName(qName, handler);
		ElementProcessor h = handlers.get(resolved);
		if (h != null) {
			startChild(h, handler, qName, attrs);
		} else {
			/*
			 * If we do not recognize a child by its name, we simply ignore its
			 * whole subtree.
			 */
			handler.startSubHandler();
		}
	}

	@Override
	public void setRunProperty(String relationId, int idOrCharacter) {
		char[] buf;
		CharBuffer s;
		DefaultParagraphProperties rProps;
		// With no relation id the value is just a character: its low 16 bits are added as ordinary
		// pending text, so 0x1F600 becomes U+F600.
		if (relationId == null) {
			buf = charBuf;
			buf[0] = (char) (idOrCharacter & 0xffff);
			appendText(buf, 0, 1);
		} else {
			// Otherwise the character becomes its own closed run carrying the relation index under
			// both properties 100 and 103, plus any held flag property.
			int index = docRef.get().getRelationId(relationId);
			if (pendingProps != null) {
				rProps = (DefaultParagraphProperties) pendingProps.copy();
			} else {
				rProps = new DefaultParagraphProperties();
			}
			rProps.setProperty(100, IntValue.fromValue(index));
			rProps.setProperty(103, IntValue.fromValue(index));
			// The flush must come before setRunProperties below, so that earlier text closes with
			// pendingProps rather than with these copied properties.
			flushPendingText();
			if (hasDeferred) {
				hasDeferred = false;
				rProps.setProperty(deferredPropertyId, IntValue
						.fromValue(deferredValue));
			}
			sink.setRunProperties(rProps);
			buf = charBuf;
			buf[0] = (char) (idOrCharacter & 0xffff);
			s = CharBuffer.wrap(buf, 0, 1);
			sink.appendChars(s);
			sink.closeRun();
		}
	}

	@Override
	public void startParagraph(String charStyle) {
		this.flushPendingText();
		// A character style that the document does not enable is removed, and a field is begun
		// under its name.
		if (!docRef.get().isEnabled(charStyle)) {
			docRef.get().removeStyle(charStyle);
			docRef.get().beginField(charStyle);
		}
	}

	@Override
	public void endParagraph() throws ParseException2 {
		/* Write the paragraph mark to the document. */
		if (!hasDeferred) {
			this.appendSymbol("\ue001");
		}
	}

	/**
	 * Text stays open in the sink, and the count lets a later flush close it. A held flag is
	 * attached here: pendingProps is copied, the flag is added, and the run is closed at once,
	 * covering all text written since the last close. If pendingProps is null, the flag is cleared
	 * without being attached.
	 */
	@Override
	public void appendText(char[] s, int start, int length) {
		this.pendingLength += length;
		CharBuffer chars = CharBuffer.wrap(s, start, length);
		this.sink.appendChars(chars);

		if (hasDeferred) {
			hasDeferred = false;
			if (pendingProps != null) {
				DefaultParagraphProperties rProps = new DefaultParagraphProperties();
				rProps = (DefaultParagraphProperties) pendingProps.copy();
				rProps.setProperty(deferredPropertyId, IntValue
						.fromValue(deferredValue));
				sink.setRunProperties(rProps);
				sink.closeRun();
				this.pendingLength = 0;
			}
		}
	}

	@Override
	public void setTargetFlag(String name, boolean strip) {
		// Both flag setters share applyProperty; they differ only in how the index is found, the
		// property id (125 or 124) and the symbol passed.
		applyProperty(docRef.get().getTargetId(name), 125, "\ue004", strip);
	}

	@Override
	public void setIdFlag(String id, boolean strip) {
		applyProperty(docRef.get().getIdByName(id), 124, "\ue003", strip);
	}

	/**
	 * Does nothing while another flag is held or when the index is -1. Without strip, it writes
	 * the symbol as its own closed run carrying idFlag = index; with strip, no symbol is written
	 * and the property waits for the next text or relation character.
	 */
	private void applyProperty(int index, int idFlag, String sym, boolean strip) {
		DefaultParagraphProperties rProps;
		if (hasDeferred || index == -1) {
			return;
		}

		flushPendingText();
		if (!strip) {
			if (pendingProps != null) {
				rProps = (DefaultParagraphProperties) pendingProps.copy();
			} else {
				rProps = new DefaultParagraphProperties();
			}
			sink.appendString(sym);
			rProps.setProperty(idFlag, IntValue.fromValue(index));
			sink.setRunProperties(rProps);
			sink.closeRun();
		} else {
			hasDeferred = true;
			deferredValue = index;
			deferredPropertyId = idFlag;
		}
	}

	@Override
	public void endSection() {
		/* Appends a tab character to the pending text. */
		if (!hasDeferred) {
			// Unlike the marks, the tab joins the open text run instead of closing a run, so
			// pendingLength is raised for the later flush.
			sink.appendString("\t");
			++pendingLength;
		}
	}

	@Override
	public void appendControlMark() throws ParseException2 {
		if (!hasDeferred) {
			this.appendSymbol("\ue002");
		}
	}

	@Override
	public void setAnchorPosition(String holder, int width, int height,
			UnknownData innerTag) throws ParseException2 {
		if (!hasDeferred) {
			setAnchorPosition(holder, width, height, false, 0, innerTag);
		}
	}

	@Override
	public void setAnchorPosition(String holder, UnknownData innerTag)
			throws ParseException2 {
		if (!hasDeferred) {
			// Passing -1 for both sizes makes the full overload skip the size property.
			setAnchorPosition(holder, -1, -1, false, 0, innerTag);
		}
	}

	/**
	 * Emits an anchor symbol run with the run's properties (fresh ones when the run has none).
	 */
	@Override
	public void setAnchorPosition(String holder, int width, int height,
			boolean zFlag, int lag, UnknownData innerTag) throws ParseException2 {
		DefaultParagraphProperties rProps;
		if (!hasDeferred) {
			flushPendingText();
			if (pendingProps != null) {
				rProps = (DefaultParagraphProperties) pendingProps.copy();
			} else {
				rProps = new DefaultParagraphProperties();
			}
			rProps.setProperty(121,
					IntValue.fromValue(docRef.get().findStyleId(holder)));
			// The size is stored only when both values are non-negative, so 0 by 0 is kept while
			// -1 in either drops it; lag reaches the document's setLevel only after the run is
			// closed.
			if (width >= 0 && height >= 0) {
				rProps.setProperty(122, new SizeValue(width, height));
			}

			if (innerTag != null) {
				rProps.setProperty(1, innerTag);
			}
			sink.appendString("\ue005");
			sink.setRunProperties(rProps);
			sink.closeRun();
			docRef.get().setLevel(lag);
		}
	}

	@Override
	public void endRun() throws ParseException2 {
		/* Write the run mark to the document. */
		if (!hasDeferred) {
			this.appendSymbol("\ue00a");
		}
	}

	@Override
	public void endCell() throws ParseException2 {
		/* Write the cell mark to the document. */
		if (!hasDeferred) {
			this.appendSymbol("\ue000");
		}
	}

	@Override
	public void endRow() {
		/* Write the row mark to the document. */
		if (!hasDeferred) {
			this.appendSymbol("\ue006");
		}
	}

	@Override
	public void endTable() {
		/* Write the table mark to the document. */
		if (!hasDeferred) {
			this.appendSymbol("\ue007");
		}
	}

	@Override
	public void accept(DefaultParagraphProperties rProps) throws ParseException2 {
		// Stored by reference and not copied; flushPendingText hands this same object to the sink,
		// while the other paths pass copies.
		this.pendingProps = rProps;
	}

	/**
	 * Most processors take this handler as their sink; object, pict and drawing also get the
	 * document, while fldChar and instrText get only the document.
	 */
	protected void createChildHandlers() {
		handlers = new HashMap<>();
		handlers.put("br", new BrElement(this));
		handlers.put("t", new TextHandler(this));
		handlers.put("noBreakHyphen",
				new SpecialCharHandler("noBreakHyphen",
						new NoBreakHyphenCallback(this)));
		handlers.put("softHyphen", new SpecialCharHandler("softHyphen",
				new SoftHyphenCallback(this)));
		handlers.put("separator",
				new SpecialCharHandler("separator", new SeparatorCallback(this)));

		handlers.put("continuationSeparator", new SpecialCharHandler(
				"continuationSeparator",
				new ContinuationSeparatorCallback(this)));
		handlers.put("footnoteReference", new FootnoteReferenceElement(this));
		handlers.put("endnoteReference", new EndnoteReferenceElement(this));
		handlers.put("commentReference", new CommentReferenceElement(this));
		handlers.put("footnoteRef", new FootnoteRefElement(this));
		handlers.put("endnoteRef", new EndnoteRefElement(this));
		handlers.put("annotationRef", new AnnotationRefParser(this));
		handlers.put("sym", new SymbolParser(this));
		handlers.put("tab", new TabParser(this));
		handlers.put("object", new ShapeObjectHandler(this, docRef.get()));
		handlers.put("pict", new PictureHandler(this, docRef.get()));
		handlers.put("fldChar", new FieldCharElement(docRef.get()));
		handlers.put("instrText", new InstrTextElement(docRef.get()));
		handlers.put("drawing", new DrawingElement(this, docRef.get()));
	}

	/**
	 * Writes a mark as its own closed run: it copies pendingProps (or starts fresh), sets property
	 * 126 to true, flushes pending text so that text closes first, then emits the character. For
	 * example, with ab pending, endParagraph yields a run ab carrying pendingProps, followed by a
	 * one-character run. Callers make the hasDeferred check.
	 */
	protected void appendSymbol(String character) {
		DefaultParagraphProperties rProps;

		if (pendingProps != null) {
			rProps = (DefaultParagraphProperties) pendingProps.copy();
		} else {
			rProps = new DefaultParagraphProperties();
		}
		rProps.setProperty(126, BooleanValue.TRUE_VALUE);
		flushPendingText();
		sink.setRunProperties(rProps);
		sink.appendString(character);
		sink.closeRun();
	}

	@Override
	public void enterElement(String namespaceURI, Attributes atts, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(namespaceURI, atts, handler);
		childSeen = false;
		pendingLength = 0;
		if (handlers == null) {
			this.createChildHandlers();
		}

		sink = docRef.get().getStyles();
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		// Closes any trailing text before pendingProps is dropped, so that text gets this run's
		// properties and the next run does not inherit them. hasDeferred is not reset, so a held
		// flag carries over to the next run's text.
		super.exitElement(handler);
		this.flushPendingText();
		pendingProps = null;
	}

	/*
	 * Write out pending content because we encountered the end of a text block.
	 */
	private void flushPendingText() {
		// A run that wrote no pending text produces no empty run here.
		if (pendingLength > 0) {
			if (pendingProps != null) {
				sink.setRunProperties(pendingProps);
			}

			sink.closeRun();
			pendingLength = 0;
		}
	}

	static class NoBreakHyphenCallback extends
			OwnerHandler<RunHandler> implements SpecialCharHandler.Callback {
		public NoBreakHyphenCallback(RunHandler prop) {
			super(prop);
		}

		@Override
		public void apply() throws ParseException2 {
			// U+2011, the non-breaking hyphen, joins the open text run instead of becoming a
			// separate symbol run.
			if (!this.owner.get().hasDeferred) {
				this.owner.get().sink.appendString("\u2011");
			}
			this.owner.get().pendingLength++;
		}
	}

	/**
	 * This callback and the next two differ only in the mark they pass to appendSymbol, which is
	 * skipped while a flag is held.
	 */
	static class ContinuationSeparatorCallback extends
			OwnerHandler<RunHandler> implements SpecialCharHandler.Callback {
		public ContinuationSeparatorCallback(RunHandler owner) {
			super(owner);
		}

		@Override
		public void apply() throws ParseException2 {
			if (!this.owner.get().hasDeferred) {
				this.owner.get().appendSymbol("\ue009");
			}
		}
	}

	static class SeparatorCallback extends
			OwnerHandler<RunHandler> implements SpecialCharHandler.Callback {
		public SeparatorCallback(RunHandler owner) {
			super(owner);
		}

		@Override
		public void apply() throws ParseException2 {
			if (!this.owner.get().hasDeferred) {
				this.owner.get().appendSymbol("\ue008");
			}
		}
	}

	static class SoftHyphenCallback extends
			OwnerHandler<RunHandler> implements SpecialCharHandler.Callback {
		public SoftHyphenCallback(RunHandler owner) {
			super(owner);
		}

		@Override
		public void apply() throws ParseException2 {
			if (!this.owner.get().hasDeferred) {
				this.owner.get().appendSymbol("\ue00b");
			}
		}
	}
}
