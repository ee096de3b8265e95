/*
 * Models mail-merge data-source settings. Single-valued children are kept in their own fields, and
 * two repeatable children are collected in lists. No attributes are read. createChild creates,
 * stores and returns each child.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MailMergeOdso extends ElementNode {

	public StringValue udl;

	public StringValue table;

	public Rel src;

	public DecimalNumber colDelim;

	public MailMergeSourceType type;

	public OnOff fHdr;

	/**
	 * Starts empty and grows by one MailMergeFieldMap for each fieldMapData child, in the order
	 * createChild is called.
	 */
	public List<MailMergeFieldMap> fieldMapData = new ArrayList<>();

	/**
	 * Each recipientData child appends one Rel here; nothing in this class removes entries.
	 */
	public List<Rel> recipientData = new ArrayList<>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String nodeName) {
		ElementNode child;
		if ("udl".equals(nodeName)) {
			this.udl = new StringValue();
			child = this.udl;
		} else if ("table".equals(nodeName)) {
			this.table = new StringValue();
			child = this.table;
		} else if ("src".equals(nodeName)) {
			this.src = new Rel();
			child = this.src;
		} else if ("colDelim".equals(nodeName)) {
			this.colDelim = new DecimalNumber();
			child = this.colDelim;
		} else if ("type".equals(nodeName)) {
			this.type = new MailMergeSourceType();
			child = this.type;
		} else if ("fHdr".equals(nodeName)) {
			this.fHdr = new OnOff();
			child = this.fHdr;
		} else if ("fieldMapData".equals(nodeName)) {
			// The node is created once and added to the list, so the list entry is the same object
			// that createChild returns.
			child = new MailMergeFieldMap();
			this.fieldMapData.add((MailMergeFieldMap) child);
		} else if ("recipientData".equals(nodeName)) {
			child = new Rel();
			this.recipientData.add((Rel) child);
		} else {
			throw new RuntimeException("Element 'CT_Odso' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return child;
	}

}
