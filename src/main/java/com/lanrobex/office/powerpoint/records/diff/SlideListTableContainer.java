/*
 * Parses a container's children, keeps its SlideCountAtom and its TriIntRecord entries in file
 * order, and rejects the record when the count does not match the number of entries.
 */
package com.lanrobex.office.powerpoint.records.diff;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff结构中的Slide Table数据
 * 
 *
 */
public class SlideListTableContainer extends ContainerRecord {

	public static final int RECORD_TYPE = 12017;
	public static final int DEFAULT_INSTANCE = 0;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private SlideCountAtom countAtom;
	
	private TriIntRecord[] slideEntries;
	
	public SlideListTableContainer(byte[] src, int start, int recordLen){
		readHeader(src, start);
		int offset = start + 8;
		childRecords = PptRecordItem.createRecords(src, offset, recordLen - 8);
		List<TriIntRecord> entries = new ArrayList<TriIntRecord>();
		for (int i = 0; i != childRecords.length; ++i) {
			// If several SlideCountAtom children appear, the last one wins, and children of any
			// other type are skipped.
			if(childRecords[i] instanceof SlideCountAtom) {
				countAtom = (SlideCountAtom) childRecords[i];
			}
			else if(childRecords[i] instanceof TriIntRecord) {
				entries.add((TriIntRecord) childRecords[i]);
			}
		}
		// A missing count atom or a mismatch throws IllegalStateException, while a count of 0 with
		// no entries passes and yields an empty array.
		if( countAtom == null || countAtom.getCount() != entries.size()) {
			throw new IllegalStateException("The child in SlideListTable10Container is wrong!");
		}
		slideEntries = entries.toArray(new TriIntRecord[entries.size()]);
	}

	public SlideCountAtom getCountAtom() {
		return countAtom;
	}

	public void setCountAtom(SlideCountAtom countAtom) {
		this.countAtom = countAtom;
	}

	public TriIntRecord[] getSlideEntries() {
		return slideEntries;
	}

	public void setSlideEntries(TriIntRecord[] slideEntries) {
		this.slideEntries = slideEntries;
	}
}
