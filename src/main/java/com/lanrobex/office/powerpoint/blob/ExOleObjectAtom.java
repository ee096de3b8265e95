package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExOleObjectAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 4035;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/** how the object is shown */
	private int drawAspect;

	/** embedded or linked */
	private int objectType;

	/** object Id */
	private int objectId;

	/** the kind of the object */
	private int subType;

	/** persist Id of the object's storage */
	private int persistId;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ExOleObjectAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// Five 4-byte little-endian ints follow the 8-byte header.
		drawAspect = LittleEndian.readInt(value, start + 8);
		objectType = LittleEndian.readInt(value, start + 12);
		objectId = LittleEndian.readInt(value, start + 16);
		subType = LittleEndian.readInt(value, start + 20);
		persistId = LittleEndian.readInt(value, start + 24);
	}

	public int getDrawAspect() {
		return drawAspect;
	}

	public int getObjectType() {
		return objectType;
	}

	public int getObjectId() {
		return objectId;
	}

	public int getSubType() {
		return subType;
	}

	public int getPersistId() {
		return persistId;
	}

}
