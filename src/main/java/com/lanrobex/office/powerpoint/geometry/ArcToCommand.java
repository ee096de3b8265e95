/*
 * Path command that keeps wR, hR, stAng and swAng exactly as passed to the constructor. It has no
 * setters, so each instance is fixed once built.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Path command that appends an arc
 */
public class ArcToCommand extends PathCommand {
	private double wR;
	private double hR;
	private double stAng;
	private double swAng;

	public ArcToCommand(double wR, double hR, double stAng, double swAng) {
		this.wR = wR;
		this.hR = hR;
		this.stAng = stAng;
		this.swAng = swAng;
	}

	/**
	 * getWr and getHr end in a lowercase r, unlike the fields wR and hR.
	 */
	public double getWr() {
		return wR;
	}

	public double getHr() {
		return hR;
	}

	public double getStAng() {
		return stAng;
	}

	public double getSwAng() {
		return swAng;
	}

	@Override
	public String toString() {
		return "ArcToCommand [wR=" + wR + ", hR=" + hR + ", stAng=" + stAng
				+ ", swAng=" + swAng + "]";
	}

}
