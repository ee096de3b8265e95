/*
 * Parses a container whose body, after the 8-byte header, is split into child records by
 * PptRecordItem.parseChildren. It keeps the last CStringRecord child and the last OffsetAtom child
 * in fields, each null if absent. Other children remain only in the inherited children array, and
 * the setters change the fields without touching that array.
 */
package com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ViewContainer extends ContainerRecord {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 12004;
	private CStringRecord persistRecord;
	private OffsetAtom offsetAtom;
	
	public ViewContainer(byte[] stream, int index, int size) {
		readHeader(stream, index);
		// size includes the 8-byte header, so the children span size - 8 bytes starting at index +
		// 8.
		children = PptRecordItem.parseChildren(stream, index + 8, size - 8);
		for (int i = 0; i != children.length; i++) {
			// Any CStringRecord is taken regardless of its instance number, and a later one
			// replaces an earlier one.
			if (children[i] instanceof CStringRecord) {
				persistRecord = (CStringRecord) children[i];
			} else if (children[i] instanceof OffsetAtom) {
				this.offsetAtom = (OffsetAtom) children[i];
			}
		}
	}
	@Override
	public long recordType() {
		return RECORD_TYPE;
	}
	public CStringRecord getPersistRecord() {
		return this.persistRecord;
	}
	/**
	 * Assigns only this field; the parsed children array keeps its original record.
	 */
	public void setPersistRecord(CStringRecord value) {
		this.persistRecord = value;
	}
	public OffsetAtom getOffsetAtom() {
		return this.offsetAtom;
	}
	public void setOffsetAtom(OffsetAtom value) {
		this.offsetAtom = value;
	}
}
