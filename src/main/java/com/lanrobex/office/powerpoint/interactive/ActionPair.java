/*
 * Holds one PointAtom together with the OptionListAtom that directly followed it, as matched by
 * ActionPairList. The constructor sets both, and the setters can replace either.
 */
package com.lanrobex.office.powerpoint.interactive;

public class ActionPair {

	public ActionPair(PointAtom point, OptionListAtom target) {
		super();
		this.point = point;
		this.target = target;
	}

	private PointAtom point;
	private OptionListAtom target;

	public PointAtom getPoint() {
		return point;
	}

	public void setPoint(PointAtom point) {
		this.point = point;
	}

	public OptionListAtom getTarget() {
		return target;
	}

	public void setTarget(OptionListAtom target) {
		this.target = target;
	}

}
