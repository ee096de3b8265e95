/*
 * Parses a container record of type 4055. The 8-byte header is read first, then RecordFactory
 * turns the bytes after it into child records. The constructor scans those children once to pick
 * out an ExMediaIdAtom and up to three CStringRecord children, chosen by their instance value. The
 * setters replace only the typed references and leave the children array as it was.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ExControlAtomContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 4055;

	/**
	 * none
	 */
	public static final int NONE = 0x0;

	/**
	 * kind 0
	 */
	public static final int KIND_0 = 0;

	/**
	 * kind 1
	 */
	public static final int KIND_1 = 1;

	/**
	 * kind 3
	 */
	public static final int KIND_3 = 3;

	/** object Id */
	private ExMediaIdAtom idAtom;

	/** name c String1 */
	private CStringRecord firstAtom;

	/** name c String2 */
	private CStringRecord secondAtom;

	/** name c String3 */
	private CStringRecord thirdAtom;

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
	public ExControlAtomContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		// The length argument counts the 8 header bytes, so the child span starts 8 bytes in and
		// is 8 bytes shorter; for start 100 and length 58, children are read from 108 over 50
		// bytes.
		children = RecordFactory.readRecords(value, start + 8, length - 8);

		// When a child type repeats, the later child overwrites the earlier one; a field stays
		// null when no child matches.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExMediaIdAtom) {
				idAtom = (ExMediaIdAtom) children[i];
			} else if (children[i] instanceof CStringRecord) {
				CStringRecord tmpCStringRecord = (CStringRecord) children[i];
				// Only instances 0, 1 and 3 are kept; a CStringRecord with any other instance,
				// such as 2, matches no case and is dropped.
				switch (tmpCStringRecord.getInstance()) {
				case KIND_0:
					firstAtom = tmpCStringRecord;
					break;
				case KIND_1:
					secondAtom = tmpCStringRecord;
					break;
				case KIND_3:
					thirdAtom = tmpCStringRecord;
					break;
				}
			}
		}

	}

	public ExMediaIdAtom getIdAtom() {
		return idAtom;
	}

	public void setIdAtom(ExMediaIdAtom idAtom) {
		this.idAtom = idAtom;
	}

	public CStringRecord getFirstAtom() {
		return firstAtom;
	}

	public void setFirstAtom(CStringRecord firstAtom) {
		this.firstAtom = firstAtom;
	}

	public CStringRecord getSecondAtom() {
		return secondAtom;
	}

	public void setSecondAtom(CStringRecord secondAtom) {
		this.secondAtom = secondAtom;
	}

	public CStringRecord getThirdAtom() {
		return thirdAtom;
	}

	public void setThirdAtom(CStringRecord thirdAtom) {
		this.thirdAtom = thirdAtom;
	}

}
