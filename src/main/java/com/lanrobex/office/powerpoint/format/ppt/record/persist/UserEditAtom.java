package com.lanrobex.office.powerpoint.format.ppt.record.persist;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * The record of one saved edit: where the edit before it and the edit's persist directory stand in
 * the document stream.
 */
public class UserEditAtom extends Atom {

	public static final int RECORD_TYPE = 4085;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private int lastSlideId;
	private int previousUserEditOffset;
	private int persistDirectoryOffset;
	private int documentPersistId;
	private int persistIdSeed;

	public UserEditAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		int offset = start + 8;
		lastSlideId = LittleEndian.getInt(source, offset);
		previousUserEditOffset = LittleEndian.getInt(source, offset + 8);
		persistDirectoryOffset = LittleEndian.getInt(source, offset + 12);
		documentPersistId = LittleEndian.getInt(source, offset + 16);
		persistIdSeed = LittleEndian.getInt(source, offset + 20);
	}

	public int getLastSlideId() {
		return lastSlideId;
	}

	public int getPreviousUserEditOffset() {
		return previousUserEditOffset;
	}

	public int getPersistDirectoryOffset() {
		return persistDirectoryOffset;
	}

	public int getDocumentPersistId() {
		return documentPersistId;
	}

	public int getPersistIdSeed() {
		return persistIdSeed;
	}
}
