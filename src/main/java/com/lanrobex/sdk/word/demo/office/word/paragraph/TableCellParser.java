package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a cell within the current table row. A cell specifies
 * all the block-level elements and markup contained within the contents of it.
 * Since this cell specifies the contents, it must also specify a set of
 * cell-level formatting properties which define its layout within the parent
 * row.
 * 
 */
public class TableCellParser extends BlockContainerHandler implements
		TableCellProperties.CellPropertiesSink {
	public TableCellParser(DocumentHandler target) {

		super("tc", target);

		// The cell's property parser is built once, with this cell as its sink, so
		// addCellProperties forwards to parentRef.
		cellPropsParser = new TableCellProperties(this, target);
	}

	@Override
	public void exitElement(XmlContentHandler handler) throws ParseException2 {
		// Closing a cell resets the state of the parent held by parentRef.
		parentRef.get().resetState();
	}

	@Override
	public void onCellProperties(TableIds tcPr) {
		parentRef.get().addCellProperties(tcPr);
	}

	@Override
	public void handleElement(XmlContentHandler handler, String nsName,
			Attributes atts) throws SAXException {
		// tcPr is read as properties only while no other child has been seen. The first other
		// element sets contentStarted, and everything after it goes to block handling.
		if (!contentStarted) {
			String elementName = localName(nsName, handler);
			if (elementName.compareTo("tcPr") == 0) {
				startChild(cellPropsParser, handler, nsName, atts);
			} else {
				contentStarted = true;
				super.handleElement(handler, nsName, atts);
			}
		} else {
			super.handleElement(handler, nsName, atts);
		}
	}

	@Override
	public void enterElement(String nsName, Attributes atts,
			XmlContentHandler handler) throws ParseException2 {
		super.enterElement(nsName, atts, handler);
		// Reset at each tc start so the properties of this cell are accepted before its first
		// content.
		contentStarted = false;
	}

	protected TableCellProperties cellPropsParser;
	protected boolean contentStarted;
}
