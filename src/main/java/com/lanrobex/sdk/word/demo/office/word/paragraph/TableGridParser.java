package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element defines the columns of the table which this grid represents. It
 * defines the number of columns (by the number of gridCol elements) and their
 * respective sizes (using the w attribute of the gridCol element) to determine
 * the actual width of each column. Child elements are skipped.
 * 
 */
public class TableGridParser extends AbstractElement {
	public TableGridParser() {
		super("tblGrid");
	}

	@Override
	public void handleElement(XmlContentHandler handler, String nsName,
			Attributes atts) throws SAXException {
		// Every child, gridCol included, is skipped with its subtree, so column widths are not
		// read here.
		handler.startSubHandler();
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		super.exitElement(handler);
	}
}
