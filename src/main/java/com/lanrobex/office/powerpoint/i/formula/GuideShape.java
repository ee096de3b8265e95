/*
 * Shape whose bounds and outline are Expression trees evaluated against one shared values map. A
 * Builder fills in bounds, guide formulas and path segments. update() refills the map with the
 * inherited x and y as w and h, then evaluates the guide formulas and then the extra formulas in
 * insertion order, storing each result under its name so later formulas can read earlier ones.
 * getPath and getPaths evaluate against whatever the last update left in the map.
 */
package com.lanrobex.office.powerpoint.i.formula;

import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideShape extends com.lanrobex.office.powerpoint.geometry.Shape {

	/**
	 * Assembles a GuideShape. setX, setY, setStroke, setFill, setPathType, the add*To calls and
	 * addClose all act on the path opened by startPath, so they throw NullPointerException if no
	 * path has been started.
	 */
	public static class Builder {

		/**
		 * Guava's checkState throws IllegalStateException once a path has been started, so bounds
		 * must be set before the first startPath.
		 */
		public Builder setBounds(Expression left, Expression top, Expression right, Expression bottom) {
			Preconditions.checkState(this.current == null);
			this.shape.bounds = new Bounds();
			this.shape.bounds.left = left;
			this.shape.bounds.top = top;
			this.shape.bounds.right = right;
			this.shape.bounds.bottom = bottom;
			return this;
		}

		/**
		 * Guides are evaluated in the order added and can only read names stored before them; a
		 * repeated name overwrites the earlier value.
		 */
		public Builder addGuide(String name, AbstractExpression formula) {
			this.shape.guideFormulas.add(new NamedFormula(name, formula));
			return this;
		}

		/**
		 * Extra guides run after all regular guides in update, so they can read every guide value
		 * no matter when they were added.
		 */
		public Builder addExtraGuide(String name, AbstractExpression formula) {
			this.shape.extraFormulas.add(new NamedFormula(name, formula));
			return this;
		}

		/**
		 * Moves the open path, if there is one, into the shape's list before opening a fresh one,
		 * so paths keep the order in which they were started.
		 */
		public Builder startPath() {
			if (this.current != null) {
				this.shape.paths.add(this.current);
			}

			this.current = new PathSegment();
			return this;
		}

		/**
		 * xPos and yPos become the Path2 width and height in getPaths.
		 */
		public Builder setX(double x) {
			this.current.xPos = x;
			return this;
		}

		public Builder setY(double y) {
			this.current.yPos = y;
			return this;
		}

		public Builder setStroke(boolean stroke) {
			this.current.stroke = stroke;
			return this;
		}

		public Builder setFill(boolean fill) {
			this.current.fill = fill;
			return this;
		}

		public Builder setPathType(com.lanrobex.office.powerpoint.geometry.Path2.FillMode pathType) {
			this.current.pathType = pathType;
			return this;
		}

		public Builder addLineTo(Expression x, Expression y) {
			this.current.segments.add(new LineToPath(x, y));
			return this;
		}

		public Builder addMoveTo(Expression x, Expression y) {
			this.current.segments.add(new MoveToPath(x, y));
			return this;
		}

		public Builder addArcTo(Expression wR, Expression hR, Expression stAng, Expression swAng) {
			this.current.segments.add(new ArcToPath(wR, hR, stAng, swAng));
			return this;
		}

		public Builder addCubicBezierTo(Expression x1, Expression y1, Expression x2, Expression y2, Expression x3, Expression y3) {
			this.current.segments.add(new CubicBezierPath(x1, y1, x2, y2, x3, y3));
			return this;
		}

		public Builder addCubicTo(Expression x1, Expression y1, Expression x2, Expression y2) {
			this.current.segments.add(new CubicToPath(x1, y1, x2, y2));
			return this;
		}

		/**
		 * Recorded as an EmptyPath element, which becomes a CloseCommand when getPaths runs.
		 */
		public Builder addClose() {
			this.current.segments.add(new EmptyPath());
			return this;
		}

		/**
		 * Supplies default bounds of 0, 0, w and h when setBounds was never called, and moves the
		 * still-open path into the list; without that step the last path would be lost.
		 */
		public GuideShape build() {
			if (this.shape.bounds == null) {
				Bounds bounds = new Bounds();
				bounds.left = new ConstantExpression(0);
				bounds.top = new ConstantExpression(0);
				bounds.right = new NamedValue("w");
				bounds.bottom = new NamedValue("h");
				this.shape.setBounds(bounds);
			}
			if (this.current != null) {
				this.shape.paths.add(this.current);
			}

			return this.shape;
		}

		private GuideShape shape = new GuideShape();
		private GuideShape.PathSegment current;
	}

	/**
	 * One path: its size, fill mode, stroke and fill flags, and its commands in order. Unset flags
	 * stay false and an unset pathType stays null.
	 */
	private static class PathSegment {
		private double xPos;
		private double yPos;
		private com.lanrobex.office.powerpoint.geometry.Path2.FillMode pathType;
		private boolean fill;
		private boolean stroke;
		private List<PathElement> segments = new ArrayList<PathElement>();
	}

	/**
	 * The four edge expressions that getPath evaluates and truncates to int.
	 */
	private static class Bounds {
		private Expression left;
		private Expression top;
		private Expression right;
		private Expression bottom;
	}

	private static class NamedFormula {
		String name;
		AbstractExpression formula;

		public NamedFormula(String name, AbstractExpression formula) {
			this.name = name;
			this.formula = formula;
		}
	}

	/**
	 * A path command whose arguments are still expressions; toSegment evaluates them against the
	 * values map into a geometry command.
	 */
	private static abstract class PathElement {
		public abstract com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values);
	}

	private static class MoveToPath extends PathElement {

		private Expression arg1;
		private Expression arg2;

		public MoveToPath(Expression arg1, Expression arg2) {
			this.arg1 = arg1;
			this.arg2 = arg2;
		}

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new com.lanrobex.office.powerpoint.geometry.MoveTo(
				this.arg1.evaluate(values),
				this.arg2.evaluate(values)
			);
		}
	}

	private static class LineToPath extends PathElement {

		private Expression arg1;
		private Expression arg2;

		public LineToPath(Expression arg1, Expression arg2) {
			this.arg1 = arg1;
			this.arg2 = arg2;
		}

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new com.lanrobex.office.powerpoint.geometry.LineTo(
				this.arg1.evaluate(values),
				this.arg2.evaluate(values)
			);
		}
	}

	private static class ArcToPath extends PathElement {

		private Expression arg1;
		private Expression arg2;
		private Expression arg3;
		private Expression arg4;

		public ArcToPath(Expression arg1, Expression arg2, Expression arg3, Expression arg4) {
			this.arg1 = arg1;
			this.arg2 = arg2;
			this.arg3 = arg3;
			this.arg4 = arg4;
		}

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new com.lanrobex.office.powerpoint.geometry.ArcToCommand(
				this.arg1.evaluate(values),
				this.arg2.evaluate(values),
				this.arg3.evaluate(values),
				this.arg4.evaluate(values)
			);
		}
	}

	private static class CubicBezierPath extends PathElement {

		private Expression arg1;
		private Expression arg2;
		private Expression arg3;
		private Expression arg4;
		private Expression arg5;
		private Expression arg6;

		public CubicBezierPath(Expression arg1, Expression arg2, Expression arg3, Expression arg4, Expression arg5, Expression arg6) {
			this.arg1 = arg1;
			this.arg2 = arg2;
			this.arg3 = arg3;
			this.arg4 = arg4;
			this.arg5 = arg5;
			this.arg6 = arg6;
		}

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new com.lanrobex.office.powerpoint.geometry.CubicBezToCommand(
				this.arg1.evaluate(values),
				this.arg2.evaluate(values),
				this.arg3.evaluate(values),
				this.arg4.evaluate(values),
				this.arg5.evaluate(values),
				this.arg6.evaluate(values)
			);
		}
	}

	private static class CubicToPath extends PathElement {

		private Expression arg1;
		private Expression arg2;
		private Expression arg3;
		private Expression arg4;

		public CubicToPath(Expression arg1, Expression arg2, Expression arg3, Expression arg4) {
			this.arg1 = arg1;
			this.arg2 = arg2;
			this.arg3 = arg3;
			this.arg4 = arg4;
		}

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new com.lanrobex.office.powerpoint.geometry.QuadBezToCommand(
				this.arg1.evaluate(values),
				this.arg2.evaluate(values),
				this.arg3.evaluate(values),
				this.arg4.evaluate(values)
			);
		}
	}

	private static class EmptyPath extends PathElement {

		@Override
		public com.lanrobex.office.powerpoint.geometry.PathCommand toSegment(Map<String, Double> values) {
			return new CloseCommand();
		}
	}

	private Bounds bounds;

	/**
	 * Read by all formulas, bounds and path elements, and cleared and refilled by update.
	 * getValues returns this same map, so changes callers make to it reach later evaluations.
	 */
	private Map<String, Double> values = new HashMap<String, Double>();

	private List<NamedFormula> extraFormulas = new ArrayList<NamedFormula>();

	private List<PathSegment> paths = new ArrayList<PathSegment>();

	/**
	 * Evaluated first in update, in insertion order, before extraFormulas.
	 */
	private List<NamedFormula> guideFormulas = new ArrayList<NamedFormula>();

	/**
	 * The int casts truncate toward zero, so 12.7 becomes 12 and -3.5 becomes -3.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(
			(int) bounds.left.evaluate(values),
			(int) bounds.top.evaluate(values),
			(int) bounds.right.evaluate(values),
			(int) bounds.bottom.evaluate(values)
		);
	}

	/**
	 * Builds a new Path2 for each stored segment on every call, turning each element into a
	 * command with the current values; before any update, the map is empty.
	 */
	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		for (PathSegment s : this.paths) {
			Path2 path = new Path2();
			path.setWidth(s.xPos);
			path.setHeight(s.yPos);
			path.setFill(s.pathType);
			// The path's stroke flag takes the segment's stroke field, and its extrusion flag the
			// segment's fill field.
			path.setStroke(s.stroke);
			path.setExtrusionOk(s.fill);
			for (PathElement command : s.segments) {
				path.addCommand(command.toSegment(values));
			}
			list.add(path);
		}
		return list;
	}

	public Map<String, Double> getValues() {
		return values;
	}

	public void setBounds(Bounds bounds) {
		this.bounds = bounds;
	}

	public void setPaths(List<PathSegment> paths) {
		this.paths = paths;
	}

	@Override
	protected void update() {
		// Clearing first means each formula sees only w, h and names computed earlier in this run,
		// never leftovers from a previous size.
		values.clear();
		// w and h go in before any formula runs, because PresetGuideExpression reads them from
		// this map.
		values.put("w", x);
		values.put("h", y);
		for (NamedFormula f : this.guideFormulas) {
			values.put(f.name, f.formula.evaluate(values));
		}
		for (NamedFormula f : this.extraFormulas) {
			values.put(f.name, f.formula.evaluate(values));
		}
	}
}
