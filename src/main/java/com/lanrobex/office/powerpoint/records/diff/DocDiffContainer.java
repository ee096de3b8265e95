/*
 * Parses a container whose payload is a CStringRecord followed directly by a DiffContainer10,
 * reading them in that order.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

/**
 * Diff结构中的元素，包含一个docInfo和一个DiffContainer
 * 
 *
 */
public class DocDiffContainer extends ContainerRecord {
	
	public static final int RECORD_TYPE = 12012;
	public static final int DEFAULT_INSTANCE = 0;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private CStringRecord docInfo;
	
	private DiffContainer10 diffContainer;

	public DocDiffContainer(byte[] src, int start, int recordLen) {
		readHeader(src, start);
		int offset = start + 8;
		docInfo = new CStringRecord();
		// The value returned by readFrom advances offset past the string record, so the diff
		// container starts right after it.
		offset += docInfo.readFrom(src, offset);
		// The length passed is what remains after the string: with recordLen 100 and a 20-byte
		// string record, offset - start - 8 is 20, giving 100 - 8 - 20 = 72.
		diffContainer = new DiffContainer10(src, offset, recordLen - 8 - (offset - start - 8));
	}

	public CStringRecord getDocInfo() {
		return docInfo;
	}

	public void setDocInfo(CStringRecord docInfo) {
		this.docInfo = docInfo;
	}

	public DiffContainer10 getDiffContainer() {
		return diffContainer;
	}

	public void setDiffContainer(DiffContainer10 diffContainer) {
		this.diffContainer = diffContainer;
	}
}
