/*
 * Parses a container record. The bytes after its 8-byte header are split into child records by
 * PptRecordItem.parseRecords, and the FlagsRecord children among them are kept in a separate
 * array, in their original order.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.Vector;

public class RecordContainer extends ContainerRecord {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x07F8;

	@Override
	public long getType() {
		return 0x07F8;
	}

	public RecordContainer(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		childRecords = PptRecordItem.parseRecords(buff, off + 8, len - 8);

		// Child records of other types stay only in childRecords; with no FlagsRecord children,
		// getChildren returns an empty array.
		Vector<FlagsRecord> xv = new Vector<FlagsRecord>();
		for (int i = 0; i != childRecords.length; ++i) {
			if (!(childRecords[i] instanceof FlagsRecord))
				continue;
			xv.add((FlagsRecord) childRecords[i]);
		}
		children = xv.toArray(new FlagsRecord[xv.size()]);
	}

	private FlagsRecord[] children;

	public FlagsRecord[] getChildren() {
		return children;
	}

	public void setChildren(FlagsRecord[] children) {
		this.children = children;
	}
}
