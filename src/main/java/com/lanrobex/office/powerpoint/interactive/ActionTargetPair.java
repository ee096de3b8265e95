/*
 * Holds a PointAtom and the TripleListAtom that followed it, as built by ActionTargetList.
 * findTarget there matches on the point and returns this target.
 */
package com.lanrobex.office.powerpoint.interactive;

public class ActionTargetPair {

	public ActionTargetPair(PointAtom point, TripleListAtom target) {
		super();
		this.point = point;
		this.target = target;
	}

	private PointAtom point;
	private TripleListAtom target;

	public PointAtom getPoint() {
		return point;
	}

	public void setPoint(PointAtom point) {
		this.point = point;
	}

	public TripleListAtom getTarget() {
		return target;
	}

	public void setTarget(TripleListAtom target) {
		this.target = target;
	}

}
