package com.lanrobex.office.powerpoint.shape;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.Marker;
import com.lanrobex.office.powerpoint.property.ExtendedPropertySet;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.model.textstyle.BulletPropertyReader;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * <p>
 * Base implementation for regular shape object.
 * </p>
 *
 */
public abstract class BaseShape implements Marker {

	/**
	 * Execution context.
	 */
	protected PPTContext context;

	/**
	 * Shape ID.
	 */
	private SequenceKey shapeId;

	/**
	 * Shape name.
	 */
	private String name;

	/**
	 * Shape description (alternative text).
	 */
	private String description;

	/**
	 * Drawing id the shape had in its source.
	 */
	private long drawingId;

	/**
	 * Placeholder reference. If not null, the shape is a placeholder.
	 */
	private GroupRegistry placeholder;

	/**
	 * Effects.
	 */
	private ShapeTypeProperties effects;

	/**
	 * Line style.
	 */
	private ExtendedPropertySet lineStyle;

	/**
	 * Fill style.
	 */
	private ExtendedPropertySet fillStyle;

	/**
	 * Flag if shape is anchored.
	 */
	private boolean anchored;

	/**
	 * Flag if shape is deleted.
	 */
	private boolean deleted;

	/**
	 * Flag if shape can be selected.
	 */
	private boolean selectionLocked;

	/**
	 * Flag if shape can be moved.
	 */
	private boolean movementLocked;

	/**
	 * Flag if shape can be edited.
	 */
	private boolean readOnly;

	/**
	 * Flag if shape can be resized.
	 */
	private boolean resizeLocked;

	/**
	 * The other shape locks (a:spLocks and its kin), one bit each.
	 */
	private int locks;

	private static final int LOCK_GROUP = 0x001, LOCK_UNGROUP = 0x002, LOCK_ROTATE = 0x004,
			LOCK_ASPECT = 0x008, LOCK_EDIT_POINTS = 0x010, LOCK_ADJUST_HANDLES = 0x020,
			LOCK_ARROWHEADS = 0x040, LOCK_SHAPE_TYPE = 0x080, LOCK_TYPE = 0x100;

	/**
	 * The placeholder, styles and effects are left null here; only the builder sets them.
	 */
	protected BaseShape(PPTContext context, SequenceKey shapeId, String name) {
		this.context = context;
		this.shapeId = shapeId;
		this.name = name;

		this.deleted = false;
		this.selectionLocked = false;
		this.movementLocked = false;
		this.anchored = false;
	}

	/**
	 * Get shape ID.
	 */
	public SequenceKey getShapeId() {
		return shapeId;
	}

	/**
	 * Get shape name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get flag indicating if shape has placeholder.
	 */
	public boolean isPlaceholder() {
		// A shape counts as a placeholder exactly when it holds a placeholder reference.
		return placeholder != null;
	}

	/**
	 * Get flag indicating if shape is anchored.
	 */
	public boolean isAnchored() {
		return anchored;
	}

	/**
	 * Anchor shape.
	 */
	public void anchor() {
		anchored = true;
	}

	/**
	 * Remove anchor to shape.
	 */
	public void unanchor() {
		anchored = false;
	}

    /*
	 * Get placeholder reference.
     */
	public BulletPropertyReader getPlaceholderRef() {
		return new BulletPropertyReader(Preconditions.checkNotNull(placeholder));
	}

	/**
	 * Get effects of shape.
	 */
	public ShapeTypeProperties getEffects() {
		return effects;
	}

	/**
	 * Get flag indicating if shape is deleted.
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Mark shape as deleted.
	 */
	public void markDeleted() {
		this.deleted = true;
	}

	/**
	 * Remove deleted mark from shape.
	 */
	public void unmarkDeleted() {
		this.deleted = false;
	}

	/**
	 * Get flag indicating if shape is selectable.
	 */
	public boolean isSelectable() {
		return !selectionLocked;
	}

	/**
	 * Lock selection of shape.
	 */
	public void lockSelection() {
		selectionLocked = true;
	}

	/**
	 * Remove lock of selection from shape
	 */
	public void unlockSelection() {
		selectionLocked = false;
	}

	/**
	 * Get flag indicating if shape is movable.
	 */
	public boolean isMovable() {
		return !movementLocked;
	}

	/**
	 * Lock movement of shape.
	 */
	public void lockMovement() {
		movementLocked = true;
	}

	/**
	 * Remove lock of movement from shape
	 */
	public void unlockMovement() {
		movementLocked = false;
	}

	/**
	 * Get flag indicating if shape can be edited.
	 */
	public boolean isEditable() {
		return !readOnly;
	}

	/**
	 * Set shape to read-only.
	 */
	public void makeReadOnly() {
		readOnly = true;
	}

	/**
	 * Set shape to editable.
	 */
	public void makeEditable() {
		readOnly = false;
	}

	/**
	 * Get flag indicating if shape can be resized.
	 */
	public boolean isResizable() {
		// Placeholders are never resizable, even when the resize lock is off.
		return !resizeLocked && !isPlaceholder();
	}

	/**
	 * Unlock resizing of shape.
	 */
	public void unlockResize() {
		resizeLocked = false;
	}

	/**
	 * Lock resizing of shape.
	 */
	public void lockResize() {
		resizeLocked = true;
	}

	@Override
	public String toString() {
		// Example output for ID 5 and name "Title": Shape [ID=5, name=Title].
		return new StringBuilder("Shape [").append("ID=").append(shapeId)
				.append(", name=").append(name).append("]").toString();
	}

	/**
	 * Subclass builders override build to add their own fields, and createShape to pick the class
	 * made.
	 */
	public static abstract class BaseShapeBuilder<T extends BaseShape> {
		private GroupRegistry placeholder;
		private ExtendedPropertySet lineStyle;
		private ExtendedPropertySet fillStyle;
		private SequenceKey shapeId;
		private String name;
		private String description;
		private long drawingId;
		private boolean deleted;
		private boolean selectionLocked;
		private boolean movementLocked;
		private boolean readOnly;
		private boolean resizeLocked;
		private boolean anchored;
		private int locks;
		private ShapeTypeProperties effects;

		public BaseShapeBuilder(SequenceKey shapeId, String name) {
			this.shapeId = shapeId;
			this.name = name;
			this.deleted = false;
			this.selectionLocked = false;
			this.movementLocked = false;
			this.readOnly = false;
			this.resizeLocked = false;
			this.anchored = false;
			// Each builder starts with its own empty effects, so built shapes have non-null
			// effects unless setEffects passes null.
			this.effects = new ShapeTypeProperties();
		}

		public BaseShapeBuilder<T> setEffects(ShapeTypeProperties effects) {
			this.effects = effects;
			return this;
		}

		public BaseShapeBuilder<T> setPlaceholder(GroupRegistry placeholder) {
			this.placeholder = placeholder;
			return this;
		}

		public BaseShapeBuilder<T> setDeleted(boolean deleted) {
			this.deleted = deleted;
			return this;
		}

		public BaseShapeBuilder<T> setSelectionLocked(boolean selectionLocked) {
			this.selectionLocked = selectionLocked;
			return this;
		}

		/**
		 * Has the same effect as setSelectionLocked.
		 */
		public BaseShapeBuilder<T> setSelectionLockedFlag(
				boolean selectionLocked) {
			this.selectionLocked = selectionLocked;
			return this;
		}

		public BaseShapeBuilder<T> setMovementLocked(boolean readOnly) {
			this.movementLocked = readOnly;
			return this;
		}

		public BaseShapeBuilder<T> setReadOnly(boolean z) {
			this.readOnly = z;
			return this;
		}

		public BaseShapeBuilder<T> setNoSelect(boolean locked) {
			this.selectionLocked = locked;
			return this;
		}

		public BaseShapeBuilder<T> setNoMove(boolean locked) {
			this.movementLocked = locked;
			return this;
		}

		public BaseShapeBuilder<T> setNoResize(boolean locked) {
			this.resizeLocked = locked;
			return this;
		}

		public BaseShapeBuilder<T> setNoGroup(boolean locked) {
			return lock(LOCK_GROUP, locked);
		}

		public BaseShapeBuilder<T> setNoUngrouping(boolean locked) {
			return lock(LOCK_UNGROUP, locked);
		}

		public BaseShapeBuilder<T> setNoRotate(boolean locked) {
			return lock(LOCK_ROTATE, locked);
		}

		public BaseShapeBuilder<T> setNoChangeAspect(boolean locked) {
			return lock(LOCK_ASPECT, locked);
		}

		public BaseShapeBuilder<T> setNoEditPoints(boolean locked) {
			return lock(LOCK_EDIT_POINTS, locked);
		}

		public BaseShapeBuilder<T> setNoAdjustHandles(boolean locked) {
			return lock(LOCK_ADJUST_HANDLES, locked);
		}

		public BaseShapeBuilder<T> setNoChangeArrowheads(boolean locked) {
			return lock(LOCK_ARROWHEADS, locked);
		}

		public BaseShapeBuilder<T> setNoChangeShapeType(boolean locked) {
			return lock(LOCK_SHAPE_TYPE, locked);
		}

		/**
		 * The lock of the shape's own kind: text edit for shapes, crop for pictures, drill-down
		 * for graphic frames.
		 */
		public BaseShapeBuilder<T> setTypeLock(boolean locked) {
			return lock(LOCK_TYPE, locked);
		}

		private BaseShapeBuilder<T> lock(int flag, boolean locked) {
			this.locks = locked ? (this.locks | flag) : (this.locks & ~flag);
			return this;
		}

		public BaseShapeBuilder<T> setAnchored(boolean anchored) {
			this.anchored = anchored;
			return this;
		}

		public BaseShapeBuilder<T> setName(String name) {
			return this;
		}

		public BaseShapeBuilder<T> setId(long drawingId) {
			this.drawingId = drawingId;
			return this;
		}

		public BaseShapeBuilder<T> setDescription(String description) {
			this.description = description;
			return this;
		}

		public T build(PPTContext context) {
			// The name and ID given to the constructor are passed through here.
			T shape = this.createShape(context, shapeId, name);
			((BaseShape) shape).effects = effects;
			((BaseShape) shape).placeholder = this.placeholder;
			((BaseShape) shape).description = this.description;
			((BaseShape) shape).drawingId = this.drawingId;
			((BaseShape) shape).deleted = this.deleted;
			((BaseShape) shape).selectionLocked = this.selectionLocked;
			((BaseShape) shape).movementLocked = this.movementLocked;
			((BaseShape) shape).readOnly = this.readOnly;
			((BaseShape) shape).resizeLocked = this.resizeLocked;
			((BaseShape) shape).anchored = this.anchored;
			((BaseShape) shape).locks = this.locks;
			return shape;
		}

		/**
		 * Must return a new shape of the class that the subclass build methods cast to.
		 */
		protected abstract T createShape(PPTContext context,
				SequenceKey shapeId, String name);
	}
}
