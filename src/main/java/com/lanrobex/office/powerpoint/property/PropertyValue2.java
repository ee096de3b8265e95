/*
 * Fill-style property values (no fill, unspecified, style reference, colour, gradients, blip-based
 * outlines and pattern-based ends), each nested class deciding through matches when two values
 * count as the same. NULL and the singletons Unspecified and NoFill match only by reference, the
 * reference and outline values compare their parts, and the gradient types are assembled by
 * builders whose build step obtains the instance from create and then hands the collected stops
 * and bounds to it. Among these classes, only NULL reports isNull as true.
 */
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

public abstract class PropertyValue2 implements Property, Nullable {

	private static final long serialVersionUID = 1999922639769596346L;

	/**
	 * Anonymous placeholder instance; matches holds only for this very object, so no other value,
	 * including another empty PropertyValue2, is treated as NULL.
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
	 * Unlike NoFill its implicit constructor is public, so new instances can exist; since matches
	 * uses reference equality, only values taken from getInstance match one another.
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

	public static class NoFill extends PropertyValue2 {
		private static final long serialVersionUID = -8991612450331158339L;

		/**
		 * Private constructor, so code outside obtains the shared instance from getInstance, which
		 * matches then recognises by reference.
		 */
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

		@Override
		public boolean matches(final Property other) {
			// Requires this side's style to be non-null, since equals is called on it; gradients
			// match when both are null or when this gradient matches the other's.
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

		/**
		 * Stores the colour as given, with no alpha transform added.
		 */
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

		@Override
		public boolean matches(final Property other) {
			// Note the direction: the other value's colour matches against this one's.
			return other instanceof ColorReference
					&& ((ColorReference) other).color.matches((Property) color);
		}
	}

	/**
	 * Common shape of gradient fills: colour stops with positions, an optional tile mode and four
	 * bound values, all filled in by GradientBuilder.build.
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

		public static abstract class GradientBuilder<T extends Gradient> {
			/**
			 * Each builder owns fresh lists, and build hands these same list objects to the
			 * gradient, so adding colours after build, or building twice, changes every gradient
			 * built from this builder.
			 */
			protected List<Color2> colorList = new ArrayList<Color2>();
			protected List<Integer> positionList = new ArrayList<Integer>();
			protected EnumValue<GradientTileMode> tileMode;
			protected FixedValue left;
			protected FixedValue top;
			protected FixedValue right;
			protected FixedValue bottom;

			/**
			 * Stops pair by index: the n-th colour added goes with the n-th position added.
			 */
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

			/**
			 * Relies on create for the concrete type, then assigns every collected field onto it.
			 */
			public T build() {
				final T pg = create();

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

			/**
			 * Subclass hook returning a new empty gradient of the builder's type; build fills its
			 * fields afterwards.
			 */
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
	 * Linear gradient adding an angle and a scale setting to the common stops and bounds.
	 */
	public final static class LinearGradient2 extends Gradient {
		private static final long serialVersionUID = 1L;

		protected LinearGradient2() {
		}

		/**
		 * Returns false for every argument, the same instance included, so a linear gradient never
		 * matches a stored value.
		 */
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

		/**
		 * Extends the raw GradientBuilder, so the inherited setters return the base builder type
		 * and setAngleRef or setScaleRef must be called on a LinearGradientBuilder reference or
		 * before them in a chain.
		 */
		public static class LinearGradientBuilder extends GradientBuilder {
			private IntValue angleRef;
			private BooleanValue scaleRef;

			/**
			 * Routes the generic build through buildLinear so both entry points also set angle and
			 * scale.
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
				// The cast holds because create delegates to newInstance, whose declared type is
				// LinearGradient2.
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
	 * Path gradient adding a path shape kind and a second rectangle of fill bounds to the common
	 * stops and bounds.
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

		/**
		 * Like LinearGradient2, returns false for every argument.
		 */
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

			/**
			 * Same two-stage construction as buildLinear: base fields from super.build, then the
			 * path type and fill bounds.
			 */
			public PathGradient buildPath() {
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

	/**
	 * Blip-based value built from a blip key, crop insets and either a fill rectangle or tile
	 * settings; custom is true only when the five-argument constructor is given true.
	 */
	public final static class ShapeOutline extends PropertyValue2 {
		private static final long serialVersionUID = -3259568313407555210L;

		private boolean custom = false;
		private SequenceKey blipKey;
		private RectInsets cropRect;
		private RectInsets fillRect;
		private LineProperties tile;

		/**
		 * Leaves tile null, so when passed to matches an outline from here is compared through
		 * fillRect.
		 */
		public ShapeOutline(final SequenceKey blipKey, final RectInsets cropRect,
				final RectInsets fillRect) {
			this.blipKey = blipKey;
			this.cropRect = cropRect;
			this.fillRect = fillRect;
		}

		/**
		 * alpha is accepted but not stored; this behaves like the three-argument constructor.
		 */
		public ShapeOutline(final SequenceKey blipKey, final RectInsets cropRect,
				final RectInsets fillRect, FixedValue alpha) {
			this.blipKey = blipKey;
			this.cropRect = cropRect;
			this.fillRect = fillRect;
		}

		/**
		 * With this constructor tile is set to fixed defaults, so matches compares by tile.
		 */
		public ShapeOutline(final SequenceKey blipKey, final RectInsets cropRect,
				final RectInsets fillRect, FixedValue alpha, boolean custom) {
			this.blipKey = blipKey;
			this.cropRect = cropRect;
			this.fillRect = fillRect;
			this.custom = custom;
			// Every outline from this constructor gets a tile built from the same arguments.
			tile = new LineProperties(
					EnumValue.of(AlignmentGrid.TopLeft),
					EnumValue.of(GridDirection.None), FixedValue.of(100000),
					FixedValue.of(100000), Measure.of(2, 0), Measure.of(2, 0)
					);
		}

		/**
		 * fillRect stays null here; matching then goes through tile.
		 */
		public ShapeOutline(final SequenceKey blipKey, final RectInsets cropRect,
				final LineProperties tile) {
			this.blipKey = blipKey;
			this.cropRect = cropRect;
			this.tile = tile;
		}

		/**
		 * Returns the key of the picture.
		 */
		public SequenceKey getBlipKey() {
			return blipKey;
		}

		public RectInsets getCropRect() {
			return cropRect;
		}

		public RectInsets getFillRect() {
			return fillRect;
		}

		public LineProperties getTile() {
			return tile;
		}

		public boolean isCustom() {
			return custom;
		}

		/**
		 * Uses the other side's tile or fill rectangle to pick the comparison; if both are null the result
		 * is false.
		 */
		@Override
		public boolean matches(final Property other) {
			if (other instanceof ShapeOutline) {
				final ShapeOutline lh = (ShapeOutline) other;
				// Branch chosen by the argument: A with only fillRect and B with only tile give
				// false both ways, since A.matches(B) needs A.tile and B.matches(A) needs
				// B.fillRect. blipKey and cropRect on this side are dereferenced in either branch
				// and must be non-null.
				return lh.tile != null ? blipKey.equals(lh.blipKey)
						&& cropRect.matches(lh.cropRect) && tile != null && tile.matches(lh.tile)
						: lh.fillRect != null ? blipKey.equals(lh.blipKey)
								&& cropRect.matches(lh.cropRect) && fillRect != null && fillRect.matches(lh.fillRect)
								: false;
			}
			return false;
		}
	}

	/**
	 * pattern is compared by identity in matches and by hashCode here.
	 */
	public final static class ConnectorEnds extends PropertyValue2 {
		private static final long serialVersionUID = 1L;

		private PatternFill pattern;
		private Color2 foreground;
		private Color2 background;

		public ConnectorEnds(final PatternFill pattern, final Color2 foreground,
				final Color2 background) {
			this.pattern = pattern;
			this.foreground = foreground;
			this.background = background;
		}

		/**
		 * alpha is accepted but not stored.
		 */
		public ConnectorEnds(final PatternFill pattern, final Color2 foreground,
				final Color2 background, final FixedValue alpha) {
			this.pattern = pattern;
			this.foreground = foreground;
			this.background = background;
		}

		public PatternFill getPattern() {
			return pattern;
		}

		public Color2 getForeground() {
			return foreground;
		}

		public Color2 getBackground() {
			return background;
		}

		/**
		 * Combines foreground, background and pattern hashes with the usual multiplier 31, using 0
		 * for null; with all three null the result is ((1 * 31) * 31) * 31 = 29791.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((foreground == null) ? 0 : foreground.hashCode());
			result = prime * result + ((background == null) ? 0 : background.hashCode());
			result = prime * result + ((pattern == null) ? 0 : pattern.hashCode());
			return result;
		}

		/**
		 * Expects another ConnectorEnds as argument; each colour matches when both are null or
		 * when this side's colour matches the other's.
		 */
		@Override
		public boolean matches(final Property other) {
			final ConnectorEnds lh = (ConnectorEnds) other;
			return (foreground == null ? lh.foreground == null : foreground.matches((Property) lh.foreground))
					&& (background == null ? lh.background == null : background.matches((Property) lh.background))
					&& pattern == lh.pattern;
		}
	}
}
