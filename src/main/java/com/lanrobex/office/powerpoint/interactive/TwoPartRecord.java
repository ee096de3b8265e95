/*
 * Reads an OptionalIntAtom and then a BulletStyle from the body, the reverse of the per-entry
 * order in PairListRecord. pos advances by each part's returned length, so the BulletStyle starts
 * right after the first part.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class TwoPartRecord extends Atom {

	public static final int VERSION = 0;
	public static final int TYPE = 4016;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public TwoPartRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		int headerSize = 8;
		int pos = offset + headerSize;
		firstPart = new OptionalIntAtom();
		pos += firstPart.read(data, pos);
		
		secondPart = new BulletStyle();
		pos += secondPart.readFrom(data, pos);
	}

	private OptionalIntAtom firstPart;
	private BulletStyle secondPart;

	public OptionalIntAtom getFirstPart() {
		return firstPart;
	}

	public void setFirstPart(OptionalIntAtom firstPart) {
		this.firstPart = firstPart;
	}

	public BulletStyle getSecondPart() {
		return secondPart;
	}

	public void setSecondPart(BulletStyle secondPart) {
		this.secondPart = secondPart;
	}

}
