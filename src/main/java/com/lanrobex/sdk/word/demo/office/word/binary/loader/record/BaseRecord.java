package com.lanrobex.sdk.word.demo.office.word.binary.loader.record;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;

import java.io.IOException;

/**
 * The 8-byte header of an Office drawing record: version and instance in one short, the record
 * type and the length of the data that follows.
 */
public class BaseRecord {
	protected int version;
	protected int instance;
	protected int type;
	protected int length;

	public BaseRecord() {
	}

	public BaseRecord(LittleEndianInput in) throws IOException {
		int options = in.readUShort();
		version = options & 0x0F;
		instance = options >> 4;
		type = in.readUShort();
		length = in.readInt();
	}
}
