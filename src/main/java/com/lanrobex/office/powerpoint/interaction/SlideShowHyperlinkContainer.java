/*
 * Parses a container record and keeps references to its CStringRecord and IntegerListAtom
 * children; CustomShowContainer collects these containers into its own children array.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class SlideShowHyperlinkContainer extends ContainerRecord {

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0411;
	
	public static final int NONE = 0;

	private CStringRecord hyperlink;
	private IntegerListAtom intList;
	
	public SlideShowHyperlinkContainer(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		
		// Children start after the 8-byte header and are matched by type. If a type appears twice,
		// the later one is kept, and an absent type leaves its field null.
		this.childRecords = PptRecordItem.parseChildren(bs, offset + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			final PptRecordItem child = this.childRecords[i];
			if (child instanceof CStringRecord) {
				this.hyperlink = (CStringRecord) child;
			} else if (child instanceof IntegerListAtom) {
				this.intList = (IntegerListAtom) child;
			}
		}
	}

	public CStringRecord getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(CStringRecord hyperlink) {
		this.hyperlink = hyperlink;
	}

	public IntegerListAtom getIntList() {
		return intList;
	}

	public void setIntList(IntegerListAtom intList) {
		this.intList = intList;
	}

}
