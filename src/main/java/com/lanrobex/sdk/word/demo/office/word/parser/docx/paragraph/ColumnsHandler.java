/*
 * Collects the column layout of a cols element and reports it to a ColumnsListener. enterElement
 * passes each of the element's space, num, sep and equalWidth attributes that is present to the
 * listener, then starts an empty column list. handleElement adds a (w, space) pair to that list
 * for each col child, and exitElement passes the pairs on as a CellList. enterElement must run
 * before the other two, because it creates the list they use.
 */
package com.lanrobex.sdk.word.demo.office.word.parser.docx.paragraph;

import java.util.ArrayList;

import com.lanrobex.sdk.word.demo.office.word.property.CellList;
import com.lanrobex.sdk.word.demo.office.word.property.Point2;
import com.lanrobex.sdk.word.demo.office.xml.AbstractElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnsHandler extends AbstractElement {

	/**
	 * Receives values as they are parsed; each setter is called only when its attribute or child
	 * is present.
	 */
	public interface ColumnsListener {
		void setNumber(int number);

		void setSpace(int space);

		void setColumns(CellList columns);

		void setSeparator(boolean separator);

		void setEqualWidth(boolean equalWidth);
	}

	/**
	 * One pair per col child in document order: width first, then spacing.
	 */
	protected ArrayList<Point2> columns;
	protected ColumnsListener listener;

	public ColumnsHandler(ColumnsListener listener) {
		super("cols");
		this.listener = listener;
	}

	@Override
	public void handleElement(XmlContentHandler handler, String qName,
			Attributes attrs) throws SAXException {
		if (localName(qName, handler).compareTo("col") == 0) {
			// Integer.decode also accepts hex written with 0x or #, and octal with a leading zero;
			// a missing w gives -1 and a missing space gives 0, so a bare col becomes (-1, 0).
			String valueString = getAttribute(attrs, "w", handler);
			int value = valueString != null ? Integer.decode(valueString)
					.intValue() : -1;
			valueString = getAttribute(attrs, "space", handler);
			int space = valueString != null ? Integer.decode(valueString)
					.intValue() : 0;
			Point2 col = new Point2(value, space);
			columns.add(col);
		}
		// Called for every child, col included, after any pair is recorded.
		handler.startSubHandler();
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		super.exitElement(handler);
		// An empty cols element makes no setColumns call at all.
		if (columns.size() > 0) {
			CellList cols = new CellList(columns);
			this.listener.setColumns(cols);
		}
	}

	@Override
	public void enterElement(String namespaceURI, Attributes atts, XmlContentHandler handler) throws ParseException2 {
		IntegerProperty intProp;
		BooleanProperty boolProp;
		super.enterElement(namespaceURI, atts, handler);
		intProp = new IntegerProperty();
		String defaultPrefix = handler.findNamespaceByIndex(-1).getPrefix();
		// Each attribute key is the default namespace prefix with the name appended directly; no
		// separator is added here.
		String spaceStr = atts.getValue((new StringBuilder(String
				.valueOf(defaultPrefix))).append("space").toString());
		if (spaceStr != null) {
			intProp.setFromString(spaceStr);
			this.listener.setSpace(intProp.getValue().intValue());
		}
		String numberStr = atts.getValue((new StringBuilder(String
				.valueOf(defaultPrefix))).append("num").toString());
		if (numberStr != null) {
			intProp.setFromString(numberStr);
			this.listener.setNumber(intProp.getValue().intValue());
		}
		String separatorStr = atts.getValue((new StringBuilder(String
				.valueOf(defaultPrefix))).append("sep").toString());
		if (separatorStr != null) {
			boolProp = new BooleanProperty();
			boolProp.setFromString(separatorStr);
			this.listener.setSeparator(boolProp.getValue().booleanValue());
		}
		String equalWidthStr = atts.getValue((new StringBuilder(String
				.valueOf(defaultPrefix))).append("equalWidth").toString());
		if (equalWidthStr != null) {
			boolean value = BooleanProperty.parseBoolean(equalWidthStr);
			this.listener.setEqualWidth(value);
		}
		this.columns = new ArrayList<>();
	}
}
