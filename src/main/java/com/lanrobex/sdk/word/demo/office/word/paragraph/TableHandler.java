/*
 * Builds one table from a tbl element by swapping the dispatcher as the children arrive. The start
 * dispatcher takes bookmarks, then a child dispatcher demands tblPr first and allows one tblGrid
 * after it, then a row dispatcher parses tr rows, also inside customXml and sdt/sdtContent
 * wrappers. Each stage replaces owner.dispatcher and re-dispatches the current element, so no
 * element is lost at a switch. The builder is reached through parentRef: flushState on entry,
 * addFrame when tblPr ends, closeTable on exit.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.Dispatcher;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableHandler extends ContainerElement implements TablePropertiesExHandler.TablePropertiesListener {
	/**
	 * Reset in enterElement; TableChildHandler sets it on the first tblGrid after tblPr, so only
	 * one grid per table reaches TableGridParser.
	 */
	protected boolean gridDone;

	/**
	 * Set on the first tblPr; until then any child that is not a bookmark makes TableChildHandler
	 * throw ParseException2.
	 */
	protected boolean propsDone;
	/**
	 * Made once and reinstalled as the dispatcher on every enterElement, so each table's first
	 * children go through handleStart.
	 */
	protected TableStartHandler startHandler;
	/**
	 * Every bookmark, row and properties handler gets the builder from here, and closeTable and
	 * addFrame are sent through it.
	 */
	protected WeakReference<DocumentHandler> parentRef;

	public TableHandler(DocumentHandler docBuilder_) {
		super("tbl");
		startHandler=new TableStartHandler(this);
		if (docBuilder_ != null)
			parentRef = new WeakReference<DocumentHandler>(docBuilder_);
	}
	/**
	 * Returns true only when it started a bookmarkStart or bookmarkEnd child itself. On false, TableStartHandler
	 * hands the element to TableChildHandler. Elements other than tblPr and tblGrid also get a sub
	 * handler before that.
	 */
	public boolean handleStart(XmlContentHandler parser, String tag,
			Attributes atts) throws SAXException{
		String simpleTag=localName(tag,parser);

		if (simpleTag.compareTo("bookmarkStart")==0) {
			ElementProcessor proc =new BookmarkStartElement(parentRef.get());
			startChild(proc,parser,tag,atts);
			return true;
		} else if (simpleTag.compareTo("bookmarkEnd")==0) {
			ElementProcessor proc =new BookmarkEndElement(parentRef.get());
			startChild(proc,parser,tag,atts);
			return true;
		}
		if ((simpleTag.compareTo("tblPr")!=0)&&(simpleTag.compareTo("tblGrid")!=0)) {
			parser.startSubHandler();
		}
		return false;
	}

	/**
	 * Same bookmark handling as handleStart, but any other element is skipped with
	 * startSubHandler; RowContentHandler sends here the children that are not tr, customXml or
	 * sdt.
	 */
	public void handleChild(XmlContentHandler parser, String tag,
			Attributes atts) throws SAXException {
		String simpleTag=localName(tag,parser);

		if (simpleTag.compareTo("bookmarkStart")==0) {
			ElementProcessor proc =new BookmarkStartElement(parentRef.get());
			startChild(proc,parser,tag,atts);
		} else if (simpleTag.compareTo("bookmarkEnd")==0) {
			ElementProcessor proc =new BookmarkEndElement(parentRef.get());
			startChild(proc,parser,tag,atts);
		} else {
			parser.startSubHandler();
		}
	}
	@Override
	public void exitElement(XmlContentHandler parser) throws ParseException2 {
		// Pairs with the flushState call in enterElement, so the builder sees where the table
		// ends.
		parentRef.get().closeTable();
	}

	/**
	 * Installed when an sdt wraps rows: children such as sdtPr are skipped until sdtContent, whose
	 * rows then go back to RowContentHandler.
	 */
	static class SdtContentHandler extends OwnerHandler<TableHandler> implements Dispatcher{

		public SdtContentHandler(TableHandler owner) {
			super(owner);
		}
		@Override
		public void dispatch(XmlContentHandler parser, String tag,
				Attributes atts) throws SAXException {
			TableHandler owner = this.owner.get();

			String simpleTag=owner.localName(tag,parser);

			if (simpleTag.compareTo("sdtContent")==0) {
				owner.setDispatcher(new RowContentHandler(owner));
				// The end handler is pushed for sdtContent as well as for sdt, so each closing
				// wrapper tag has its own end handler.
				owner.pushEndHandler(new InlineWrapperEnd(owner,"sdtContent"));
			} else {
				parser.startSubHandler();
			}
		}
		
	}
	/**
	 * Each tr gets a new TableRowParser bound to the builder. customXml and sdt wrappers push
	 * their handlers so their rows are parsed; other elements go through handleChild.
	 */
	static class RowContentHandler extends OwnerHandler<TableHandler> implements Dispatcher{
		public RowContentHandler(TableHandler ref) {
			super(ref);
		}
		@Override
		public void dispatch(XmlContentHandler parser, String tag,
				Attributes atts) throws SAXException {
			TableHandler owner = this.owner.get();

			String simpleTag=owner.localName(tag,parser);

			if (simpleTag.compareTo("tr")==0) {
				ElementProcessor proc =new TableRowParser(owner.parentRef.get());
				owner.startChild(proc,parser,tag,atts);
			} else {
				if (simpleTag.compareTo("customXml")==0) {
					// Only an end handler is pushed; the dispatcher stays this RowContentHandler,
					// so tr children of customXml are parsed as rows.
					owner.pushEndHandler(new InlineWrapperEnd(owner,"customXml"));
				} else if (simpleTag.compareTo("sdt")==0) {
					owner.setDispatcher(new SdtContentHandler(owner));
					owner.pushEndHandler(new InlineWrapperEnd(owner,"sdt"));
				} else {
					owner.handleChild(parser,tag,atts);
				}
			}
		}

	}

	/**
	 * Keeps the order tblPr, then an optional tblGrid. Example: tblPr, tblGrid, tr gives
	 * TablePropertiesHandler, then TableGridParser, then a switch to RowContentHandler with tr
	 * re-dispatched. A second tblGrid falls to RowContentHandler and is skipped in handleChild.
	 */
	static class TableChildHandler extends OwnerHandler<TableHandler> implements Dispatcher {

		public TableChildHandler(TableHandler owner) {
			super(owner);
		}
		@Override
		public void dispatch(XmlContentHandler parser, String tag,
				Attributes atts) throws SAXException {
			TableHandler owner = this.owner.get();

			String simpleTag=owner.localName(tag,parser);

			if ((owner.propsDone==false)&&(simpleTag.compareTo("tblPr")==0)) {
				owner.propsDone=true;
				ElementProcessor proc=new TablePropertiesHandler(owner,owner.parentRef.get());
				owner.startChild(proc,parser,tag,atts);
			} else if ((owner.propsDone==true) && (owner.gridDone==false)&&(simpleTag.compareTo("tblGrid")==0)) {
				owner.gridDone=true;
				ElementProcessor proc=new TableGridParser();
				owner.startChild(proc,parser,tag,atts);
			} else if (owner.propsDone==false) {
				// Reached when the first child that is not a bookmark is something other than
				// tblPr.
				throw new ParseException2();
			} else {
				// Replaces itself so later children skip the tblPr and tblGrid checks; the current
				// element is passed on to the new dispatcher.
				owner.dispatcher=new RowContentHandler(owner);
				owner.dispatcher.dispatch(parser,tag,atts);
			}

		}

	}
	/**
	 * Bookmarks keep this dispatcher in place; the first other child switches to TableChildHandler
	 * and is dispatched again there.
	 */
	static class TableStartHandler extends OwnerHandler<TableHandler> implements Dispatcher {

		public TableStartHandler(TableHandler owner) {
			super(owner);
		}

		@Override
		public void dispatch(XmlContentHandler parser,
				String tag, Attributes atts) throws SAXException {
			TableHandler owner = this.owner.get();
			if (owner.handleStart(parser,tag,atts)==false) {
				owner.dispatcher=new TableChildHandler(owner);
				owner.dispatcher.dispatch(parser,tag,atts);
			}
		}

	}
	@Override
	public void setProperties(DefaultCharacterProperties properties_) {
		parentRef.get().addFrame(properties_);
	}
	@Override
	public void enterElement(String tag, Attributes atts, XmlContentHandler parser) throws ParseException2 {
		super.enterElement(tag, atts, parser);
		// The builder's flushState runs before any child of this table is dispatched.
		parentRef.get().flushState();
		// Reset on every entry, so a handler entered again starts at the start dispatcher with
		// neither tblPr nor tblGrid seen.
		dispatcher=startHandler;
		gridDone=false;
		propsDone=false;
	}
}
