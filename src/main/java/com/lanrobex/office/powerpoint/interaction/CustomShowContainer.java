/*
 * Parses a container record and collects its SlideShowHyperlinkContainer children in their
 * original order. The full parsed child list stays in childRecords, while getChildren exposes only
 * the filtered array.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

import java.util.Vector;

public class CustomShowContainer extends ContainerRecord {
	
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0410;
	
	public static final int NONE = 0;
	
	private SlideShowHyperlinkContainer[] children;
	
	public CustomShowContainer(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		
		// Children start right after the 8-byte header, so the body spans size minus 8 bytes.
		this.childRecords = PptRecordItem.parseChildren(bs, offset + 8, size - 8);
		Vector<SlideShowHyperlinkContainer> vec = new Vector<SlideShowHyperlinkContainer>();
		for (int i = 0; i != this.childRecords.length; ++i) {
			final PptRecordItem child = this.childRecords[i];
			if (child instanceof SlideShowHyperlinkContainer) {
				vec.add((SlideShowHyperlinkContainer) child);
			}
		}
		// Children of other types are skipped; when none match, this is an empty array, not null.
		this.children = vec.toArray(new SlideShowHyperlinkContainer[vec.size()]);
	}

	public SlideShowHyperlinkContainer[] getChildren() {
		return children;
	}

	public void setChildren(SlideShowHyperlinkContainer[] children) {
		this.children = children;
	}
	
}
