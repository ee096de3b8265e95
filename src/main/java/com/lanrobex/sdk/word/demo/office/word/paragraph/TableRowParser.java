/*
 * Parses one tr element in phases chosen by swapping the dispatcher. TableRowHandler accepts row
 * property elements, and the first other child switches to RowContentHandler, which starts cell,
 * bookmark and wrapper handlers. SdtContentHandler sits between an sdt and its sdtContent. A row
 * marked hidden stops forwarding borders, frames and the final closeRun to the weakly held
 * DocumentHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.xml.ContainerElement;
import com.lanrobex.sdk.word.demo.office.xml.Dispatcher;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a single row within the current table. This row is
 * specified with the contents of the row contained within this element.
 * 
 * 表格的一行
 * 
 */
public class TableRowParser extends ContainerElement implements
		TablePropertiesExHandler.TablePropertiesListener,
		TrPropertiesHandler.TrPropertiesListener {

	public TableRowParser(DocumentHandler target) {
		super("tr");
		if (target != null)
			tableTarget = new WeakReference<DocumentHandler>(target);
	}

	@Override
	public void setTrProperties(DefaultTableProperties tableProperties) {
		// The hidden flag comes from the ID_1109_VALUE boolean; when that property is absent the
		// flag keeps its value, which enterElement reset to false.
		BooleanValue hiddenProp = (BooleanValue) tableProperties
				.getProperty(DefaultTableProperties.ID_1109_VALUE);
		if (hiddenProp != null) {
			hidden = hiddenProp.getFlag();
		}
		if (!hidden)
			tableTarget.get().addBorder(tableProperties);

	}

	@Override
	public void setProperties(DefaultCharacterProperties props) {
		if (!hidden) {
			tableTarget.get().addFrame(props);
		}
	}

	@Override
	public void enterElement(String nsName, Attributes atts, XmlContentHandler h)
			throws ParseException2 {
		super.enterElement(nsName, atts, h);
		// Each tr starts visible and in the property phase, so state from a previous row entered
		// through this instance does not carry over.
		hidden = false;
		dispatcher = new TableRowHandler(this);
	}

	@Override
	public void exitElement(XmlContentHandler handler) throws ParseException2 {
		if (!hidden)
			tableTarget.get().closeRun();
	}

	static class TableRowHandler extends OwnerHandler<TableRowParser>
			implements Dispatcher {
		public TableRowHandler(TableRowParser table) {
			super(table);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String raw,
				Attributes atts) throws SAXException {
			TableRowParser table = owner.get();
			if (table.hidden) {
				handler.startSubHandler();
			} else {

				String element = table.localName(raw, handler);

				// tblPrEx keeps this dispatcher in place, so property elements may still follow
				// it; any other element ends the property phase.
				if (element.compareTo("tblPrEx") == 0) {
					TablePropertiesExHandler tableExHandler = new TablePropertiesExHandler(
							table, table.tableTarget.get());
					table.startChild(tableExHandler, handler, raw, atts);
				} else {
					// 重置handler

					table.dispatcher = new RowContentHandler(table);
					// 先处理行的属性
					if (element.compareTo("trPr") == 0) {
						// trPr is parsed after the switch; any other element is passed at once to
						// the new RowContentHandler so it is not lost, for example a tc with
						// nothing before it.
						TrPropertiesHandler trPropHandler = new TrPropertiesHandler(
								table);
						table.startChild(trPropHandler, handler, raw, atts);
					} else {
						table.dispatcher.dispatch(handler, raw, atts);
					}
				}
			}
		}
	}

	static class RowContentHandler implements Dispatcher {
		WeakReference<TableRowParser> row;

		public RowContentHandler(TableRowParser row) {
			this.row = new WeakReference<TableRowParser>(row);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String raw,
				Attributes atts) throws SAXException {
			TableRowParser row = this.row.get();
			String elementName = row.localName(raw, handler);

			if (elementName.compareTo("tc") == 0) {
				// 处理表格的列
				row.startChild(new TableCellParser(row.tableTarget.get()),
						handler, raw, atts);
			} else if (elementName.compareTo("customXml") == 0) {
				// customXml leaves the dispatcher unchanged, so its children are dispatched as row
				// content; an InlineWrapperEnd named customXml is pushed as an end handler.
				InlineWrapperEnd customXmlParser = new InlineWrapperEnd(
						row, "customXml");
				row.pushEndHandler(customXmlParser);
			} else if (elementName.compareTo("sdt") == 0) {
				// sdt pushes its own end handler and switches to SdtContentHandler, which waits
				// for sdtContent before returning to row content.
				InlineWrapperEnd sdtParser = new InlineWrapperEnd(
						row, "sdt");
				row.pushEndHandler(sdtParser);
				row.setDispatcher(new SdtContentHandler(row));
			} else if (elementName.compareTo("bookmarkStart") == 0) {
				row.startChild(new BookmarkStartElement(row.tableTarget.get()),
						handler, raw, atts);
			} else if (elementName.compareTo("bookmarkEnd") == 0) {
				row.startChild(new BookmarkEndElement(row.tableTarget.get()),
						handler, raw, atts);
			} else {
				handler.startSubHandler();
			}

		}

	}

	static class SdtContentHandler implements Dispatcher {
		WeakReference<TableRowParser> row;

		public SdtContentHandler(TableRowParser row) {
			this.row = new WeakReference<TableRowParser>(row);
		}

		@Override
		public void dispatch(XmlContentHandler handler, String raw,
				Attributes atts) throws SAXException {
			TableRowParser row = this.row.get();
			String elemName = row.localName(raw, handler);

			// Entering sdtContent pushes a second end handler and restores RowContentHandler, so
			// cells inside it are parsed like direct children; other sdt children go to
			// startSubHandler.
			if (elemName.compareTo("sdtContent") == 0) {
				InlineWrapperEnd sdtParser = new InlineWrapperEnd(
						row, "sdtContent");
				row.pushEndHandler(sdtParser);
				row.setDispatcher(new RowContentHandler(row));
			} else {
				handler.startSubHandler();
			}
		}
	}

	protected boolean hidden;
	protected WeakReference<DocumentHandler> tableTarget;

}
