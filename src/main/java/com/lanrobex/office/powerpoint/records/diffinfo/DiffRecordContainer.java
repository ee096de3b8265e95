/*
 * Parses a container's children and sorts them into named slots: a DiffFlagsAtom kept as
 * slideInfo, and CStringRecords placed in atomZero, atomOne or atomTwo by their record instance.
 * The checkFirstFlag, checkSecondFlag and checkThirdFlag methods forward to that DiffFlagsAtom.
 */
package com.lanrobex.office.powerpoint.records.diffinfo;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class DiffRecordContainer extends ContainerRecord {

	public static final int RECORD_TYPE = 4057;
	public static final int DEFAULT_INSTANCE = 0;
	public static final int OPT_THREE = 3;
	public static final int OPT_FOUR = 4;
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	public static final int SLOT_ZERO = 0;
	public static final int SLOT_ONE = 1;
	public static final int SLOT_TWO = 2;
	
	private DiffFlagsAtom slideInfo;
	
	private CStringRecord atomZero;
	
	private CStringRecord atomOne;
	
	private CStringRecord atomTwo;
	
	public DiffRecordContainer(byte[] src, int start, int recordLen) {
		readHeader(src, start);
		int offset = start + 8;
		childRecords = PptRecordItem.createRecords(src, offset, recordLen - 8);
		// 按类型和实例区分子记录
		for (int i = 0; i != childRecords.length; ++i) {
			// When a child type repeats, the later child overwrites the earlier one, and children
			// of other types are ignored.
			if(childRecords[i] instanceof DiffFlagsAtom) {
				slideInfo = (DiffFlagsAtom) childRecords[i];
			} else if (childRecords[i] instanceof CStringRecord) {
				CStringRecord atom = (CStringRecord) childRecords[i];
				// Instances other than 0, 1 or 2 match no case and the string is dropped, leaving
				// that slot null if nothing else fills it.
				switch (atom.getRecordInstance()) {
				case SLOT_ZERO:
					atomZero = atom;
					break;
				case SLOT_ONE:
					atomOne = atom;
					break;
				case SLOT_TWO:
					atomTwo = atom;
					break;
				}
			}
		}
	}

	public DiffFlagsAtom getSlideInfo() {
		return slideInfo;
	}

	public void setSlideInfo(DiffFlagsAtom slideInfo) {
		this.slideInfo = slideInfo;
	}

	public CStringRecord getAtomZero() {
		return atomZero;
	}

	public void setAtomZero(CStringRecord atomZero) {
		this.atomZero = atomZero;
	}

	public CStringRecord getAtomOne() {
		return atomOne;
	}

	public void setAtomOne(CStringRecord atomOne) {
		this.atomOne = atomOne;
	}

	public CStringRecord getAtomTwo() {
		return atomTwo;
	}

	public void setAtomTwo(CStringRecord atomTwo) {
		this.atomTwo = atomTwo;
	}
	
	/**
	 * Needs a DiffFlagsAtom child; if none was parsed, slideInfo is null and this call, like the
	 * two below, throws NullPointerException.
	 */
	public boolean checkFirstFlag() {
		return slideInfo.isFirstFlag();
	}
	
	public boolean checkSecondFlag() {
		return slideInfo.isSecondFlag();
	}
	
	public boolean checkThirdFlag() {
		return slideInfo.isThirdFlag();
	}
}
