/*
 * Pairs the BulletStyle and the OptionalIntAtom that PairListRecord reads one after the other for
 * each list entry; it only stores and returns them.
 */
package com.lanrobex.office.powerpoint.interactive;

public class ShapePair {
	public ShapePair(BulletStyle shapeInfo, OptionalIntAtom secondAtom) {
		this.shapeInfo = shapeInfo;
		this.secondAtom = secondAtom;
	}
	private BulletStyle shapeInfo;
	private OptionalIntAtom secondAtom;

	public BulletStyle getShapeInfo() {
		return shapeInfo;
	}

	public void setShapeInfo(BulletStyle shapeInfo) {
		this.shapeInfo = shapeInfo;
	}

	public OptionalIntAtom getSecondAtom() {
		return secondAtom;
	}

	public void setSecondAtom(OptionalIntAtom secondAtom) {
		this.secondAtom = secondAtom;
	}

}
