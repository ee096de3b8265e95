/*
 * Holds an ordered list of child shapes together with group-level bounds and fill, a hidden flag
 * and a disabled flag. GroupShapeBuilder gathers children through addChild, which refuses
 * placeholder children unless a subclass overrides rejectPlaceholderChild. Its build runs the base
 * build, whose createShape hook reaches createShape2, and then buildGroup copies the flags,
 * bounds, fill and children onto the cast result. A group can never itself be a placeholder:
 * isPlaceholder is fixed to false and the builder's setPlaceholder always throws.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.alignment.BlackWhiteMode;
import com.lanrobex.office.powerpoint.property.DefaultProperties2;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ReservedRegistry;
import com.lanrobex.office.powerpoint.property.SpareRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * <p>
 * Group of shapes.
 * </p>
 *
 */
public class GroupShape extends BaseShape {

	protected BlackWhiteMode groupFill;

	protected PropertyValue2 groupBounds;

	protected DefaultProperties2 groupGeometry;

	protected ReservedRegistry groupEffects;

	protected SpareRegistry groupTransform;

	private boolean hidden;

	private boolean disabled;

	/**
	 * Created empty in the constructor and filled only by buildGroup; the iterator methods give
	 * direct access to this list.
	 */
	protected List<BaseShape> children;

	protected GroupShape(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
		this.children = new ArrayList<BaseShape>();
	}

	@Override
	public final boolean isPlaceholder() {
		return false;
	}

	/**
	 * Get number of shapes in group.
	 *
	 */
	public int getChildCount() {
		return this.children.size();
	}

	/**
	 * Get iterator for shapes in group.
	 *
	 */
	public ListIterator<BaseShape> childIterator() {
		// The iterator works on the live list, so calling remove, add or set through it changes
		// the group's children.
		return this.children.listIterator();
	}

	/**
	 * Get iterator for shapes in group, starting at the given position.
	 *
	 */
	public ListIterator<BaseShape> childIteratorAt(int index) {
		// The index must lie between 0 and getChildCount inclusive, or ArrayList throws
		// IndexOutOfBoundsException.
		return this.children.listIterator(index);
	}

	/**
	 * Get flag indicating if shape is not hidden.
	 *
	 */
	public boolean isVisible() {
		return !hidden;
	}

	public void hide() {
		this.hidden = true;
	}

	public void show() {
		this.hidden = false;
	}

	/**
	 * Get flag indicating if shape is not disabled.
	 *
	 */
	public boolean isEnabled() {
		return !disabled;
	}

	public void enable() {
		this.disabled = false;
	}

	public void disable() {
		this.disabled = true;
	}

	public static class GroupShapeBuilder extends BaseShapeBuilder {
		private PropertyValue2 groupBounds;

		private BlackWhiteMode groupFill;

		private boolean hidden = false;

		private boolean disabled = false;

		private List<BaseShape> children = new ArrayList<BaseShape>();

		@Override
		public BaseShape.BaseShapeBuilder setPlaceholder(GroupRegistry placeholder) {
			return rejectPlaceholder(placeholder);
		}

		@Override
		protected BaseShape createShape(PPTContext context,
				SequenceKey shapeId, String name) {
			return createShape2(context, shapeId, name);
		}

		@Override
		public BaseShape build(PPTContext context) {
			return buildGroup(context);
		}

		public GroupShapeBuilder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public GroupShapeBuilder setHidden(boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		public GroupShapeBuilder setDisabled(boolean disabled) {
			this.disabled = disabled;
			return this;
		}

		/**
		 * A placeholder child makes rejectPlaceholderChild throw before the child is added. A null
		 * child fails with a NullPointerException at the isPlaceholder call. Children keep their
		 * insertion order.
		 */
		public GroupShapeBuilder addChild(BaseShape child) {
			if (child.isPlaceholder()) {
				rejectPlaceholderChild();
			}
			this.children.add(child);
			return this;
		}

		protected void rejectPlaceholderChild() {
			throw new IllegalStateException();
		}

		/**
		 * Stores the value as groupBounds; groupFill is set only by setGroupFill.
		 */
		public GroupShapeBuilder setFill(PropertyValue2 groupBounds) {
			this.groupBounds = groupBounds;
			return this;
		}

		public GroupShapeBuilder setGroupFill(BlackWhiteMode groupFill) {
			this.groupFill = groupFill;
			return this;
		}

		protected GroupShape createShape2(PPTContext context,
				SequenceKey shapeId, String name) {
			return new GroupShape(context, shapeId, name);
		}

		public GroupShape buildGroup(PPTContext context) {
			GroupShape group = (GroupShape) super.build(context);
			group.hidden = this.hidden;
			group.disabled = this.disabled;
			// Children are appended to the group's own list, so later addChild calls on the
			// builder leave this group unchanged, though the child objects themselves are shared.
			group.children.addAll(this.children);

			group.groupBounds = this.groupBounds;
			group.groupFill = this.groupFill;
			return group;
		}

		public GroupShapeBuilder rejectPlaceholder(GroupRegistry placeholder) {
			throw new IllegalStateException("GroupShape is a placeHolder??");
		}
	}
}
