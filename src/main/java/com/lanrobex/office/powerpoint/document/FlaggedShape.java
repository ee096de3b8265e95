/*
 * Abstract shape that packs the hidden, locked, selected and rotated states into one int, giving
 * each state its own bit. It exposes them through final getters and setters that all go through
 * setFlag.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;

public abstract class FlaggedShape extends ShapeBase {

	private static final int FLAG_HIDDEN = 0x01;
	private static final int FLAG_LOCKED = 0x02;
	private static final int FLAG_SELECTED = 0x04;
	private static final int FLAG_ROTATED = 0x08;

	private int flags;

	public FlaggedShape(PPTContext context, PlainGroupShape owner) {
		this(null, context, owner);
	}

	public FlaggedShape(String name, PPTContext context, PlainGroupShape owner) {
		super(name, context, owner);

		// Starting at zero makes all four states false.
		this.flags = 0;
	}

	public final boolean isHidden() {
		return (this.flags & FLAG_HIDDEN) != 0;
	}

	public final boolean isLocked() {
		return (this.flags & FLAG_LOCKED) != 0;
	}

	public final boolean isSelected() {
		return (this.flags & FLAG_SELECTED) != 0;
	}

	public final boolean isRotated() {
		return (this.flags & FLAG_ROTATED) != 0;
	}

	public final void setHidden(boolean val) {
		setFlag(val, FLAG_HIDDEN);
	}

	public final void setLocked(boolean val) {
		setFlag(val, FLAG_LOCKED);
	}

	public final void setSelected(boolean val) {
		setFlag(val, FLAG_SELECTED);
	}

	public final void setRotated(boolean val) {
		setFlag(val, FLAG_ROTATED);
	}

	/**
	 * Sets or clears the given flag bit.
	 * 
	 * @param val
	 * @param flag
	 */
	private void setFlag(boolean val, int flag) {
		// Example: with flags 0x06 (locked and selected), setLocked(false) ANDs with ~0x02 and
		// leaves 0x04; setting a bit that is already set leaves flags unchanged.
		if (val) {
			this.flags |= flag;
		} else {
			this.flags &= (~flag);
		}
	}

}
