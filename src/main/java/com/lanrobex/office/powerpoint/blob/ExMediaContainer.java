/*
 * Parses a container record of type 4068. It reads the header, hands the bytes after it to
 * RecordFactory, and scans the resulting children for an ExMediaIdAtom, a CStringRecord and an
 * ExFlagsAtom, keeping one reference of each kind. A kind that is missing leaves its field null.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ExMediaContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public final static int TYPE = 4068;

	/**
	 * None
	 */
	public static final int NONE = 0x0;

	/**
	 * Constructor
	 */
	public ExMediaContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		children = RecordFactory.readRecords(value, start + 8, length - 8);

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExMediaIdAtom) {
				idAtom = (ExMediaIdAtom) children[i];
			} else if (children[i] instanceof CStringRecord) {
				// Any CStringRecord is taken here whatever its instance, so with several strings
				// the last one in the children array is kept.
				mediaAtom = (CStringRecord) children[i];
			} else if (children[i] instanceof ExFlagsAtom) {
				flagsAtom = (ExFlagsAtom) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private ExMediaIdAtom idAtom;

	public ExMediaIdAtom getIdAtom() {
		return idAtom;
	}

	public void setIdAtom(ExMediaIdAtom idAtom) {
		this.idAtom = idAtom;
	}

	private CStringRecord mediaAtom;

	public CStringRecord getMediaAtom() {
		return mediaAtom;
	}

	public void setMediaAtom(CStringRecord mediaAtom) {
		this.mediaAtom = mediaAtom;
	}

	private ExFlagsAtom flagsAtom;

	public ExFlagsAtom getFlagsAtom() {
		return flagsAtom;
	}

	public void setFlagsAtom(ExFlagsAtom flagsAtom) {
		this.flagsAtom = flagsAtom;
	}

}
