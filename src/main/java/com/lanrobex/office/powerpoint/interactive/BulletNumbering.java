package com.lanrobex.office.powerpoint.interactive;

/**
 * The numbering of a bullet: the numbering scheme and the number it starts at.
 */
public class BulletNumbering {
	private short scheme;
	private short startAt;

	public BulletNumbering(short scheme, short startAt) {
		this.scheme = scheme;
		this.startAt = startAt;
	}

	public short getScheme() {
		return scheme;
	}

	public short getStartAt() {
		return startAt;
	}
}
