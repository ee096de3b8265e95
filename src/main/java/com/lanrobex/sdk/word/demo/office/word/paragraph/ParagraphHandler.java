/*
 * Parses one paragraph element and feeds its content and properties to the document's builder. On
 * entry it resets its per-paragraph state and installs PPrDispatcher, which sends pPr to a lazily
 * created ParagraphPropertiesHandler and every other child to ContentDispatcher. ContentDispatcher
 * tries runs and inline wrappers first, then bookmarks and comment ranges, then simple fields and
 * hyperlinks, and hands anything else to startSubHandler. The properties handler reports back
 * through apply, which stores the style and section context; exitElement then closes the run, the
 * paragraph and, if one was reported, the section. The nested dispatchers and end handlers defined
 * here reach the paragraph through weak references.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph.RunHandler;

import com.lanrobex.sdk.word.demo.office.word.model.DocumentBuilder;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.Dispatcher;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphHandler extends ContainerElement implements ParagraphPropertiesHandler.ParagraphApplier
{
	/**
	 * Paragraph style reported by the pPr child; it stays null when the paragraph has no pPr, and
	 * it is cleared on every entry.
	 */
	protected DefaultParagraphProperties style;
	/**
	 * Non-null only when pPr contained sectPr, in which case exitElement also closes a section
	 * after this paragraph.
	 */
	protected DefaultSpanProperties sectionContext;
	// 段落属性处理器
	protected ParagraphPropertiesHandler pPrHandler;
	protected WeakReference<DocumentHandler> documentRef;
	// 插入文本
	protected ElementHandler insHandler;
	// 删除文本
	protected ElementHandler delHandler;
	// moveTo
	protected ElementHandler moveToHandler;
	protected ElementHandler smartTagHandler;
	protected ElementHandler customXmlHandler;
	// SdtContent 结束处理器
	protected ElementHandler sdtContentHandler;
	protected ElementHandler sdtHandler;
	protected ElementHandler fldSimpleEnd;
	/**
	 * Installed while inside sdt, so that only sdtContent is entered as paragraph content and all
	 * other sdt children go to startSubHandler.
	 */
	protected Dispatcher sdtDispatcher;
	protected ContentDispatcher contentDispatcher;
	protected HyperlinkEnd hyperlinkEnd;
	
	protected  RunHandler runHandler;

	/**
	 * Pushed by handleHyperlink; the closing tag must be hyperlink or a ParseException2 is thrown,
	 * and it pops itself so that later end tags reach the outer handlers.
	 */
	static class HyperlinkEnd implements ElementHandler
	{
		WeakReference<ParagraphHandler> parentRef;

		public HyperlinkEnd(ParagraphHandler paragraph)
		{
			parentRef = new WeakReference<ParagraphHandler>(paragraph);
		}

		@Override
		public void handleEnd(XmlContentHandler handler, String elName) throws SAXException
		{
			ParagraphHandler up = parentRef.get();
			if (up.localName(elName, handler).compareTo("hyperlink") != 0)
				throw new ParseException2();
			up.endHandlers.pop();

			up.documentRef.get().endHyperlink();
		}
	}

	/**
	 * Runs and wrappers are tried first, then bookmarks and comment ranges; only when both checks
	 * decline does handleFldSimple get the element.
	 */
	static class ContentDispatcher implements Dispatcher
	{
		WeakReference<ParagraphHandler> parentRef;

		public ContentDispatcher(ParagraphHandler paragraph)
		{
			parentRef = new WeakReference<ParagraphHandler>(paragraph);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String elName, Attributes attributes) throws SAXException
		{
			if (!parentRef.get().handleStartElement(handler, elName, attributes))
			{
				parentRef.get().handleFldSimple(handler, elName, attributes);
			}
		}
	}

	static class PPrDispatcher implements Dispatcher
	{
		WeakReference<ParagraphHandler> parentRef;

		public PPrDispatcher(ParagraphHandler paragraph)
		{
			parentRef = new WeakReference<ParagraphHandler>(paragraph);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String elName, Attributes attributes) throws SAXException
		{
			ParagraphHandler up = parentRef.get();
			if (up.localName(elName, handler).compareTo("pPr") == 0)
			{
				// Created on the first pPr of each paragraph, because enterElement clears this
				// field.
				if (up.pPrHandler == null)
                {
					up.pPrHandler = new ParagraphPropertiesHandler(up, up.documentRef.get());
                }
				up.startChild(up.pPrHandler, handler, elName, attributes);
			}
			else
			{
				up.contentDispatcher.dispatch(handler, elName, attributes);
			}
		}
	}

	/**
	 * After sdtContent opens, the dispatcher switches to contentDispatcher, so runs inside the
	 * content control are parsed as ordinary paragraph content.
	 */
	static class SdtContentDispatcher implements Dispatcher
	{
		WeakReference<ParagraphHandler> parentRef;

		public SdtContentDispatcher(ParagraphHandler paragraph)
		{
			parentRef = new WeakReference<ParagraphHandler>(paragraph);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String elName, Attributes attributes)
				throws SAXException
		{
			ParagraphHandler up = parentRef.get();
			if (up.localName(elName, handler).compareTo("sdtContent") == 0)
			{
				up.pushEndHandler(up.sdtContentHandler);
				up.setDispatcher(up.contentDispatcher);
			}
			else
			{
				handler.startSubHandler();
			}
		}
	}

	/**
	 * Mirrors HyperlinkEnd for fldSimple: it checks the tag name, pops itself and ends the field
	 * that handleFldSimple started.
	 */
	static class FieldSimpleEnd implements ElementHandler
	{
		WeakReference<ParagraphHandler> parentRef;

		public FieldSimpleEnd(ParagraphHandler paragraph)
		{
			parentRef = new WeakReference<ParagraphHandler>(paragraph);
		}

		@Override
		public void handleEnd(XmlContentHandler handler, String elName) throws SAXException
		{
			ParagraphHandler up = parentRef.get();
			if (up.localName(elName, handler).compareTo("fldSimple") != 0)
				throw new ParseException2();
			up.endHandlers.pop();

			up.documentRef.get().endField();
		}
	}

	/**
	 * Every end handler, dispatcher and the run handler are built once here and reused for each
	 * paragraph that this instance parses.
	 */
	public ParagraphHandler(DocumentHandler document)
	{
		super("p");

		this.documentRef = new WeakReference<DocumentHandler>(document);

		this.insHandler = new InlineWrapperEnd(this, "ins");
		this.delHandler = new InlineWrapperEnd(this, "del");
		this.moveToHandler = new InlineWrapperEnd(this, "moveTo");
		this.smartTagHandler = new InlineWrapperEnd(this, "smartTag");
		this.customXmlHandler = new InlineWrapperEnd(this, "customXml");
		this.sdtContentHandler = new BlockWrapperEnd(this, "sdtContent");
		this.sdtHandler = new BlockWrapperEnd(this, "sdt");
		this.fldSimpleEnd = new FieldSimpleEnd(this);
		this.sdtDispatcher = new SdtContentDispatcher(this);
		this.contentDispatcher = new ContentDispatcher(this);
		this.hyperlinkEnd = new HyperlinkEnd(this);
		this.runHandler  = new RunHandler(document);
	}

	/**
	 * Returns false only when the element is neither run-like nor a bookmark or comment range,
	 * which lets ContentDispatcher fall through to handleFldSimple.
	 */
	boolean handleStartElement(XmlContentHandler handler, String elName, Attributes attributes) throws SAXException
	{
		if (!handleRunLikeElement(handler, elName, attributes))
        {
			return handleBookmarkOrComment(handler, elName, attributes);
        }

		return true;
	}

	/**
	 * 处理Text标签，处理插入删除的标签
	 */
	public boolean handleRunLikeElement(XmlContentHandler handler, String elName, Attributes attributes)
			throws SAXException
	{
		String el = localName(elName, handler);

		if (el.compareTo("r") == 0)
        {
			startChild(runHandler, handler, elName, attributes);
        }
		else if (el.compareTo("ins") == 0)
        {
			// Wrappers push only an end handler and no child handler, so their children come back
			// through the current dispatcher as if they were direct paragraph content.
			pushEndHandler(insHandler);
        }
		else if (el.compareTo("del") == 0)
        {
			pushEndHandler(delHandler);
        }
		else if (el.compareTo("moveTo") == 0)
        {
			pushEndHandler(moveToHandler);
        }
		else if (el.compareTo("smartTag") == 0)
        {
			pushEndHandler(smartTagHandler);
        }
		else if (el.compareTo("customXml") == 0)
        {
			pushEndHandler(customXmlHandler);
        }
		else if (el.compareTo("sdt") == 0)
		{
			pushEndHandler(sdtHandler);
			setDispatcher(sdtDispatcher);
		}
		else
        {
			return false;
        }

		return true;
	}

	/**
	 * The end handler is pushed before the document is notified; id is read under the prefix
	 * reported for index -200 and anchor through getAttribute, and either may be null when absent.
	 */
	void handleHyperlink(XmlContentHandler handler, String elName, Attributes attributes) throws SAXException
	{
		pushEndHandler(hyperlinkEnd);

		String namespace = handler.findNamespaceByIndex(-200).getPrefix();
		String id = attributes.getValue(namespace + "id");

		String anchor = getAttribute(attributes, "anchor", handler);

		this.documentRef.get().startHyperlink(id, anchor);
	}

	void handleFldSimple(XmlContentHandler handler, String elName, Attributes attributes) throws SAXException
	{
		String el = localName(elName, handler);

		if (el.compareTo("fldSimple") == 0)
		{
            String instr = this.getAttribute(attributes, "instr", handler);

			// The field is separated at once, so the runs nested inside fldSimple become its
			// result until FieldSimpleEnd calls endField; a missing instr still yields a field,
			// just without an instruction.
			this.documentRef.get().startField();
			if (instr != null)
            {
				this.documentRef.get().setFieldInstruction(instr);
            }
			this.documentRef.get().separateField();

			pushEndHandler(fldSimpleEnd);
		}
		else if (el.compareTo("hyperlink") == 0)
		{
			handleHyperlink(handler, elName, attributes);
		}
		else
		{
			handler.startSubHandler();
		}
	}

	/**
	 * A fresh element is built for each match and started as a child; for any other tag nothing is
	 * started and false is returned.
	 */
	boolean handleBookmarkOrComment(XmlContentHandler handler, String elName, Attributes attributes)
			throws SAXException
	{
		boolean result = false;

		String el = localName(elName, handler);

		Element2 element = null;
		if (el.compareTo("bookmarkStart") == 0)
		{
			element = new BookmarkStartElement(this.documentRef.get());
			result = true;
		}
		else if (el.compareTo("bookmarkEnd") == 0)
		{
			element = new BookmarkEndElement(this.documentRef.get());
			result = true;
		}
		else if (el.compareTo("commentRangeStart") == 0)
		{
			element = new CommentRangeStartElement(this.documentRef.get());
			result = true;
		}
		else if (el.compareTo("commentRangeEnd") == 0)
		{
			element = new CommentRangeEndElement(this.documentRef.get());
			result = true;
		}

		if (result)
        {
			startChild(element, handler, elName, attributes);
        }

		return result;
	}

	/**
	 * Reads the BooleanValue in slot 131 of the paragraph style; no style or no value there counts
	 * as visible.
	 */
	protected boolean isHidden()
	{
		boolean hidden = false;

		if (this.style != null)
		{
			com.lanrobex.sdk.word.demo.office.word.property.BooleanValue vanished = (com.lanrobex.sdk.word.demo.office.word.property.BooleanValue) this.style
					.getProperty(131);
			hidden = vanished == null ? false : vanished.getFlag();
		}

		return hidden;
	}

	/**
	 * The direct property list goes to the builder immediately, while style and section context
	 * are held until exitElement needs them.
	 */
	@Override
	public void apply(DefaultProperties propertyList, DefaultParagraphProperties style, DefaultSpanProperties sectionContext) throws ParseException2
	{
		this.documentRef.get().getBuilder().applyProperties(propertyList);

		this.style = style;
		this.sectionContext = sectionContext;
	}

	/**
	 * A hidden paragraph skips all of these steps, including closing its run and paragraph. For a
	 * visible one the newline is appended before the paragraph properties are applied, and the
	 * section is applied and closed only after the paragraph is closed.
	 */
	@Override
	public void exitElement(XmlContentHandler handler) throws ParseException2
	{
		DocumentBuilder builder = this.documentRef.get().getBuilder();

		if (!isHidden())
		{
			builder.appendText("\n");

			if (style != null)
            {
				builder.applyParagraphProperties(style);
            }

			builder.closeRun();
			builder.closeParagraph();

			if (sectionContext != null)
			{
				builder.applySectionProperties(sectionContext);
				builder.closeSection();
			}
		}
	}

	/**
	 * Clears the properties handler, style and section context, because one instance is reused
	 * across paragraphs and must not carry values from the previous one.
	 */
	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler handler) throws ParseException2
	{
		super.enterElement(name, attributes, handler);
		this.pPrHandler = null;
		this.dispatcher = new PPrDispatcher(this);
		this.style = null;
		this.sectionContext = null;
	}

}
