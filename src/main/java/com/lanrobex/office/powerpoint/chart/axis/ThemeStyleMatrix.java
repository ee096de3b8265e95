/*
 * Answers ChartOptions queries for one of 48 numbered chart styles, returning TypefaceSpec or
 * FontSpec values that pair an index with an optional scheme-based Color2. The style number is set
 * once in the constructor and is the only state. Inner helper objects for text, background, line
 * and series fills read it on every call and choose scheme colors, tints, shades and counts by
 * bands such as 1-16, 17-32, 33-40 and 41-48. Series colors also depend on the series position and
 * count: FillStyles either picks an accent by style column or passes through ShadeFills, which
 * splits the position into a six-wide column and a cycle that sets a shade or tint.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.google.common.collect.ImmutableList;

import com.google.common.base.Preconditions;

import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color2.ColorShade;
import com.lanrobex.office.color2.ColorTint;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.SchemeColor;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.fonttype.TypefaceSpec;
import com.lanrobex.office.powerpoint.property.Color2;

public class ThemeStyleMatrix implements ChartOptions {

	private static final int MODE_FLAT = 0, MODE_TINT = 1, MODE_SHADE = 2,
			MODE_GRADIENT = 3;

	/**
	 * getTintedFill builds a ColorTint for KIND_PLAIN and a ColorShade for any other value, so
	 * KIND_ACCENT selects a shade.
	 */
	private static final int KIND_PLAIN = 0, KIND_ACCENT = 1;

	/**
	 * Always within 1 to 48 once constructed. Every helper compares against it on each call, so no
	 * color is computed ahead of time.
	 */
	private int styleIndex;
	private FillStyles fillStyles;
	private LineStyles lineFills;
	private BackgroundFills backgroundFills;
	private TextFills textFills;

	public ThemeStyleMatrix(int styleIndex) {
		// Preconditions.checkArgument throws IllegalArgumentException for 0, 49 or any other value
		// outside the range, before any helper is created.
		Preconditions.checkArgument(styleIndex >= 1 && styleIndex <= 48);
		this.styleIndex = styleIndex;

		// The helpers are inner, non-static instances bound to this object. They share styleIndex
		// rather than holding copies of it.
		textFills = new TextFills();
		backgroundFills = new BackgroundFills();
		lineFills = new LineStyles();
		fillStyles = new FillStyles();
	}

	@Override
	public TypefaceSpec getTextFill() {
		Color2 scheme = textFills.getTertiaryText();
		// The index is 1 for styles up to 40 and 0 for 41-48, where the color is plain Light1.
		return TypefaceSpec.ofIndexAndColor(textFills.getTextEffectAlt(),
				scheme);
	}

	@Override
	public FontSpec getBackgroundFill() {
		return FontSpec.ofIndexAndColor(1,
				backgroundFills.getBackgroundFillStyle());
	}

	@Override
	public TypefaceSpec getNoFill() {
		// Index 0 with no color. Every getNo* method in this class returns this same form from
		// TypefaceSpec or FontSpec.
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLine() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getNoFillSub() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLineSub() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getNoFillBase() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getBackgroundLine() {
		// getBackgroundFillBase delegates to getBackgroundFillAlt, so this line color matches the
		// one used by getBackgroundShade and getBackgroundTint.
		return FontSpec.ofIndexAndColor(1,
				backgroundFills.getBackgroundFillBase());
	}

	@Override
	public TypefaceSpec getNoFillStrong() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLineStrong() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getAccentFill() {
		return TypefaceSpec.ofIndexAndColor(1, textFills.getPrimaryText());
	}

	@Override
	public FontSpec getNoLineAlt() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getNoFillAlt() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLineAlt2() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getTextShade() {
		Color2 scheme = textFills.getTertiaryTextAlt2();
		// getTertiaryTextAlt2 returns the same color as getTertiaryText, so this pairs the
		// getTextFill color with the same 1/0 index.
		return TypefaceSpec.ofIndexAndColor(textFills.getTextEffect(), scheme);
	}

	@Override
	public FontSpec getBackgroundShade() {
		// The index is 0 for styles 1-32, where the color is Background1, and 1 for 33-48.
		Color2 scheme = backgroundFills.getBackgroundFillAlt();
		return FontSpec.ofIndexAndColor(
				backgroundFills.getBackgroundEffect(), scheme);
	}

	@Override
	public TypefaceSpec getNoFillAlt2() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getBackgroundTint() {
		// Both calls delegate to the same methods as getBackgroundShade, so the two results are
		// built identically.
		Color2 scheme = backgroundFills.getBackgroundFillCopy();
		return FontSpec.ofIndexAndColor(
				backgroundFills.getBackgroundEffectAlt(), scheme);
	}

	@Override
	public TypefaceSpec getAccentTextFill() {
		return TypefaceSpec.ofIndexAndColor(1, textFills.getPrimaryTextAlt());
	}

	@Override
	public TypefaceSpec getAccentTextLine() {
		return TypefaceSpec.ofIndexAndColor(1, textFills.getSecondaryText());
	}

	@Override
	public TypefaceSpec getSeriesEffect(int index, int count) {
		// getLightFill returns null outside styles 9-16 and 33-40, and getEffectCount returns 0
		// for exactly those styles. A null color is therefore always paired with index 0 here.
		Color2 color = fillStyles.getLightFill(index, count);
		return TypefaceSpec.ofIndexAndColor(fillStyles.getEffectCount(), color);
	}

	@Override
	public FontSpec getSeriesFill(int index, int count) {
		// The color comes from getFillOf. The index is 1 for styles 1-16 and 33-40 and 3 for 17-32
		// and 41-48.
		Color2 color = fillStyles.getFillOf(index, count);
		return FontSpec.ofIndexAndColor(fillStyles.getFillCount(), color);
	}

	@Override
	public TypefaceSpec getSeriesEffectAlt(int index, int count) {
		Color2 color = fillStyles.getLightFillAlt(index, count);
		return TypefaceSpec.ofIndexAndColor(fillStyles.getEffectCountAlt(),
				color);
	}

	@Override
	public FontSpec getSeriesLine(int index, int count) {
		Color2 color = fillStyles.getFillOfAlt(index, count);
		// The index is 3 only for styles 18, 26 and 42, and 1 for every other style.
		return FontSpec.ofIndexAndColor(fillStyles.getLineCount(), color);
	}

	@Override
	public TypefaceSpec getSeriesShapeFill(int index, int count) {
		// getDarkFillAlt delegates to getFillOf, so the color equals getSeriesFill's for the same
		// arguments, but the index is fixed at 1.
		Color2 color = fillStyles.getDarkFillAlt(index, count);
		fillStyles.getStrokeCount();
		return TypefaceSpec.ofIndexAndColor(1, color);
	}

	@Override
	public TypefaceSpec getSeriesShapeFillAlt(int index, int count) {
		return TypefaceSpec.ofIndexAndColor(1,
				fillStyles.getDarkFill(index, count));
	}

	@Override
	public FontSpec getSeriesFillAlt(int index, int count) {
		// getFillOfAlt2 and getLineCountAlt delegate to getFillOf and getFillCount, so the result
		// is built the same way as getSeriesFill's.
		Color2 color = fillStyles.getFillOfAlt2(index, count);
		return FontSpec.ofIndexAndColor(fillStyles.getLineCountAlt(), color);
	}

	@Override
	public TypefaceSpec getNoFillFinal() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLineFinal() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getShapeLine() {
		return TypefaceSpec.ofIndexAndColor(1, textFills.getTertiaryTextAlt());
	}

	@Override
	public FontSpec getNoFillOuter() {
		return FontSpec.ofIndex(0);
	}

	@Override
	public TypefaceSpec getSecondaryFill() {
		// getLineHead is null for styles 17-32 and 41-48, and getLineDash is 0 for exactly those
		// styles. A null color therefore only travels with index 0.
		Color2 color = lineFills.getLineHead();
		return TypefaceSpec.ofIndexAndColor(lineFills.getLineDash(), color);
	}

	@Override
	public FontSpec getSecondaryLine() {
		Color2 color = lineFills.getLineStyleAlt();
		return FontSpec.ofIndexAndColor(lineFills.getLineWidth(), color);
	}

	@Override
	public TypefaceSpec getSecondaryFillAlt() {
		// Built from the same two calls as getSecondaryFill, so both return equal specs.
		Color2 color = lineFills.getLineHead();
		return TypefaceSpec.ofIndexAndColor(lineFills.getLineDash(), color);
	}

	@Override
	public FontSpec getSecondaryLineAlt() {
		// Same line width as getSecondaryLine, but the color comes from getLineStyleBase instead
		// of getLineStyleAlt.
		Color2 color = lineFills.getLineStyleBase();
		return FontSpec.ofIndexAndColor(lineFills.getLineWidth(), color);
	}

	@Override
	public TypefaceSpec getNoFillInner() {
		return TypefaceSpec.ofIndex(0);
	}

	@Override
	public FontSpec getNoLineInner() {
		return FontSpec.ofIndex(0);
	}

	/**
	 * Not part of the interface. The six getCommonFill* overrides below all return this one spec.
	 */
	public TypefaceSpec getSharedFill() {
		return TypefaceSpec
				.ofIndexAndColor(1, textFills.getQuaternaryText());
	}

	@Override
	public TypefaceSpec getCommonFillE() {
		return getSharedFill();
	}

	@Override
	public TypefaceSpec getCommonFillF() {
		return getSharedFill();
	}

	@Override
	public TypefaceSpec getCommonFillG() {
		return getSharedFill();
	}

	@Override
	public TypefaceSpec getCommonFillH() {
		return getSharedFill();
	}

	@Override
	public TypefaceSpec getCommonFillI() {
		return getSharedFill();
	}

	@Override
	public TypefaceSpec getCommonFillJ() {
		return getSharedFill();
	}

	/**
	 * Retrieve a pure-color based on scheme.
	 */
	private Color2 getSchemeFill(SchemeColor sch) {
		return Color2.fromScheme(sch);
	}

	/**
	 * Retrieve a color specified using scheme with a color manipulation.
	 */
	private Color2 getTintedFill(SchemeColor sch, int changeType,
			float colorTest) {
		// The fraction is scaled to thousandths of a percent and truncated. For example, 0.25f
		// becomes 25000 and 0.95f becomes 95000.
		if (changeType == KIND_PLAIN) {
			return Color2.fromScheme(sch, ImmutableList.of(new ColorTint(
					(int) (colorTest * 100000.0))));
		} else {
			return Color2.fromScheme(sch, ImmutableList.of(new ColorShade(
					(int) (colorTest * 100000.0))));
		}
	}

	// Maps the row position to a shade (upper rows) or a tint (lower rows).
	private GammaCorrection getShadeColor(int row, int lastRow) {
		// The cast applies to row + 1, so the division is done in float. For example, row 0 with
		// lastRow 1 gives 1/3 * 1.4 - 0.7 ≈ -0.233, so the shade is (1 - 0.233) * 100000 ≈ 76666.
		// Row 1 gives +0.233 and a tint of about 76666.
		float colorTest = (float) (row + 1) / (lastRow + 2) * 1.4f - 0.7f;
		// When row + 1 is exactly half of lastRow + 2, the value is 0 and the else branch yields a
		// tint of 100000. For example, row 1 with lastRow 2 gives 2/4 * 1.4 - 0.7 = 0.
		if (colorTest < 0) {
			return new ColorShade((int) ((1 + colorTest) * 100000.0));
		} else {
			return new ColorTint((int) ((1 - colorTest) * 100000.0));
		}
	}

	/**
	 * Maps 0..5 to Accent1..Accent6. Any other argument throws IllegalStateException, so callers
	 * must keep the column inside that range.
	 */
	private SchemeColor getAccentScheme(int sub) {
		SchemeColor sch;
		switch (sub) {
		case 0:
			sch = SchemeColor.Accent1;
			break;
		case 1:
			sch = SchemeColor.Accent2;
			break;
		case 2:
			sch = SchemeColor.Accent3;
			break;
		case 3:
			sch = SchemeColor.Accent4;
			break;
		case 4:
			sch = SchemeColor.Accent5;
			break;
		case 5:
			sch = SchemeColor.Accent6;
			break;
		default:
			throw new IllegalStateException();
		}
		return sch;
	}

	/**
	 * Text colors and the text effect index. The thresholds at 32, 34 and 40 split the styles into
	 * bands.
	 */
	private class TextFills {
		public Color2 getPrimaryText() {
			if (styleIndex <= 32) {
				return getSchemeFill(SchemeColor.Text1);
			} else {
				return getSchemeFill(SchemeColor.Dark1);
			}
		}

		public Color2 getPrimaryTextAlt() {
			return getPrimaryText();
		}

		public Color2 getSecondaryText() {
			float factor;
			// Styles up to 40 get a 50% tint (50000) of Text1, and styles 41-48 get a 90% tint
			// (90000).
			if (styleIndex <= 40) {
				factor = 0.5f;
			} else {
				factor = 0.9f;
			}
			return getTintedFill(SchemeColor.Text1, KIND_PLAIN, factor);
		}

		public Color2 getTertiaryText() {
			if (styleIndex <= 32) {
				return getTintedFill(SchemeColor.Text1, KIND_PLAIN, 0.75f);
			} else if (styleIndex <= 40) {
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN, 0.75f);
			} else {
				return getSchemeFill(SchemeColor.Light1);
			}
		}

		public Color2 getTertiaryTextAlt() {
			return getTertiaryText();
		}

		public Color2 getTertiaryTextAlt2() {
			return getTertiaryText();
		}

		public Color2 getQuaternaryText() {
			if (styleIndex <= 32) {
				return getSchemeFill(SchemeColor.Text1);
			} else if (styleIndex <= 34) {
				return getSchemeFill(SchemeColor.Dark1);
			} else if (styleIndex <= 40) {
				// KIND_ACCENT makes this a 25% ColorShade of Dark1, used only for styles 35-40.
				return getTintedFill(SchemeColor.Dark1, KIND_ACCENT, 0.25f);
			} else {
				return getSchemeFill(SchemeColor.Light1);
			}
		}

		public int getTextEffect() {
			return styleIndex <= 40 ? 1 : 0;
		}

		public int getTextEffectAlt() {
			return getTextEffect();
		}
	}

	/**
	 * Background colors and their index. The split points are 32 and 40, with 35-40 each mapped to
	 * one accent.
	 */
	private class BackgroundFills {
		public Color2 getBackgroundFillStyle() {
			if (styleIndex <= 32) {
				return getSchemeFill(SchemeColor.Background1);
			} else if (styleIndex <= 40) {
				return getSchemeFill(SchemeColor.Light1);
			} else {
				return getSchemeFill(SchemeColor.Dark1);
			}
		}

		/**
		 * Styles 33-34 get a 20% tint of Dark1. Styles 35-40 map in order to Accent1..Accent6.
		 * Styles 41-48 get a 95% tint of Dark1.
		 */
		public Color2 getBackgroundFillAlt() {
			if (styleIndex <= 32) {
				return getSchemeFill(SchemeColor.Background1);
			} else if (styleIndex <= 34) {
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN, 0.2f);
			} else if (styleIndex == 35) {
				return getSchemeFill(SchemeColor.Accent1);
			} else if (styleIndex == 36) {
				return getSchemeFill(SchemeColor.Accent2);
			} else if (styleIndex == 37) {
				return getSchemeFill(SchemeColor.Accent3);
			} else if (styleIndex == 38) {
				return getSchemeFill(SchemeColor.Accent4);
			} else if (styleIndex == 39) {
				return getSchemeFill(SchemeColor.Accent5);
			} else if (styleIndex == 40) {
				return getSchemeFill(SchemeColor.Accent6);
			} else {
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN, 0.95f);
			}
		}

		public Color2 getBackgroundFillCopy() {
			return getBackgroundFillAlt();
		}

		public Color2 getBackgroundFillBase() {
			return getBackgroundFillAlt();
		}

		public int getBackgroundEffect() {
			return styleIndex <= 32 ? 0 : 1;
		}

		public int getBackgroundEffectAlt() {
			return getBackgroundEffect();
		}
	}

	/**
	 * The switch groups in this helper collect styles that share a column, (styleIndex - 1) % 8,
	 * across the bands. For example, 3, 11, 19, 27 and 43 are all column 2 and use Accent1.
	 */
	private class LineStyles {

		public Color2 getLineStyleBase() {
			// Each listed group returns a 25% tint of its accent or of Dark1, except styles 2, 10,
			// 18 and 26, which get a 5% Dark1 tint. Any style not listed falls to plain Light1.
			switch (styleIndex) {
			case 2:
			case 10:
			case 18:
			case 26:
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN,
						0.05f);
			case 3:
			case 11:
			case 19:
			case 27:
			case 43:
				return getTintedFill(SchemeColor.Accent1, KIND_PLAIN,
						0.25f);
			case 4:
			case 12:
			case 20:
			case 28:
			case 44:
				return getTintedFill(SchemeColor.Accent2, KIND_PLAIN,
						0.25f);
			case 5:
			case 13:
			case 21:
			case 29:
			case 45:
				return getTintedFill(SchemeColor.Accent3, KIND_PLAIN,
						0.25f);
			case 6:
			case 14:
			case 30:
			case 46:
				return getTintedFill(SchemeColor.Accent4, KIND_PLAIN,
						0.25f);
			case 7:
			case 15:
			case 23:
			case 31:
			case 47:
				return getTintedFill(SchemeColor.Accent5, KIND_PLAIN,
						0.25f);
			case 8:
			case 16:
			case 24:
			case 32:
			case 48:
				return getTintedFill(SchemeColor.Accent6, KIND_PLAIN,
						0.25f);
			case 1:
			case 9:
			case 17:
			case 25:
			case 41:
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN,
						0.25f);
			default:
				return getSchemeFill(SchemeColor.Light1);
			}
		}

		public Color2 getLineStyleAlt() {
			// Accent groups here return a 25% shade (KIND_ACCENT), while the column-0 and column-1
			// groups get 85% and 95% Dark1 tints. Any style not listed falls to plain Dark1.
			switch (styleIndex) {
			case 2:
			case 10:
			case 18:
			case 26:
			case 34:
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN,
						0.95f);
			case 3:
			case 11:
			case 19:
			case 27:
			case 35:
			case 43:
				return getTintedFill(SchemeColor.Accent1, KIND_ACCENT,
						0.25f);
			case 4:
			case 12:
			case 20:
			case 28:
			case 36:
			case 44:
				return getTintedFill(SchemeColor.Accent2, KIND_ACCENT,
						0.25f);
			case 5:
			case 13:
			case 21:
			case 29:
			case 37:
			case 45:
				return getTintedFill(SchemeColor.Accent3, KIND_ACCENT,
						0.25f);
			case 6:
			case 14:
			case 30:
			case 38:
			case 46:
				return getTintedFill(SchemeColor.Accent4, KIND_ACCENT,
						0.25f);
			case 7:
			case 15:
			case 23:
			case 31:
			case 39:
			case 47:
				return getTintedFill(SchemeColor.Accent5, KIND_ACCENT,
						0.25f);
			case 8:
			case 16:
			case 24:
			case 32:
			case 40:
			case 48:
				return getTintedFill(SchemeColor.Accent6, KIND_ACCENT,
						0.25f);
			case 1:
			case 9:
			case 17:
			case 25:
			case 33:
			case 41:
				return getTintedFill(SchemeColor.Dark1, KIND_PLAIN,
						0.85f);
			default:
				return getSchemeFill(SchemeColor.Dark1);
			}
		}

		public int getLineWidth() {
			// The result is 1 for styles 1-16 and 33-40 and 3 for styles 17-32 and 41-48.
			int lineWidth = 1;
			if (styleIndex > 16) {
				if (styleIndex <= 32) {
					lineWidth = 3;
				} else if (styleIndex > 40) {
					lineWidth = 3;
				}
			}
			return lineWidth;
		}

		public int getLineDash() {
			// The inverse of getLineWidth's bands: 1 for styles 1-16 and 33-40 and 0 elsewhere.
			// getSecondaryFill relies on this pairing with getLineHead.
			int lineDash = 1;
			if (styleIndex > 16) {
				if (styleIndex <= 32) {
					lineDash = 0;
				} else if (styleIndex > 40) {
					lineDash = 0;
				}
			}
			return lineDash;
		}

		public Color2 getLineHead() {
			// Stays null for styles 17-32 and 41-48, because no branch assigns it for those
			// styles.
			Color2 head = null;
			if (styleIndex <= 16) {
				head = getSchemeFill(SchemeColor.Text1);
			} else if (styleIndex > 32) {
				if (styleIndex <= 34) {
					head = getSchemeFill(SchemeColor.Dark1);
				} else if (styleIndex == 35) {
					head = getTintedFill(SchemeColor.Accent1, KIND_ACCENT,
							0.25f);
				} else if (styleIndex == 36) {
					head = getTintedFill(SchemeColor.Accent2, KIND_ACCENT,
							0.25f);
				} else if (styleIndex == 37) {
					head = getTintedFill(SchemeColor.Accent3, KIND_ACCENT,
							0.25f);
				} else if (styleIndex == 38) {
					head = getTintedFill(SchemeColor.Accent4, KIND_ACCENT,
							0.25f);
				} else if (styleIndex == 39) {
					head = getTintedFill(SchemeColor.Accent5, KIND_ACCENT,
							0.25f);
				} else if (styleIndex == 40) {
					head = getTintedFill(SchemeColor.Accent6, KIND_ACCENT,
							0.25f);
				}
			}
			return head;
		}
	}

	/**
	 * Series colors and indices. Colors depend on the style plus the row and count the caller
	 * passes, while the counts depend only on the style.
	 */
	private class FillStyles {
		private ShadeFills transforms;

		public FillStyles() {
			transforms = new ShadeFills();
		}

		public int getFillCount() {
			// Same bands as LineStyles.getLineWidth: 1 for styles 1-16 and 33-40 and 3 for 17-32
			// and 41-48.
			int fillCount = 1;
			if (styleIndex > 16) {
				if (styleIndex <= 32) {
					fillCount = 3;
				} else if (styleIndex > 40) {
					fillCount = 3;
				}
			}
			return fillCount;
		}

		/**
		 * Alias for {@link #getEffectCount()}.
		 */
		public int getEffectCountAlt() {
			return getEffectCount();
		}

		/**
		 * Alias for {@link #getFillCount()}
		 */
		public int getLineCountAlt() {
			return getFillCount();
		}

		public int getLineCount() {
			switch (styleIndex) {
			case 18:
			case 26:
			case 42:
				return 3;
			default:
				return 1;
			}
		}

		public int getEffectCount() {
			// The result is 1 for styles 9-16 and 33-40 and 0 for styles 1-8, 17-32 and 41-48.
			int effectCount = 0;
			if (styleIndex > 8) {
				if (styleIndex <= 16) {
					effectCount = 1;
				} else {
					if (styleIndex > 32) {
						if (styleIndex <= 40) {
							effectCount = 1;
						}
					}
				}
			}
			return effectCount;
		}

		public Color2 getFillOf(int row, int rowCount) {
			Color2 fillColor;
			// The explicit cases cover every style in columns 0 and 1 (1, 9, 17, 25, 33, 41 and 2,
			// 10, 18, 26, 34, 42). The default therefore only sees columns 2 to 7, and subtracting
			// 2 keeps getAccentScheme's argument within 0..5.
			switch (styleIndex) {
			case 1:
			case 9:
			case 17:
			case 25:
			case 33:
				fillColor = transforms.getShadedFill(1, row, rowCount);
				break;
			case 2:
			case 10:
			case 18:
			case 26:
			case 34:
			case 42:
				fillColor = transforms.getShadedFill(2, row, rowCount);
				break;
			case 41:
				fillColor = transforms.getShadedFill(4, row, rowCount);
				break;
			// For example, style 12 gives (11 % 8) - 2 = 1, so Accent2 is used, shaded or tinted
			// by getShadeColor(row, rowCount).
			default:
				// accent color picked by the style's column, shaded by row
				SchemeColor fillScheme = getAccentScheme(((styleIndex - 1) % 8) - 2);
				GammaCorrection gamma = getShadeColor(row, rowCount);
				fillColor = Color2.fromScheme(fillScheme, ImmutableList.of(gamma));
				break;
			}
			return fillColor;
		}

		public Color2 getFillOfAlt(int row, int column) {
			return getFillOf(row, column);
		}

		public Color2 getFillOfAlt2(int row, int column) {
			return getFillOf(row, column);
		}

		public Color2 getDarkFill(int row, int rowCount) {
			return getFillOf(row, rowCount);
		}

		public Color2 getDarkFillAlt(int row, int rowCount) {
			return getFillOf(row, rowCount);
		}

		/**
		 * This returns null for every style except 9-16 and 33-40.
		 */
		public Color2 getLightFill(int row, int rowCount) {
			Color2 fillColor;

			// Styles 9-16 ignore row and count and return plain Light1. Style 34 is the only one
			// that goes through the shade table.
			if (styleIndex >= 9 && styleIndex <= 16) {
				fillColor = getSchemeFill(SchemeColor.Light1);
			} else if (styleIndex == 33) {
				// DARK_1, 50%
				fillColor = getTintedFill(SchemeColor.Dark1, KIND_ACCENT, 0.5f);
			} else if (styleIndex == 34) {
				fillColor = transforms.getShadedFill(3, row, rowCount);
			} else {
				if (styleIndex < 35 || styleIndex > 40) {
					fillColor = null;
				} else {
					// Styles 35-40 map to indices 0..5, so Accent1..Accent6 each get a 50%
					// ColorShade.
					fillColor = getTintedFill(getAccentScheme(styleIndex - 35), KIND_ACCENT, 0.5f);
				}
			}
			return fillColor;
		}

		public Color2 getLightFillAlt(int row, int column) {
			return getLightFill(row, column);
		}

		public int getStrokeCount() {
			int lineCount = 5;
			if (styleIndex <= 8) {
				lineCount = 3;
			} else if (styleIndex > 24) {
				if (styleIndex <= 32) {
					lineCount = 7;
				}
			}
			return lineCount;
		}
	}

	private class ShadeFills {
		/**
		 * The position is split into a column (row % 6) and a cycle (row / 6), and the count is
		 * divided by 6 the same way. For example, row 8 with count 12 gives column 2, cycle 1 and
		 * count 2, so getShadeColor(1, 2) returns a tint of 100000.
		 */
		public Color2 getShadedFill(int mode, int row, int rowCount) {
			// six colors per row
			int col = row % 6;
			row /= 6;
			rowCount /= 6;

			GammaCorrection gamma = getShadeColor(row, rowCount);

			// Mode 1 comes from styles in column 0, mode 2 from column 1, mode 3 from style 34 and
			// mode 4 from style 41. Any other mode throws IllegalStateException.
			switch (mode) {
			case 1:
				return getTintFill(col, gamma);
			case 2:
				return getLightTintFill(col, gamma);
			case 3:
				return getMixFill(col, gamma);
			case 4:
				return getDarkTintFill(col, gamma);
			default:
				throw new IllegalStateException();
			}
		}

		/**
		 * Shade light color
		 */
		private Color2 getTintFill(int col, GammaCorrection gamma) {
			// Each column gets its own fixed tint of Dark1. A column outside 0..5 keeps the
			// starting value 1, that is 100000.
			float colorTest = 1;
			switch (col) {
			case 5:
				colorTest = 0.30f;
				break;
			case 4:
				colorTest = 0.70f;
				break;
			case 3:
				colorTest = 0.925f;
				break;
			case 2:
				colorTest = 0.78f;
				break;
			case 1:
				colorTest = 0.55f;
				break;
			case 0:
				colorTest = 0.885f;
				break;
			}
			// The value is truncated to an int. For example, column 3 gives 0.925 * 100000 =
			// 92500. The row-based gamma is listed after the tint in the same list.
			ColorTint tint = new ColorTint((int) (100000.0 * colorTest));
			return Color2.fromScheme(SchemeColor.Dark1, ImmutableList.of(tint, gamma));
		}

		private Color2 getLightTintFill(int col, GammaCorrection gamma) {
			return Color2.fromScheme(getAccentScheme(col), ImmutableList.of(gamma));
		}

		private Color2 getMixFill(int col, GammaCorrection gamma) {
			// Each accent carries a fixed 50% ColorShade listed ahead of the row-based gamma from
			// getShadeColor.
			return Color2.fromScheme(getAccentScheme(col),
					ImmutableList.of(new ColorShade(50000), gamma));
		}

		/**
		 * Shade dark color.
		 */
		private Color2 getDarkTintFill(int col, GammaCorrection c) {
			// Uses the same column table as getTintFill except for columns 0 and 3, which get much
			// lighter tints here (0.05 and 0.15 instead of 0.885 and 0.925).
			float colorTest = 1;
			switch (col) {
			case 5:
				colorTest = 0.30f;
				break;
			case 4:
				colorTest = 0.70f;
				break;
			case 3:
				colorTest = 0.15f;
				break;
			case 2:
				colorTest = 0.78f;
				break;
			case 1:
				colorTest = 0.55f;
				break;
			case 0:
				colorTest = 0.05f;
				break;
			}
			ColorTint tint = new ColorTint((int) (100000.0 * colorTest));
			return Color2.fromScheme(SchemeColor.Dark1, ImmutableList.of(tint, c));
		}
	}
}
