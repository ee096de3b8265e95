/*
 * Parses a container record whose body, after the 8-byte header, is split into child records by
 * PptRecordItem.parseChildren and kept in the inherited children array. The constructor then scans
 * that array once. Each CStringRecord is routed into one of twenty fields according to its
 * instance number, and a ShapeFlagsAtom is kept in its own field. The setters assign only these
 * fields and leave children as parsed, so after an edit the two can differ.
 */
package com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * Gives named access to up to twenty string children and one flags atom; every field is null until
 * the matching child appears in the stream.
 */
public class SlideContainer extends ContainerRecord {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 6014;
	/**
	 * Instance numbers that choose which childN field receives a CStringRecord: CHILD_TYPE_1 pairs
	 * with child1, CHILD_TYPE_2 with child2, and so on up to 20.
	 */
	public static final int CHILD_TYPE_1 = 1;
	public static final int CHILD_TYPE_2 = 2;
	public static final int CHILD_TYPE_3 = 3;
	public static final int CHILD_TYPE_4 = 4;
	public static final int CHILD_TYPE_5 = 5;
	public static final int CHILD_TYPE_6 = 6;
	public static final int CHILD_TYPE_7 = 7;
	public static final int CHILD_TYPE_8 = 8;
	public static final int CHILD_TYPE_9 = 9;
	public static final int CHILD_TYPE_10 = 10;
	public static final int CHILD_TYPE_11 = 11;
	public static final int CHILD_TYPE_12 = 12;
	public static final int CHILD_TYPE_13 = 13;
	public static final int CHILD_TYPE_14 = 14;
	public static final int CHILD_TYPE_15 = 15;
	public static final int CHILD_TYPE_16 = 16;
	public static final int CHILD_TYPE_17 = 17;
	public static final int CHILD_TYPE_18 = 18;
	public static final int CHILD_TYPE_19 = 19;
	public static final int CHILD_TYPE_20 = 20;
	/**
	 * If several string children share an instance, each overwrites the previous one, so the last
	 * one in stream order is kept.
	 */
	private CStringRecord child1;
	private CStringRecord child2;
	private CStringRecord child3;
	private CStringRecord child4;
	private CStringRecord child5;
	private CStringRecord child6;
	private CStringRecord child7;
	private CStringRecord child8;
	private CStringRecord child9;
	private CStringRecord child10;
	private CStringRecord child11;
	private CStringRecord child12;
	private CStringRecord child13;
	private CStringRecord child14;
	private CStringRecord child15;
	private CStringRecord child16;
	private CStringRecord child17;
	private CStringRecord child18;
	private CStringRecord child19;
	private CStringRecord child20;
	/**
	 * The last ShapeFlagsAtom among the children, or null when there is none.
	 */
	private ShapeFlagsAtom shapeFlags;
	
	public SlideContainer(byte[] stream, int index, int size) {
		readHeader(stream, index);
		// The body runs from index + 8 for size - 8 bytes, so size counts the 8-byte header as
		// well.
		children = PptRecordItem.parseChildren(stream, index + 8, size - 8);
		// Child records of any other type stay in children but get no field of their own.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof CStringRecord) {
				CStringRecord child = (CStringRecord) children[i];
				// string children are stored by their record instance
				switch (child.getInstance()) {
				// For example, a string child with instance 3 reaches the CHILD_TYPE_3 case and is
				// returned later by getChild3. An instance outside 1 to 20 matches no case and
				// remains only in children.
				case CHILD_TYPE_1:
					this.child1 = child;
					break;
				case CHILD_TYPE_2:
					this.child2 = child;
					break;
				case CHILD_TYPE_3:
					this.child3 = child;
					break;
				case CHILD_TYPE_4:
					this.child4 = child;
					break;
				case CHILD_TYPE_5:
					this.child5 = child;
					break;
				case CHILD_TYPE_6:
					this.child6 = child;
					break;
				case CHILD_TYPE_7:
					this.child7 = child;
					break;
				case CHILD_TYPE_8:
					this.child8 = child;
					break;
				case CHILD_TYPE_9:
					this.child9 = child;
					break;
				case CHILD_TYPE_10:
					this.child10 = child;
					break;
				case CHILD_TYPE_11:
					this.child11 = child;
					break;
				case CHILD_TYPE_12:
					this.child12 = child;
					break;
				case CHILD_TYPE_13:
					this.child13 = child;
					break;
				case CHILD_TYPE_14:
					this.child14 = child;
					break;
				case CHILD_TYPE_15:
					this.child15 = child;
					break;
				case CHILD_TYPE_16:
					this.child16 = child;
					break;
				case CHILD_TYPE_17:
					this.child17 = child;
					break;
				case CHILD_TYPE_18:
					this.child18 = child;
					break;
				case CHILD_TYPE_19:
					this.child19 = child;
					break;
				case CHILD_TYPE_20:
					this.child20 = child;
					break;
				}
			} else if (children[i] instanceof ShapeFlagsAtom) {
				// A later ShapeFlagsAtom replaces an earlier one here.
				this.shapeFlags = (ShapeFlagsAtom) children[i];
			}
		}
	}
	@Override
	public long recordType() {
		return RECORD_TYPE;
	}
	/**
	 * Returns null when the parsed stream had no string child with instance 1; the same holds for
	 * each getChildN and its instance.
	 */
	public CStringRecord getChild1() {
		return this.child1;
	}
	/**
	 * Replaces only this field; the children array filled by the constructor still holds the
	 * record parsed from the stream.
	 */
	public void setChild1(CStringRecord value) {
		this.child1 = value;
	}
	public CStringRecord getChild2() {
		return this.child2;
	}
	public void setChild2(CStringRecord value) {
		this.child2 = value;
	}
	public CStringRecord getChild3() {
		return this.child3;
	}
	public void setChild3(CStringRecord value) {
		this.child3 = value;
	}
	public CStringRecord getChild4() {
		return this.child4;
	}
	public void setChild4(CStringRecord value) {
		this.child4 = value;
	}
	public CStringRecord getChild5() {
		return this.child5;
	}
	public void setChild5(CStringRecord value) {
		this.child5 = value;
	}
	public CStringRecord getChild6() {
		return this.child6;
	}
	public void setChild6(CStringRecord value) {
		this.child6 = value;
	}
	public CStringRecord getChild7() {
		return this.child7;
	}
	public void setChild7(CStringRecord value) {
		this.child7 = value;
	}
	public CStringRecord getChild8() {
		return this.child8;
	}
	public void setChild8(CStringRecord value) {
		this.child8 = value;
	}
	public CStringRecord getChild9() {
		return this.child9;
	}
	public void setChild9(CStringRecord value) {
		this.child9 = value;
	}
	public CStringRecord getChild10() {
		return this.child10;
	}
	public void setChild10(CStringRecord value) {
		this.child10 = value;
	}
	public CStringRecord getChild11() {
		return this.child11;
	}
	public void setChild11(CStringRecord value) {
		this.child11 = value;
	}
	public CStringRecord getChild12() {
		return this.child12;
	}
	public void setChild12(CStringRecord value) {
		this.child12 = value;
	}
	public CStringRecord getChild13() {
		return this.child13;
	}
	public void setChild13(CStringRecord value) {
		this.child13 = value;
	}
	public CStringRecord getChild14() {
		return this.child14;
	}
	public void setChild14(CStringRecord value) {
		this.child14 = value;
	}
	public CStringRecord getChild15() {
		return this.child15;
	}
	public void setChild15(CStringRecord value) {
		this.child15 = value;
	}
	public CStringRecord getChild16() {
		return this.child16;
	}
	public void setChild16(CStringRecord value) {
		this.child16 = value;
	}
	public CStringRecord getChild17() {
		return this.child17;
	}
	public void setChild17(CStringRecord value) {
		this.child17 = value;
	}
	public CStringRecord getChild18() {
		return this.child18;
	}
	public void setChild18(CStringRecord value) {
		this.child18 = value;
	}
	public CStringRecord getChild19() {
		return this.child19;
	}
	public void setChild19(CStringRecord value) {
		this.child19 = value;
	}
	public CStringRecord getChild20() {
		return this.child20;
	}
	public void setChild20(CStringRecord value) {
		this.child20 = value;
	}
	/**
	 * Null if the container held no ShapeFlagsAtom child.
	 */
	public ShapeFlagsAtom getShapeFlags() {
		return this.shapeFlags;
	}
	public void setShapeFlags(ShapeFlagsAtom value) {
		this.shapeFlags = value;
	}
}
