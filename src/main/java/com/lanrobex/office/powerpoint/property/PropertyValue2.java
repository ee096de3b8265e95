package com.lanrobex.office.powerpoint.property;

import com.google.common.collect.ImmutableList;

import android.util.Log;

import com.lanrobex.office.color.filter.AlphaSet;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GradientTileMode;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.common.ShapeKind;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for property values compared with matches rather than equals; NULL is the shared
 * placeholder for "no value".
 */
public abstract class PropertyValue2 implements Property, Nullable {

	private static final long serialVersionUID = 1999922639769596346L;

	/**
	 * Matches only itself, so any real value, even an empty one, never equals NULL.
	 */
	public static final PropertyValue2 NULL = new PropertyValue2() {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean isNull() {
			return true;
		}

		@Override
		public boolean matches(final Property other) {
			return other == this;
		}
	};

	@Override
	public boolean isNull() {
		return false;
	}

	/**
	 * Single shared instance; matches is identity, so only getInstance() values compare equal.
	 */
	public final static class Unspecified extends PropertyValue2 {
		private static final long serialVersionUID = 512821416470143049L;

		private static final Unspecified instance = new Unspecified();

		public final static Unspecified getInstance() {
			return instance;
		}

		@Override
		public boolean matches(final Property other) {
			return this == other;
		}
	}

	/**
	 * Private constructor keeps getInstance() the only source, which is why matches can use
	 * identity.
	 */
	public static class NoFill extends PropertyValue2 {
		private static final long serialVersionUID = -8991612450331158339L;

		private NoFill() {
		}

		private static final NoFill instance = new NoFill();

		public final static NoFill getInstance() {
			return instance;
		}

		@Override
		public boolean matches(final Property other) {
			return this == other;
		}
	}

	/**
	 * Fill taken from a style key, with an optional colour; gradient stays null with the
	 * one-argument constructor.
	 */
	public static final class ReferencedFill extends PropertyValue2 {
		private static final long serialVersionUID = 1955104315336091737L;

		private SequenceKey style;
		private Color2 gradient;

		public ReferencedFill(final SequenceKey style) {
			this.style = style;
		}

		public ReferencedFill(final SequenceKey style, final Color2 gradient) {
			this.style = style;
			this.gradient = gradient;
		}

		public SequenceKey getStyle() {
			return style;
		}

		public Color2 getGradient() {
			return gradient;
		}

		/**
		 * Gradients match only when both are null or both match; style must be non-null or this
		 * throws.
		 */
		@Override
		public boolean matches(final Property other) {
			if (other instanceof ReferencedFill) {
				final ReferencedFill rf = (ReferencedFill) other;
				return style.equals(rf.style)
						&& (gradient == null ? rf.gradient == null
								: gradient.matches((Property) rf.gradient));
			}
			return false;
		}
	}

	public static final class ColorReference extends PropertyValue2 {
		private static final long serialVersionUID = 6597187571073587178L;

		private Color2 color;

		public ColorReference(final Color2 color) {
			this.color = color;
		}

		/**
		 * The value (an alpha, 0 to 100000) becomes a single alpha transform applied to the given colour.
		 */
		public ColorReference(final Color2 color, final FixedValue lum) {
			this.color = Color2.withTransforms(color,
					ImmutableList.of(new AlphaSet(lum.getValue())));
		}

		public Color2 getColor() {
			return color;
		}

		/**
		 * Throws if the other reference holds a null colour.
		 */
		@Override
		public boolean matches(final Property other) {
			return other instanceof ColorReference
					&& ((ColorReference) other).color.matches((Property) color);
		}
	}

	/**
	 * Colour stops and positions are parallel lists; index i of each describes one stop.
	 */
	public static abstract class Gradient extends PropertyValue2 {
		private static final long serialVersionUID = 1L;

		protected List<Color2> colors;
		protected List<Integer> positions;
		protected EnumValue<GradientTileMode> tileMode;
		protected FixedValue left;
		protected FixedValue top;
		protected FixedValue right;
		protected FixedValue bottom;

		protected Gradient() {
		}

		/**
		 * Subclasses supply create(); build() copies the shared fields onto the new instance.
		 */
		public static abstract class GradientBuilder<T extends Gradient> {
			protected List<Color2> colorList = new ArrayList<Color2>();
			protected List<Integer> positionList = new ArrayList<Integer>();
			protected EnumValue<GradientTileMode> tileMode;
			protected FixedValue left;
			protected FixedValue top;
			protected FixedValue right;
			protected FixedValue bottom;

			public GradientBuilder<T> addColor(final Color2 color) {
				colorList.add(color);
				return this;
			}

			public GradientBuilder<T> addPosition(final int position) {
				positionList.add(position);
				return this;
			}

			public GradientBuilder<T> setTileMode(
					EnumValue<GradientTileMode> tileMode) {
				this.tileMode = tileMode;
				return this;
			}

			public GradientBuilder<T> setLeft(FixedValue left) {
				this.left = left;
				return this;
			}

			public GradientBuilder<T> setTop(FixedValue top) {
				this.top = top;
				return this;
			}

			public GradientBuilder<T> setRight(FixedValue right) {
				this.right = right;
				return this;
			}

			public GradientBuilder<T> setBottom(FixedValue bottom) {
				this.bottom = bottom;
				return this;
			}

			public T build() {
				final T pg = create();

				// The lists are handed over, not copied, so adding to the builder afterwards
				// changes the built gradient.
				pg.colors = colorList;
				pg.positions = positionList;
				pg.tileMode = tileMode;
				pg.left = left;
				pg.top = top;
				pg.right = right;
				pg.bottom = bottom;
				// Mismatched or too short stop lists are only reported, not rejected
				if (pg.colors.size() != pg.positions.size()) {
					Log.i("Lanrobex", "Gradient Different Size : C "
							+ pg.colors.size() + " P " + pg.positions.size());
					new Throwable().printStackTrace();
				} else if (pg.colors.size() < 2) {
					Log.i("Lanrobex", "Gradient entry size : "
							+ pg.colors.size());
					new Throwable().printStackTrace();
				}

				return pg;
			}

			protected abstract T create();
		}

		public List<Color2> getColors() {
			return colors;
		}

		public List<Integer> getPositions() {
			return positions;
		}

		public EnumValue<GradientTileMode> getTileMode() {
			return tileMode;
		}

		public FixedValue getLeft() {
			return left;
		}

		public FixedValue getTop() {
			return top;
		}

		public FixedValue getRight() {
			return right;
		}

		public FixedValue getBottom() {
			return bottom;
		}
	}

	/**
	 * matches always returns false, so a linear gradient never equals any value, not even itself.
	 */
	public final static class LinearGradient2 extends Gradient {
		private static final long serialVersionUID = 1L;

		protected LinearGradient2() {
		}

		@Override
		public boolean matches(Property other) {
			return false;
		}

		private IntValue angleRef;
		private BooleanValue scaleRef;

		public IntValue getAngleRef() {
			return angleRef;
		}

		public BooleanValue getScaleRef() {
			return scaleRef;
		}

		public static class LinearGradientBuilder extends GradientBuilder {
			private IntValue angleRef;
			private BooleanValue scaleRef;

			/**
			 * Routes the untyped build() through buildLinear so angle and scale are always set.
			 */
			@Override
			public Gradient build() {
				return buildLinear();
			}

			public LinearGradientBuilder setAngleRef(IntValue angleRef) {
				this.angleRef = angleRef;
				return this;
			}

			public LinearGradientBuilder setScaleRef(BooleanValue scaleRef) {
				this.scaleRef = scaleRef;
				return this;
			}

			public LinearGradient2 buildLinear() {
				// The cast holds only because create() returns a LinearGradient2.
				final LinearGradient2 lg = (LinearGradient2) super.build();
				lg.angleRef = angleRef;
				lg.scaleRef = scaleRef;

				return lg;
			}

			@Override
			protected Gradient create() {
				return newInstance();
			}

			protected LinearGradient2 newInstance() {
				return new LinearGradient2();
			}
		}

	}

	/**
	 * Like LinearGradient2, never matches anything, itself included.
	 */
	public final static class PathGradient extends Gradient {
		private static final long serialVersionUID = 1L;

		protected PathGradient() {
		}

		private EnumValue<ShapeKind> pathType;
		private FixedValue fillLeft;
		private FixedValue fillTop;
		private FixedValue fillRight;
		private FixedValue fillBottom;

		public EnumValue<ShapeKind> getPathType() {
			return pathType;
		}

		public FixedValue getFillLeft() {
			return fillLeft;
		}

		public FixedValue getFillTop() {
			return fillTop;
		}

		public FixedValue getFillRight() {
			return fillRight;
		}

		public FixedValue getFillBottom() {
			return fillBottom;
		}

		@Override
		public boolean matches(Property other) {
			return false;
		}

		public static class PathGradientBuilder extends GradientBuilder {
			private EnumValue<ShapeKind> pathType;
			private FixedValue fillLeft;
			private FixedValue fillTop;
			private FixedValue fillRight;
			private FixedValue fillBottom;

			/**
			 * Routes build() through buildPath so the path fields are always copied.
			 */
			@Override
			public Gradient build() {
				return buildPath();
			}

			@Override
			protected Gradient create() {
				return newInstance();
			}

			public PathGradientBuilder setPathType(EnumValue<ShapeKind> pathType) {
				this.pathType = pathType;
				return this;
			}

			public PathGradientBuilder setFillLeft(FixedValue fillLeft) {
				this.fillLeft = fillLeft;
				return this;
			}

			public PathGradientBuilder setFillRight(FixedValue fillRight) {
				this.fillRight = fillRight;
				return this;
			}

			public PathGradientBuilder setFillTop(FixedValue fillTop) {
				this.fillTop = fillTop;
				return this;
			}

			public PathGradientBuilder setFillBottom(
					FixedValue fillBottom) {
				this.fillBottom = fillBottom;
				return this;
			}

			public PathGradient buildPath() {
				// The cast relies on create() returning a PathGradient.
				final PathGradient pg = (PathGradient) super.build();
				pg.pathType = pathType;
				pg.fillLeft = fillLeft;
				pg.fillRight = fillRight;
				pg.fillTop = fillTop;
				pg.fillBottom = fillBottom;
				return pg;
			}

			protected PathGradient newInstance() {
				return new PathGradient();
			}
		}
	}

	public final static class ShapeOutline extends PropertyValue2 {
		private static final long serialVersionUID = -3259568313407555210L;

		private boolean custom = false;
		private SequenceKey shape;
		private RectInsets start;
		private RectInsets end;
		private LineProperties outline;

		public ShapeOutline(final SequenceKey shape, final RectInsets start,
				final RectInsets end) {
			this.shape = shape;
			this.start = start;
			this.end = end;
		}

		/**
		 * second is accepted but not stored; this behaves like the three-argument constructor.
		 */
		public ShapeOutline(final SequenceKey shape, final RectInsets start,
				final RectInsets end, FixedValue second) {
			this.shape = shape;
			this.start = start;
			this.end = end;
		}

		/**
		 * With this constructor outline is set to fixed defaults, so matches compares by outline.
		 */
		public ShapeOutline(final SequenceKey shape, final RectInsets start,
				final RectInsets end, FixedValue second, boolean custom) {
			this.shape = shape;
			this.start = start;
			this.end = end;
			this.custom = custom;
			outline = new LineProperties(
					EnumValue.of(AlignmentGrid.TopLeft),
					EnumValue.of(GridDirection.None), FixedValue.of(100000),
					FixedValue.of(100000), Measure.of(2, 0), Measure.of(2, 0)
					);
		}

		/**
		 * end stays null here; matching then goes through outline.
		 */
		public ShapeOutline(final SequenceKey shape, final RectInsets start,
				final LineProperties lineProperties) {
			this.shape = shape;
			this.start = start;
			this.outline = lineProperties;
		}

		/**
		 * Returns the shape key despite the name; nothing is created.
		 */
		public SequenceKey create() {
			return shape;
		}

		public RectInsets getStart() {
			return start;
		}

		public RectInsets getEnd() {
			return end;
		}

		public LineProperties getOutline() {
			return outline;
		}

		public boolean isCustom() {
			return custom;
		}

		/**
		 * Uses the other side's outline or end to pick the comparison; if both are null the result
		 * is false.
		 */
		@Override
		public boolean matches(final Property other) {
			if (other instanceof ShapeOutline) {
				final ShapeOutline lh = (ShapeOutline) other;
				return lh.outline != null ? shape.equals(lh.shape)
						&& start.matches(lh.start) && outline != null && outline.matches(lh.outline)
						: lh.end != null ? shape.equals(lh.shape)
								&& start.matches(lh.start) && end != null && end.matches(lh.end)
								: false;
			}
			return false;
		}
	}

	/**
	 * shape is compared by identity in matches and by hashCode here.
	 */
	public final static class ConnectorEnds extends PropertyValue2 {
		private static final long serialVersionUID = 1L;

		private PatternFill shape;
		private Color2 start;
		private Color2 end;

		public ConnectorEnds(final PatternFill shape, final Color2 start,
				final Color2 end) {
			this.shape = shape;
			this.start = start;
			this.end = end;
		}

		/**
		 * tmp is accepted but not stored.
		 */
		public ConnectorEnds(final PatternFill shape, final Color2 start,
				final Color2 end, final FixedValue tmp) {
			this.shape = shape;
			this.start = start;
			this.end = end;
		}

		public PatternFill getShape() {
			return shape;
		}

		public Color2 getStart() {
			return start;
		}

		public Color2 getEnd() {
			return end;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((start == null) ? 0 : start.hashCode());
			result = prime * result + ((end == null) ? 0 : end.hashCode());
			result = prime * result + ((shape == null) ? 0 : shape.hashCode());
			return result;
		}

		/**
		 * The cast throws ClassCastException for any other property type.
		 */
		@Override
		public boolean matches(final Property other) {
			final ConnectorEnds lh = (ConnectorEnds) other;
			return (start == null ? lh.start == null : start.matches((Property) lh.start))
					&& (end == null ? lh.end == null : end.matches((Property) lh.end))
					&& shape == lh.shape;
		}
	}
}
