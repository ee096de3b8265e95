/*
 * Models a colour that can be a fixed ARGB number, a slot in a colour scheme, a system colour key,
 * a preset colour, or another colour with more adjustments. Static factories build the private
 * subclass for each kind. resolveArgb asks that subclass for its base ARGB through resolveBase,
 * then runs the optional GammaCorrection list over the result in order. matches compares colours
 * by kind and key rather than by resolved value. The only pairing of different kinds that can
 * match is StyleColorRef with AutoColor.
 */
package com.lanrobex.office.powerpoint.property;

import android.graphics.Color;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color.filter.AlphaSet;
import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.common.PresetColor;

public abstract class Color2 implements Property {
	
	private static final long serialVersionUID = 3631971945637754012L;

	/**
	 * Shared constants built without transforms. 0x00000000 has zero alpha, while the other three
	 * have full alpha 0xFF.
	 */
	public static final Color2 BLACK_TRANSPARENT = new RawColor(0x00000000);
	public static final Color2 BLACK = new RawColor(0xFF000000);
	public static final Color2 RED = new RawColor(0xFFFF0000);
	public static final Color2 WHITE = new RawColor(0xFFFFFFFF);

	/**
	 * Adjustments that resolveArgb applies in list order after the base colour is found. Null, as
	 * left by the no-argument constructor, means none. The alpha factories overwrite this field
	 * directly.
	 */
	private ImmutableList<? extends GammaCorrection> transforms;
	
	public Color2() {
	}

	/**
	 * Stores the list as given; passing null has the same effect as having no transforms.
	 */
	public Color2(ImmutableList<? extends GammaCorrection> transforms) {
		this();
		this.transforms = transforms;
	}

	/**
	 * Each channel is integer-divided by 1000000, so inputs run from 0 to 255000000. For example,
	 * r = 128000000 gives 128, and any remainder is dropped.
	 */
	public static Color2 fromRgbPercent(int r, int g, int b) {
		return new RawColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000));
	}

	public static Color2 fromRgbPercent(int r, int g, int b,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new RawColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000),
				transforms);
	}

	/**
	 * Alpha a runs from 0 to 255 and is rescaled to 0 to 100000 for the AlphaSet transform. For a
	 * = 128, the value is 12800000 / 255.0 = 50196.07, truncated to 50196. The new one-item list
	 * replaces the transforms field of the fresh RawColor.
	 */
	public static Color2 fromScRgbAlpha(int a, int r, int g, int b) {
		Color2 color = fromRgbPercent(r, g, b);
		color.transforms = ImmutableList.of((new AlphaSet(
				(int) (a * 1000 * 100 / 255.0))));
		return color;
	}

	/**
	 * Reads only the low 24 bits as 0xRRGGBB and ignores the top byte. Color.rgb then sets alpha
	 * to 0xFF, so 0x12345678 becomes 0xFF345678.
	 */
	public static Color2 fromRgb(int rgb) {
		return new RawColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF,
				rgb & 0xFF));
	}

	public static Color2 fromRgb(int rgb,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new RawColor(Color.rgb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF,
				rgb & 0xFF), transforms);
	}

	/**
	 * Uses the same alpha rescaling as fromScRgbAlpha on a 0xRRGGBB colour. Any alpha byte inside
	 * rgb is dropped first by fromRgb.
	 */
	public static Color2 fromRgbAlpha(int a, int rgb) {
		Color2 color = fromRgb(rgb);
		color.transforms = ImmutableList.of((new AlphaSet(
				(int) (a * 1000 * 100 / 255.0))));
		return color;
	}

	/**
	 * Converts hue, saturation and lightness into an opaque RawColor. Saturation and lightness are
	 * integers where 100000 means 1.0. Each is integer-divided by 1000 first, so only whole
	 * hundredths survive (l = 50999 gives 0.5). Hue is integer-divided by 60000, then divided by
	 * 360 to give a fraction of a turn: h = 7200000 gives 120, then 1/3.
	 */
	public static Color2 fromHsl(int h, int s, int l) {
		Color2 c;
		// Zero saturation gives grey: the scaled lightness times 256, capped at 255, is used for
		// all three channels. So l = 50000 gives 0.5 * 256 = 128, and l = 100000 gives 256, capped
		// to 255.
		if (s == 0) {
			int i = Math.min((int) ((l / 1000 / 100.0f) * 256f), 255);
			c = new RawColor(Color.rgb(i, i, i));
		} else {
			float h225 = h / 60000;
			float l225 = l / 1000 / 100.0f;
			float s225 = s / 1000 / 100.0f;
			float temp2;

			// temp2 and temp1 are the upper and lower channel levels. With l = 0.5 and s = 1.0 the
			// else branch runs, since 0.5 is not below 0.5, giving temp2 = 1.5 - 0.5 = 1.0 and
			// temp1 = 0.0.
			if (l225 < 0.5) {
				temp2 = l225 * (1 + s225);
			} else {
				temp2 = (l225 + s225) - (l225 * s225);
			}

			float temp1 = 2 * l225 - temp2;

			float huk = h225 / 360;
			// Red, green and blue sample the hue one third of a turn apart, and the checks below
			// wrap each one back into 0 to 1.
			float tempR = huk + 0.33333334f;// (1 / 3);
			float tempG = huk;
			float tempB = huk - 0.33333334f;// (1 / 3);

			if (tempR < 0) {
				tempR += 1;
			}
			if (tempG < 0) {
				tempG += 1;
			}
			if (tempB < 0) {
				tempB += 1;
			}

			if (tempR > 1) {
				tempR -= 1;
			}
			if (tempG > 1) {
				tempG -= 1;
			}
			if (tempB > 1) {
				tempB -= 1;
			}

			float RR, GG, BB;
			// Piecewise ramp: rising below 1/6, flat at temp2 up to 1/2, falling to 2/3, then
			// temp1.
			if (tempR < 0.16666667f) {// (1 / 6)
				RR = temp1 + (temp2 - temp1) * 6 * tempR;
			} else if (tempR >= 0.16666667f && tempR <= 0.5f) {
				RR = temp2;
			} else if (0.5f < tempR && tempR < 0.6666667f)// (2 / 3)
			{
				RR = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempR);// (2 / 3)
			} else {
				RR = temp1;
			}

			if (tempG < 0.16666667f) {// (1 / 6)
				GG = temp1 + (temp2 - temp1) * 6 * tempG;
			} else if (tempG >= 0.16666667f && tempG <= 0.5f) {
				GG = temp2;
			} else if (0.5f < tempG && tempG < 0.6666667f)// (2 / 3)
			{
				GG = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempG);// (2 /
																		// 3)
			} else {
				GG = temp1;
			}

			if (tempB < 0.16666667f) {// (1 / 6)
				BB = temp1 + (temp2 - temp1) * 6 * tempB;
			} else if (tempB >= 0.16666667f && tempB <= 0.5f) {
				BB = temp2;
			} else if (0.5f < tempB && tempB < 0.6666667f)// (2 / 3)
			{
				BB = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempB);// (2 /
																		// 3)
			} else {
				BB = temp1;
			}

			// Casts truncate, so a channel level of 0.999 becomes 254. For h = 0, s = 100000 and l
			// = 50000, tempR = 1/3 lies in the flat part, giving RR = 1.0 and red 255. tempG = 0
			// gives temp1, so green is 0.
			c = new RawColor(Color.rgb((int) (RR * 255), (int) (GG * 255),
					(int) (BB * 255)));
		}
		return c;
	}

	/**
	 * Runs the same conversion as the three-argument fromHsl, but attaches the given transforms to
	 * the result, in the grey case as well.
	 */
	public static Color2 fromHsl(int h, int s, int l,
			ImmutableList<? extends GammaCorrection> transforms) {
		Color2 c;
		if (s == 0) {
			int i = Math.min((int) ((l / 1000 / 100.0f) * 256f), 255);
			c = new RawColor(Color.rgb(i, i, i), transforms);
		} else {
			float h225 = h / 60000;
			float l225 = l / 1000 / 100.0f;
			float s225 = s / 1000 / 100.0f;
			float temp2;

			if (l225 < 0.5) {
				temp2 = l225 * (1 + s225);
			} else {
				temp2 = (l225 + s225) - (l225 * s225);
			}

			float temp1 = 2 * l225 - temp2;

			float huk = h225 / 360;
			float tempR = huk + 0.33333334f;// (1 / 3);
			float tempG = huk;
			float tempB = huk - 0.33333334f;// (1 / 3);

			if (tempR < 0) {
				tempR += 1;
			}
			if (tempG < 0) {
				tempG += 1;
			}
			if (tempB < 0) {
				tempB += 1;
			}

			if (tempR > 1) {
				tempR -= 1;
			}
			if (tempG > 1) {
				tempG -= 1;
			}
			if (tempB > 1) {
				tempB -= 1;
			}

			float RR, GG, BB;
			if (tempR < 0.16666667f) {// (1 / 6)
				RR = temp1 + (temp2 - temp1) * 6 * tempR;
			} else if (tempR >= 0.16666667f && tempR <= 0.5f) {
				RR = temp2;
			} else if (0.5f < tempR && tempR < 0.6666667f)// (2 / 3)
			{
				RR = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempR);// (2 / 3)
			} else {
				RR = temp1;
			}

			if (tempG < 0.16666667f) {// (1 / 6)
				GG = temp1 + (temp2 - temp1) * 6 * tempG;
			} else if (tempG >= 0.16666667f && tempG <= 0.5f) {
				GG = temp2;
			} else if (0.5f < tempG && tempG < 0.6666667f)// (2 / 3)
			{
				GG = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempG);// (2 /
																		// 3)
			} else {
				GG = temp1;
			}

			if (tempB < 0.16666667f) {// (1 / 6)
				BB = temp1 + (temp2 - temp1) * 6 * tempB;
			} else if (tempB >= 0.16666667f && tempB <= 0.5f) {
				BB = temp2;
			} else if (0.5f < tempB && tempB < 0.6666667f)// (2 / 3)
			{
				BB = temp1 + (temp2 - temp1) * 6 * (0.6666667f - tempB);// (2 /
																		// 3)
			} else {
				BB = temp1;
			}

			c = new RawColor(Color.rgb((int) (RR * 255), (int) (GG * 255),
					(int) (BB * 255)), transforms);
		}
		return c;
	}

	/**
	 * Keeps only the key; the scheme plays no part in how a SystemColor resolves.
	 */
	public static Color2 fromStyle(ISystemColorProvider.SystemColorKey key) {
		return new SystemColor(key);
	}

	public static Color2 fromStyle(ISystemColorProvider.SystemColorKey key,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new SystemColor(key, transforms);
	}

	/**
	 * The StyleColorRef is looked up in whichever ColorScheme is passed to resolveArgb later, not
	 * at construction.
	 */
	public static Color2 fromScheme(ColorScheme.SchemeColor styleColor) {
		return new StyleColorRef(styleColor);
	}

	public static Color2 fromScheme(ColorScheme.SchemeColor styleColor,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new StyleColorRef(styleColor, transforms);
	}

	/**
	 * Despite the shared fromScheme name, this overload builds a SchemeColor, which takes its
	 * colour from the PresetColor and ignores the scheme.
	 */
	public static Color2 fromScheme(PresetColor sc) {
		return new SchemeColor(sc);
	}

	public static Color2 fromScheme(PresetColor sc,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new SchemeColor(sc, transforms);
	}

	/**
	 * Returns the same instance rather than a copy.
	 */
	public static Color2 of(Color2 base) {
		return base;
	}

	/**
	 * Leaves base unchanged. Resolving first resolves base, including its own transforms, then
	 * applies this list, so the two lists stack.
	 */
	public static Color2 withTransforms(Color2 base,
			ImmutableList<? extends GammaCorrection> transforms) {
		return new DerivedColor(base, transforms);
	}

	/**
	 * Drops the alpha byte: 0x80FF0000 resolves to 0x00FF0000.
	 */
	public final int resolveRgb(ColorScheme scheme) {
		return resolveArgb(scheme) & 0x00FFFFFF;
	}

	/**
	 * Each transform works on the previous result, so list order matters. A null or empty list
	 * returns the base value unchanged.
	 */
	public int resolveArgb(ColorScheme scheme) {
		int argb = resolveBase(scheme);
		if (this.transforms != null) {
			for (int i = 0; i < this.transforms.size(); i++) {
				int a = this.transforms.get(i).transform(argb);
				argb = a;
			}
		}
		return argb;
	}

	protected abstract int resolveBase(ColorScheme scheme);

	/**
	 * A fixed ARGB value that ignores the scheme.
	 */
	private static class RawColor extends Color2 {

		private static final long serialVersionUID = 1L;
		private int argb;

		public RawColor(int argb) {
			this.argb = argb;
		}

		public RawColor(
				int argb,
				ImmutableList<? extends GammaCorrection> transforms) {
			super(transforms);
			this.argb = argb;
		}

		@Override
		protected int resolveBase(ColorScheme scheme) {
			return argb;
		}

		/**
		 * Compares argb only and ignores transforms, so a colour with an alpha transform still
		 * matches the same colour without one.
		 */
		@Override
		public boolean matches(Property property) {
			if (RawColor.class.isInstance(property)) {
				return (argb == ((RawColor) property).argb);
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			return "( 0x" + Integer.toHexString(argb) + " )";
		}
	}

	private static class StyleColorRef extends Color2 {

		private static final long serialVersionUID = 1L;
		private ColorScheme.SchemeColor styleColor;

		public StyleColorRef(ColorScheme.SchemeColor styleColor) {
			this.styleColor = styleColor;
		}

		public StyleColorRef(ColorScheme.SchemeColor styleColor, ImmutableList<? extends GammaCorrection> transforms) {
			super(transforms);
			this.styleColor = styleColor;
		}

		/**
		 * Needs a non-null scheme. The colour the scheme holds for this slot is resolved with the
		 * same scheme, and this object's own transforms run afterwards in resolveArgb.
		 */
		@Override
		protected int resolveBase(ColorScheme scheme) {
			return scheme.resolveColor(styleColor).resolveArgb(scheme);
		}

		/**
		 * The AutoColor branch mirrors AutoColor.matches, so the two agree in both directions for
		 * the StyleColor slot.
		 */
		@Override
		public boolean matches(Property property) {
			if (StyleColorRef.class.isInstance(property)) {
				return (styleColor == ((StyleColorRef) property).styleColor);
			} else if(AutoColor.class.isInstance(property)) {
				return styleColor == ColorScheme.SchemeColor.StyleColor;
			} else {
				return false;
			}
		}
		
		@Override
		public String toString() {
			return "Color(" + styleColor + ")";
		}

	}
	
	/**
	 * A colour with no base value: resolveArgb on it always throws UnsupportedOperationException
	 * from resolveBase. It matches other AutoColors and any StyleColorRef for the StyleColor slot.
	 */
	private static class AutoColor extends Color2 {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean matches(Property property) {
			if (AutoColor.class.isInstance(property)
					|| (StyleColorRef.class.isInstance(property) && ((StyleColorRef) property).styleColor == ColorScheme.SchemeColor.StyleColor)) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		protected int resolveBase(ColorScheme scheme) {
			throw new UnsupportedOperationException();
		}

	}

	private static class SystemColor extends Color2 {

		private static final long serialVersionUID = 1L;
		private ISystemColorProvider.SystemColorKey systemColor;

		public SystemColor(ISystemColorProvider.SystemColorKey systemColor) {
			this.systemColor = systemColor;
		}

		public SystemColor(ISystemColorProvider.SystemColorKey systemColor,
				ImmutableList<? extends GammaCorrection> transforms) {
			super(transforms);
			this.systemColor = systemColor;
		}

		/**
		 * Transforms attached to this colour are still applied on top of the base by resolveArgb.
		 */
		@Override
		protected int resolveBase(ColorScheme scheme) {
			// System colors are not looked up; they resolve as transparent black.
			return Color2.BLACK_TRANSPARENT.resolveArgb(scheme);
		}

		@Override
		public boolean matches(Property property) {
			if (SystemColor.class.isInstance(property)) {
				return (systemColor == ((SystemColor) property).systemColor);
			} else {
				return false;
			}
		}

		@Override
		public String toString() {
			return "SysColor(" + systemColor + ")";
		}

	}

	private static class SchemeColor extends Color2 {

		private static final long serialVersionUID = 1L;
		private PresetColor schemeColor;

		public SchemeColor(PresetColor schemeColor) {
			this.schemeColor = schemeColor;
		}

		public SchemeColor(PresetColor schemeColor, ImmutableList<? extends GammaCorrection> transforms) {
			super(transforms);
			this.schemeColor = schemeColor;
		}

		@Override
		protected int resolveBase(ColorScheme scheme) {
			// The scheme argument is not used; the colour comes from the PresetColor alone.
			return schemeColor.getColor();
		}

		@Override
		public boolean matches(Property property) {
			// Compares by identity of the PresetColor, not by its contents.
			return ( SchemeColor.class.isInstance(property) && ((SchemeColor) property).schemeColor == this.schemeColor);
		}

	}

	/**
	 * A colour defined as another Color2 plus a further list of transforms, as built by
	 * withTransforms.
	 */
	private static class DerivedColor extends Color2 {

		private static final long serialVersionUID = -2383942523418147778L;
		private Color2 baseColor;

		public DerivedColor(Color2 baseColor) {
			this.baseColor = baseColor;
		}

		public DerivedColor(Color2 baseColor, ImmutableList<? extends GammaCorrection> transforms) {
			super(transforms);
			this.baseColor = baseColor;
		}

		/**
		 * Compares only the base colours, so two DerivedColors over the same base with different
		 * transforms still match.
		 */
		@Override
		public boolean matches(Property property) {
			boolean matches;
			if (DerivedColor.class.isInstance(property)) {
				DerivedColor other = (DerivedColor) property;
				matches = baseColor.matches(other.baseColor);
			} else {
				matches = false;
			}

			return matches;
		}

		/**
		 * In a chain of DerivedColors, the innermost transforms run first and each outer list is
		 * applied to that result.
		 */
		@Override
		protected int resolveBase(ColorScheme scheme) {
			return baseColor.resolveArgb(scheme);
		}

	}

}
