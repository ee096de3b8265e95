/*
 * Parses a container record of type 1044 whose first child must be a NormalViewSetInfoAtom. The
 * constructor reads the header and builds children from the following bytes, then validateChild
 * checks that atom and stores it.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;

public class NormalViewSetInfoContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 1044;

	/**
	 * Version
	 */
	public static final int VERSION = 1;

	/** normal view settings */
	private NormalViewSetInfoAtom atom;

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
	public NormalViewSetInfoContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		children = RecordFactory.readRecords(value, start + 8, length - 8);

		validateChild();
	}

	/**
	 * Validate Children
	 */
	public void validateChild() {
		// Any further children are left in children without a field; an empty children array
		// throws ArrayIndexOutOfBoundsException at children[0].
		if (!(children[0] instanceof NormalViewSetInfoAtom)) {
			throw new IllegalStateException(
					"First child record wasn't a NormalViewSetInfoAtom, was of type "
							+ children[0].getHeaderType());
		}
		atom = (NormalViewSetInfoAtom) children[0];
	}

	public NormalViewSetInfoAtom getAtom() {
		return atom;
	}

	public void setAtom(NormalViewSetInfoAtom atom) {
		this.atom = atom;
	}

}
