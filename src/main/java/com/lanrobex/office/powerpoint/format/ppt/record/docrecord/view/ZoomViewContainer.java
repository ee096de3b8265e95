/*
 * Parses a container record of type 1031 whose first child must be a ZoomViewInfoAtom. The
 * constructor reads the header and parses the remaining bytes into children, then validateChild
 * checks and stores that atom, throwing IllegalStateException otherwise.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class ZoomViewContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 1031;

	/**
	 * Version
	 */
	public static final int VERSION = 1;

	/** Zoom */
	private ZoomViewInfoAtom atom;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * @param value
	 * @param start
	 * @param length
	 */
	public ZoomViewContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		children = RecordFactory.readRecords(value, start + 8, length - 8);

		validateChild();
	}

	/**
	 * Validate Children
	 */
	public void validateChild() {
		if (!(children[0] instanceof ZoomViewInfoAtom)) {
			throw new IllegalStateException(
					"First child record wasn't a ZoomViewInfoAtom, was of type "
							+ children[0].getHeaderType());
		}
		// Only children[0] is kept; calling validateChild later replaces any atom set through
		// setAtom.
		atom = (ZoomViewInfoAtom) children[0];
	}

	public ZoomViewInfoAtom getAtom() {
		return atom;
	}

	public void setAtom(ZoomViewInfoAtom atom) {
		this.atom = atom;
	}

}
