/*
 * Converts parsed DrawingML color elements into Color2 values, each of which may carry an
 * immutable list of color filters. Six public converters take differently typed holders of the
 * same color choice. Each tests the scRGB, sRGB, HSL, system, scheme and preset fields in that
 * fixed order and builds from the first non-null one. Each returns null when none of those fields
 * is set. The chosen color's child transform elements go through toColorTransforms, which maps
 * each known element kind to one filter object in document order and skips unknown kinds. The
 * class keeps no mutable state, so its calls need no particular order.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.google.common.collect.ImmutableList;

import com.lanrobex.office.color.GammaCorrection;
import com.lanrobex.office.color2.AlphaOffset;
import com.lanrobex.office.color2.AlphaScale;
import com.lanrobex.office.color.filter.AlphaSet;
import com.lanrobex.office.color2.BlueMul;
import com.lanrobex.office.color2.BlueOffset;
import com.lanrobex.office.color2.BlueSet;
import com.lanrobex.office.color2.ColorShade;
import com.lanrobex.office.color2.ColorTint;
import com.lanrobex.office.color.filter.GrayscaleFilter;
import com.lanrobex.office.color2.GreenMul;
import com.lanrobex.office.color2.GreenOffset;
import com.lanrobex.office.color2.GreenSet;
import com.lanrobex.office.color2.Grayscale;
import com.lanrobex.office.color2.HueMul;
import com.lanrobex.office.color2.HueOffset;
import com.lanrobex.office.color2.HueRotate;
import com.lanrobex.office.color2.HueSet;
import com.lanrobex.office.color2.Invert;
import com.lanrobex.office.color2.LuminanceMul;
import com.lanrobex.office.color2.LuminanceOffset;
import com.lanrobex.office.color2.LuminanceSet;
import com.lanrobex.office.color2.RedMul;
import com.lanrobex.office.color2.RedOffset;
import com.lanrobex.office.color2.RedSet;
import com.lanrobex.office.color2.SaturationMul;
import com.lanrobex.office.color2.SaturationOffset;
import com.lanrobex.office.color2.SaturationSet;
import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Angle;
import com.lanrobex.office.powerpoint.drawingml.model.ComplementTransform;
import com.lanrobex.office.powerpoint.drawingml.model.FixedPercentage;
import com.lanrobex.office.powerpoint.drawingml.model.FontReference;
import com.lanrobex.office.powerpoint.drawingml.model.GammaTransform;
import com.lanrobex.office.powerpoint.drawingml.model.GradientStop;
import com.lanrobex.office.powerpoint.drawingml.model.GrayTransform;
import com.lanrobex.office.powerpoint.drawingml.model.InverseTransform;
import com.lanrobex.office.powerpoint.drawingml.model.Percentage;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveFixedAngle;
import com.lanrobex.office.powerpoint.drawingml.model.PositiveFixedPercentage;
import com.lanrobex.office.powerpoint.drawingml.model.PositivePercentage;
import com.lanrobex.office.powerpoint.drawingml.model.SolidColorFill;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.drawingml.model.TableStyleTextStyle;
import com.lanrobex.office.powerpoint.property.Color2;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton whose instance has no fields. Every converter is static, so callers can use the
 * class directly instead of going through getInstance.
 */
public class ColorTransformFactory {

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and always returns
	 * this same object.
	 */
	private final static ColorTransformFactory instance = new ColorTransformFactory();

	/**
	 * Hands out the one shared instance. Since every conversion method is static, holding this
	 * object adds no behaviour over calling the class.
	 */
	public static ColorTransformFactory getInstance() {
		return instance;
	}

	/**
	 * Color2 from a parsed CT_Color element
	 */
	public static Color2 toPaintColor(com.lanrobex.office.powerpoint.drawingml.model.Color2 color) {
		// Stays null unless a branch below matches. A color element with none of its six variants
		// set comes back as null rather than raising an error.
		Color2 result = null;
		// The branch order sets precedence. If the parsed element had both scrgbColor and
		// srgbColor filled, only the scRGB one is used and the other fields are never read.
		if (null != color.scrgbColor) {
			List<ElementNode> transforms = color.scrgbColor.transforms;
			// An empty element list picks the overload without filters. A non-empty list always
			// picks the filter overload, even when toColorTransforms skips every element and
			// returns an empty list.
			if (transforms.size() != 0) {
				// The copy freezes the mutable ArrayList returned by toColorTransforms. Guava's
				// copyOf rejects null elements, and toColorTransforms only ever adds newly built
				// objects.
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				// The red, green and blue fields are passed to fromRgbPercent exactly as parsed;
				// this method applies no scaling or range check to them.
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue, cf);
			} else {
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			// The hex digits arrive as raw bytes. They are turned into a String with the platform
			// default charset and then parsed in radix 16.
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				// Example: the bytes of "FF8000" give Integer.valueOf(val, 16) = 16744448, the int
				// 0xFF8000. Text that is not valid hex makes Integer.valueOf throw
				// NumberFormatException, which propagates out of this method.
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			// The HSL element keeps its transform elements in a field named children rather than
			// transforms, but they are converted the same way.
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				// Hue, saturation and luminance go through as parsed values; nothing here checks
				// their ranges.
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// A system color with a non-empty lastColor is built from that stored hex value as a
			// fixed RGB color, the same way as the sRGB branch. Only when lastColor has zero bytes
			// does the code fall back to a style color.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				// With no stored last value, the color becomes a style color under the Stub key,
				// whichever system color the element named.
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			// Scheme colors are not resolved to RGB here. AttributeParser.parseThemeColorScheme
			// turns the stored value into the argument for fromScheme, which receives it together
			// with any filters.
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.presetColor) {
			// Preset colors also go through fromScheme. Their argument comes from
			// AttributeParser.parseNamedColor applied to the preset name.
			List<ElementNode> transforms = color.presetColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.presetColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.presetColor.preset));
			}
		}
		// Null when no variant was set, so callers must check before using the result.
		return result;
	}

	/**
	 * Color2 from TableStyle Text Style
	 */
	public static Color2 toFillColor(TableStyleTextStyle color) {
		// Runs the same six-way dispatch as toPaintColor over a table style text style. The result
		// stays null if none of its color fields is set.
		Color2 result = null;
		if (null != color.scrgbColor) {
			List<ElementNode> transforms = color.scrgbColor.transforms;
			// As in every converter, the choice between the two fromRgbPercent overloads depends
			// only on whether the element list is empty, not on how many filters come out of it.
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue, cf);
			} else {
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				// Parsed in radix 16, so a value such as "00FF00" becomes 65280 before fromRgb
				// sees it.
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// lastColor is tested by length. A system color whose lastColor holds no bytes takes
			// the Stub style path below.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			// The scheme value is parsed the same way as in toPaintColor, so both converters map
			// identical text to the same scheme argument.
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.presetColor) {
			// On this holder the preset field is named presetColor, and it is parsed by name as in
			// toPaintColor.
			List<ElementNode> transforms = color.presetColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.presetColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.presetColor.preset));
			}
		}
		// Null when the text style carries no color variant.
		return result;
	}

	/**
	 * Color2 from FontReference
	 */
	public static Color2 toLineColor(FontReference color) {
		// Mirrors toPaintColor for a font reference. The one difference in field access is that
		// the preset variant is read from prstColor.
		Color2 result = null;
		if (null != color.scrgbColor) {
			List<ElementNode> transforms = color.scrgbColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue, cf);
			} else {
				// Without transform elements, the plain three-argument overload is used and no
				// filter list is attached.
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// A non-empty lastColor wins over the style fallback, so a recorded hex value is used
			// as a literal RGB color.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.prstColor) {
			// Read from prstColor on this holder, then resolved through parseNamedColor into a
			// fromScheme color.
			List<ElementNode> transforms = color.prstColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.prstColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.prstColor.preset));
			}
		}
		// Null when the font reference names no color.
		return result;
	}

	/**
	 * Color2 from SolidColorFill
	 */
	public static Color2 toBackgroundColor(SolidColorFill color) {
		// In a solid fill the scRGB variant is read from scRgbColor, with a capital R, and the
		// preset variant from prstColor. Each converter must use the field names of its own holder
		// type.
		Color2 result = null;
		if (null != color.scRgbColor) {
			List<ElementNode> transforms = color.scRgbColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgbPercent(color.scRgbColor.red,
						color.scRgbColor.green, color.scRgbColor.blue, cf);
			} else {
				result = Color2.fromRgbPercent(color.scRgbColor.red,
						color.scRgbColor.green, color.scRgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			// Same byte-to-hex-text path as the other sRGB branches; non-hex text throws
			// NumberFormatException.
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// System colors follow the same two-way split on the length of lastColor as every
			// other converter.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.prstColor) {
			List<ElementNode> transforms = color.prstColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.prstColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.prstColor.preset));
			}
		}
		// Null when the fill has no color variant set.
		return result;
	}

	/**
	 * Color2 from GradientStop
	 */
	public static Color2 toOutlineColor(GradientStop color) {
		// Converts the color of a gradient stop with the same precedence as the other converters.
		// Only the stop's color fields are read.
		Color2 result = null;
		if (null != color.scrgbColor) {
			List<ElementNode> transforms = color.scrgbColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue, cf);
			} else {
				result = Color2.fromRgbPercent(color.scrgbColor.red,
						color.scrgbColor.green, color.scrgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// A stored last color is parsed as hex; otherwise the Stub style key is used.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.prstColor) {
			// Preset colors on a gradient stop are read from prstColor.
			List<ElementNode> transforms = color.prstColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.prstColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.prstColor.preset));
			}
		}
		// Null when the stop has no color variant.
		return result;
	}

	/**
	 * Color2 from StyleMatrixReference
	 */
	public static Color2 toStyleColor(StyleMatrixReference color) {
		// The field names here are scRgbColor and presetColor, a mix of the spellings used by the
		// other holder types.
		Color2 result = null;
		if (null != color.scRgbColor) {
			List<ElementNode> transforms = color.scRgbColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgbPercent(color.scRgbColor.red,
						color.scRgbColor.green, color.scRgbColor.blue, cf);
			} else {
				result = Color2.fromRgbPercent(color.scRgbColor.red,
						color.scRgbColor.green, color.scRgbColor.blue);
			}
		} else if (null != color.srgbColor) {
			byte[] value = color.srgbColor.value;
			String val = new String(value);
			List<ElementNode> transforms = color.srgbColor.transforms;

			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
			} else {
				result = Color2.fromRgb(Integer.valueOf(val, 16));
			}
		} else if (null != color.hslColor) {
			List<ElementNode> transforms = color.hslColor.children;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance, cf);
			} else {
				result = Color2.fromHsl(color.hslColor.hue,
						color.hslColor.saturation, color.hslColor.luminance);
			}
		} else if (null != color.sysColor) {
			// Same lastColor length test as above, choosing between a literal RGB value and the
			// Stub style key.
			if (color.sysColor.lastColor.length != 0) {
				byte[] value = color.sysColor.lastColor;
				String val = new String(value);
				List<ElementNode> transforms = color.sysColor.transforms;

				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromRgb(Integer.valueOf(val, 16), cf);
				} else {
					result = Color2.fromRgb(Integer.valueOf(val, 16));
				}
			} else {
				List<ElementNode> transforms = color.sysColor.transforms;
				if (transforms.size() != 0) {
					ImmutableList<GammaCorrection> cf = ImmutableList
							.copyOf(toColorTransforms(transforms));
					result = Color2.fromStyle(
							ISystemColorProvider.SystemColorKey.Stub, cf);
				} else {
					result = Color2
							.fromStyle(ISystemColorProvider.SystemColorKey.Stub);
				}
			}
		} else if (null != color.schemeColor) {
			List<ElementNode> transforms = color.schemeColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2.fromScheme(
						AttributeParser
								.parseThemeColorScheme(color.schemeColor.value),
						cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseThemeColorScheme(color.schemeColor.value));
			}
		} else if (null != color.presetColor) {
			// Resolved by name through parseNamedColor, as in toPaintColor.
			List<ElementNode> transforms = color.presetColor.transforms;
			if (transforms.size() != 0) {
				ImmutableList<GammaCorrection> cf = ImmutableList
						.copyOf(toColorTransforms(transforms));
				result = Color2
						.fromScheme(AttributeParser
								.parseNamedColor(color.presetColor.preset), cf);
			} else {
				result = Color2.fromScheme(AttributeParser
						.parseNamedColor(color.presetColor.preset));
			}
		}
		// Null when the style matrix reference holds no color variant.
		return result;
	}

	/**
	 * Private, so the eagerly created singleton is the only instance.
	 */
	private ColorTransformFactory() {
	}

	/**
	 * Converts color transform elements into color filters; elements of
	 * other kinds are skipped.
	 */
	public static List<GammaCorrection> toColorTransforms(
			List<ElementNode> transforms) {
		// Filters are appended in the same order as the source elements, so the returned list
		// keeps document order. An empty input yields an empty list.
		List<GammaCorrection> colorTransforms = new ArrayList<>();
		// The isInstance tests run top to bottom, and the first matching model class decides the
		// branch. An element matching none of the ten classes adds nothing and is silently
		// skipped.
		for (ElementNode transform : transforms) {
			if (PositiveFixedPercentage.class.isInstance(transform)) {
				PositiveFixedPercentage p = (PositiveFixedPercentage) transform;
				// The context value says which element the percentage came from. Tint, Shade and
				// Alpha map to ColorTint, ColorShade and AlphaSet, with p.value passed unchanged.
				switch (p.context) {
				case Tint:
					colorTransforms.add(new ColorTint(p.value));
					break;
				case Shade:
					colorTransforms.add(new ColorShade(p.value));
					break;
				case Alpha:
					colorTransforms.add(new AlphaSet(p.value));
					break;
				default:
					// A context outside the handled ones throws at once and abandons the whole
					// conversion. No partial filter list reaches the caller.
					throw new RuntimeException(
							"CT_PositiveFixedPercentage shouldn't have type:"
									+ p.context);
				}
			} else if (ComplementTransform.class.isInstance(transform)) {
				ComplementTransform p = (ComplementTransform) transform;
				// Complement carries no value and becomes a HueRotate built with its no-argument
				// constructor.
				switch (p.transform) {
				case Complement:
					colorTransforms.add(new HueRotate());
					break;
				default:
					throw new RuntimeException(
							"ComplementColorFilter shouldn't have type:"
									+ p.transform);
				}
			} else if (InverseTransform.class.isInstance(transform)) {
				InverseTransform p = (InverseTransform) transform;
				switch (p.type) {
				case Inverse:
					// Inverse carries no value and becomes a parameterless Invert filter.
					colorTransforms.add(new Invert());
					break;
				default:
					throw new RuntimeException(
							"InverseColorFilter shouldn't have type:" + p.type);
				}
			} else if (GrayTransform.class.isInstance(transform)) {
				GrayTransform p = (GrayTransform) transform;
				switch (p.context) {
				case Gray:
					// Gray maps to GrayscaleFilter from the color.filter package, a different
					// class from the Grayscale used for gamma elements below.
					colorTransforms.add(new GrayscaleFilter());
					break;
				default:
					throw new RuntimeException(
							"GrayColorFilter shouldn't have type:" + p.context);
				}
			} else if (FixedPercentage.class.isInstance(transform)) {
				FixedPercentage p = (FixedPercentage) transform;
				// A fixed percentage is accepted only with the AlphaOffset context, and its value
				// goes to AlphaOffset unchanged.
				switch (p.context) {
				case AlphaOffset:
					colorTransforms.add(new AlphaOffset(p.value));
					break;
				default:
					throw new RuntimeException(
							"AlphaOffColorFilter shouldn't have type:"
									+ p.context);
				}
			} else if (PositivePercentage.class.isInstance(transform)) {
				PositivePercentage p = (PositivePercentage) transform;
				// AlphaModulation becomes AlphaScale and HueModulation becomes HueMul. Any other
				// kind throws.
				switch (p.transform) {
				case AlphaModulation:
					colorTransforms.add(new AlphaScale(p.value));
					break;
				case HueModulation:
					colorTransforms.add(new HueMul(p.value));
					break;
				default:
					throw new RuntimeException(
							"HueModulationColorFilter shouldn't have type:"
									+ p.transform);
				}
			} else if (PositiveFixedAngle.class.isInstance(transform)) {
				PositiveFixedAngle p = (PositiveFixedAngle) transform;
				// A positive fixed angle is accepted only with the Hue context, and its value goes
				// to HueSet.
				switch (p.context) {
				case Hue:
					colorTransforms.add(new HueSet(p.value));
					break;
				default:
					throw new RuntimeException(
							"HueColorFilter shouldn't have type:" + p.context);
				}
			} else if (Angle.class.isInstance(transform)) {
				// Tested after PositiveFixedAngle, so an element that is a PositiveFixedAngle
				// never reaches this branch even if it is also an Angle.
				Angle p = (Angle) transform;
				switch (p.context) {
				case HueOffset:
					colorTransforms.add(new HueOffset(p.value));
					break;
				default:
					throw new RuntimeException(
							"HueOffsetColorFilter shouldn't have type:"
									+ p.context);
				}
			} else if (Percentage.class.isInstance(transform)) {
				Percentage p = (Percentage) transform;
				// Fifteen contexts follow a fixed pattern for saturation, luminance, red, green
				// and blue. The bare channel name maps to the Set class, the Offset name to the
				// Offset class, and the Modulation name to the Mul class. For example, context
				// RedModulation with value v yields new RedMul(v).
				switch (p.context) {
				case Saturation:
					colorTransforms.add(new SaturationSet(p.value));
					break;
				case SaturationOffset:
					colorTransforms.add(new SaturationOffset(p.value));
					break;
				case SaturationModulation:
					colorTransforms.add(new SaturationMul(p.value));
					break;
				case Luminance:
					colorTransforms.add(new LuminanceSet(p.value));
					break;
				case LuminanceOffset:
					colorTransforms.add(new LuminanceOffset(p.value));
					break;
				case LuminanceModulation:
					colorTransforms.add(new LuminanceMul(p.value));
					break;
				case Red:
					colorTransforms.add(new RedSet(p.value));
					break;
				case RedOffset:
					colorTransforms.add(new RedOffset(p.value));
					break;
				case RedModulation:
					colorTransforms.add(new RedMul(p.value));
					break;
				case Green:
					colorTransforms.add(new GreenSet(p.value));
					break;
				case GreenOffset:
					colorTransforms.add(new GreenOffset(p.value));
					break;
				case GreenModulation:
					colorTransforms.add(new GreenMul(p.value));
					break;
				case Blue:
					colorTransforms.add(new BlueSet(p.value));
					break;
				case BlueOffset:
					colorTransforms.add(new BlueOffset(p.value));
					break;
				case BlueModulation:
					colorTransforms.add(new BlueMul(p.value));
					break;
				default:
					// Any Percentage context outside these fifteen throws, which ends the
					// conversion for the whole color.
					throw new RuntimeException(
							"CT_Percentage shouldn't have type:" + p.context);
				}
			} else if (GammaTransform.class.isInstance(transform)) {
				GammaTransform t = (GammaTransform) transform;
				// Gamma maps to Grayscale through its no-argument constructor and InverseGamma to
				// Grayscale(true). Neither reads a value from the element.
				switch (t.owner) {
				case Gamma:
					colorTransforms.add(new Grayscale());
					break;
				case InverseGamma:
					colorTransforms.add(new Grayscale(true));
					break;
				default:
					throw new RuntimeException(
							"CT_GammaTransform shouldn't have type:"
									+ t.owner);
				}
			}
		}
		// The returned ArrayList is mutable. Each converter above copies it into an ImmutableList
		// before passing it to Color2.
		return colorTransforms;
	}
}
