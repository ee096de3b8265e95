/*
 * Adds one boolean flag to a base shape, toggled by flag and unflag. The builder's build goes
 * through buildLockable, which runs the base build, sets the flag and casts the result to T.
 * Subclasses that override buildLockable must call super.buildLockable to keep this step.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public abstract class LockableShape extends BaseShape {

	private boolean flagged;

	public LockableShape(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void flag() {
		flagged = true;
	}

	public void unflag() {
		flagged = false;
	}

	public abstract static class LockableShapeBuilder<T extends LockableShape>
			extends BaseShape.BaseShapeBuilder {
		private boolean flagged = false;

		@Override
		public BaseShape build(PPTContext context) {
			return buildLockable(context);
		}

		public LockableShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		/**
		 * Sets the flagged field, not a separate hidden state.
		 */
		public LockableShapeBuilder<T> setHidden(boolean flagged) {
			this.flagged = flagged;
			return this;
		}

		public T buildLockable(PPTContext context) {
			LockableShape shape = (LockableShape) super.build(context);
			shape.flagged = this.flagged;
			@SuppressWarnings("unchecked")
			T result = (T) shape;
			return result;
		}
	}

}
