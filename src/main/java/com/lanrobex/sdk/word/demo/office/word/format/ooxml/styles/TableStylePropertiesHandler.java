package com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles;

import com.lanrobex.sdk.word.demo.office.word.paragraph.ParagraphPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RunProperties;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TableCellProperties;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TablePropertiesExHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TablePropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TrPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles "tblStylePr", the formatting of one part of a table style (first row, banded rows,
 * corner cells, ...): its properties are collected into a cell style that goes to the listener
 * with the part's type when the element ends.
 */
public class TableStylePropertiesHandler extends ChoiceElement implements
		ParagraphPropertiesHandler.ParagraphApplier, RunProperties.RunPropertiesListener,
		TablePropertiesExHandler.TablePropertiesListener, TrPropertiesHandler.TrPropertiesListener,
		TableCellProperties.CellPropertiesSink {

	public interface ConditionalFormatListener {
		void applyConditionalFormat(TableStyle.TableCellStyle tcs, String conditionalType);
	}

	protected WeakReference<ConditionalFormatListener> listener;
	protected TableStyle.TableCellStyle cellStyle;
	protected String type;

	public TableStylePropertiesHandler(ConditionalFormatListener listener, DocumentHandler word) {
		super("tblStylePr");
		this.listener = new WeakReference<ConditionalFormatListener>(listener);
		this.rules = new ChildRule[] {
				new ExternalPart("pPr", new ParagraphPropertiesHandler(this, word)),
				new ExternalPart("rPr", new RunProperties(this, word)),
				new ExternalPart("tblPr", new TablePropertiesHandler(this, word)),
				new ExternalPart("trPr", new TrPropertiesHandler(this)),
				new ExternalPart("tcPr", new TableCellProperties(this, word)) };
	}

	@Override
	public void enterElement(String name, Attributes attributes, XmlContentHandler handler) throws ParseException2 {
		super.enterElement(name, attributes, handler);
		this.type = getAttribute(attributes, "type", handler);
		this.cellStyle = new TableStyle.TableCellStyle();
	}

	@Override
	protected void exitElement(XmlContentHandler handler) throws ParseException2 {
		this.listener.get().applyConditionalFormat(this.cellStyle, this.type);
	}

	@Override
	public void apply(DefaultProperties propertyList, DefaultParagraphProperties style,
			DefaultSpanProperties sectionContext) {
		this.cellStyle.setParagraphProperties(propertyList);
	}

	@Override
	public void accept(DefaultParagraphProperties property) {
		this.cellStyle.setRunProperties(property);
	}

	@Override
	public void setProperties(DefaultCharacterProperties properties) {
		this.cellStyle.setBorderProperties(properties);
	}

	@Override
	public void setTrProperties(DefaultTableProperties properties) {
		this.cellStyle.setTableProperties(properties);
	}

	@Override
	public void onCellProperties(TableIds values) {
		this.cellStyle.setCellProperties(values);
	}
}
