/*
 * Parses a container record of type 4078. It reads the 8-byte header, lets RecordFactory turn the
 * remaining bytes into children, then scans the children once. The scan keeps references to an
 * ExEmbedIdAtom, an ExOleObjectAtom, up to three CStringRecord children chosen by instance, and an
 * ExtendedShapeAtom. Fields for absent children stay null, and the setters change only these
 * references, not the children array.
 */
package com.lanrobex.office.powerpoint.blob;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.RecordFactory;
import com.lanrobex.office.powerpoint.records2.ExtendedShapeAtom;

public class ExEmbedContainer extends ContainerRecord {

	/**
	 * Type
	 */
	public static final int TYPE = 4078;

	/**
	 * None
	 */
	public static final int NONE = 0x0;

	/**
	 * kind 1
	 */
	public static final int KIND_1 = 1;

	/**
	 * kind 2
	 */
	public static final int KIND_2 = 2;

	/**
	 * kind 3
	 */
	public static final int KIND_3 = 3;

	/** object Id */
	private ExEmbedIdAtom idAtom;

	/** name c String1*/
	private ExOleObjectAtom nameAtom;

	/** name c String2*/
	private CStringRecord firstAtom;

	/** name c String3*/
	private CStringRecord secondAtom;

	/** name c String4*/
	private CStringRecord thirdAtom;

	/** Optional extend*/
	private ExtendedShapeAtom extra;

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
	public ExEmbedContainer(byte[] value, int start, int length) {
		readHeader(value, start);

		// The length argument includes the header, hence the 8-byte shift in both the start and
		// the span.
		children = RecordFactory.readRecords(value, start + 8, length - 8);

		// Each child lands in at most one field, tested in this if-else order, and a later child
		// of the same kind replaces an earlier one.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExEmbedIdAtom) {
				idAtom = (ExEmbedIdAtom) children[i];
			} else if (children[i] instanceof ExOleObjectAtom) {
				nameAtom = (ExOleObjectAtom) children[i];
			} else if (children[i] instanceof CStringRecord) {
				CStringRecord tmpCStringRecord = (CStringRecord) children[i];
				// Instances 1, 2 and 3 fill firstAtom, secondAtom and thirdAtom; instance 0 or any
				// other value matches no case and that string is ignored, unlike
				// ExControlAtomContainer, which keeps 0 and skips 2.
				switch (tmpCStringRecord.getInstance()) {
				case KIND_1:
					firstAtom = tmpCStringRecord;
					break;
				case KIND_2:
					secondAtom = tmpCStringRecord;
					break;
				case KIND_3:
					thirdAtom = tmpCStringRecord;
					break;
				}
			} else if (children[i] instanceof ExtendedShapeAtom) {
				extra = (ExtendedShapeAtom) children[i];
			}
		}
	}

	public ExEmbedIdAtom getIdAtom() {
		return idAtom;
	}

	public void setIdAtom(ExEmbedIdAtom idAtom) {
		this.idAtom = idAtom;
	}

	public ExOleObjectAtom getNameAtom() {
		return nameAtom;
	}

	public void setNameAtom(ExOleObjectAtom nameAtom) {
		this.nameAtom = nameAtom;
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

	public ExtendedShapeAtom getExtra() {
		return extra;
	}

	public void setExtra(ExtendedShapeAtom extra) {
		this.extra = extra;
	}

}
