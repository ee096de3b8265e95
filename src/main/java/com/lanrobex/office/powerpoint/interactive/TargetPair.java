/*
 * Holds a PointAtom and the BmListAtom that directly followed it, as matched by TargetPairList.
 * The setters can replace either one.
 */
package com.lanrobex.office.powerpoint.interactive;

public class TargetPair {

	public TargetPair(PointAtom point, BmListAtom target) {
		super();
		this.point = point;
		this.target = target;
	}

	private PointAtom point;
	private BmListAtom target;

	public PointAtom getPoint() {
		return point;
	}

	public void setPoint(PointAtom point) {
		this.point = point;
	}

	public BmListAtom getTarget() {
		return target;
	}

	public void setTarget(BmListAtom target) {
		this.target = target;
	}

}
