/*
 * Builds the node for a mail-merge element that reads no attributes and holds each recognised
 * child in its own typed field. Simple values are wrapped in small node types such as StringValue,
 * OnOff, Rel and DecimalNumber, while odso leads into a deeper MailMergeOdso subtree. createChild
 * creates the matching node, stores it and returns that same object, so the node's own attributes
 * and children are read through the returned reference.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MailMerge extends ElementNode {

	public MailMergeDocType mainDocumentType;

	public OnOff linkToQuery;

	public MailMergeDataType dataType;

	public StringValue connectString;

	public StringValue query;

	public Rel dataSource;

	public Rel headerSource;

	public OnOff doNotSuppressBlankLines;

	public MailMergeDest destination;

	public StringValue addressFieldName;

	public StringValue mailSubject;

	public OnOff mailAsAttachment;

	public OnOff viewMergedData;

	public DecimalNumber activeRecord;

	public DecimalNumber checkErrors;

	public MailMergeOdso odso;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		// Each name maps to exactly one field, so if a child name repeats, the later node replaces
		// the earlier one and only the last occurrence stays reachable.
		if ("mainDocumentType".equals(nodeName)) {
			this.mainDocumentType = new MailMergeDocType();
			child = this.mainDocumentType;
		} else if ("linkToQuery".equals(nodeName)) {
			this.linkToQuery = new OnOff();
			child = this.linkToQuery;
		} else if ("dataType".equals(nodeName)) {
			this.dataType = new MailMergeDataType();
			child = this.dataType;
		} else if ("connectString".equals(nodeName)) {
			this.connectString = new StringValue();
			child = this.connectString;
		} else if ("query".equals(nodeName)) {
			this.query = new StringValue();
			child = this.query;
		} else if ("dataSource".equals(nodeName)) {
			this.dataSource = new Rel();
			child = this.dataSource;
		} else if ("headerSource".equals(nodeName)) {
			this.headerSource = new Rel();
			child = this.headerSource;
		} else if ("doNotSuppressBlankLines".equals(nodeName)) {
			this.doNotSuppressBlankLines = new OnOff();
			child = this.doNotSuppressBlankLines;
		} else if ("destination".equals(nodeName)) {
			this.destination = new MailMergeDest();
			child = this.destination;
		} else if ("addressFieldName".equals(nodeName)) {
			this.addressFieldName = new StringValue();
			child = this.addressFieldName;
		} else if ("mailSubject".equals(nodeName)) {
			this.mailSubject = new StringValue();
			child = this.mailSubject;
		} else if ("mailAsAttachment".equals(nodeName)) {
			this.mailAsAttachment = new OnOff();
			child = this.mailAsAttachment;
		} else if ("viewMergedData".equals(nodeName)) {
			this.viewMergedData = new OnOff();
			child = this.viewMergedData;
		} else if ("activeRecord".equals(nodeName)) {
			this.activeRecord = new DecimalNumber();
			child = this.activeRecord;
		} else if ("checkErrors".equals(nodeName)) {
			this.checkErrors = new DecimalNumber();
			child = this.checkErrors;
		} else if ("odso".equals(nodeName)) {
			this.odso = new MailMergeOdso();
			child = this.odso;
		} else {
			// Names are matched exactly and case-sensitively; any unlisted name throws a
			// RuntimeException that carries that name.
			throw new RuntimeException(
					"Element 'CT_MailMerge' sholdn't have child element '"
							+ nodeName + "'!");
		}
		return child;
	}

}
