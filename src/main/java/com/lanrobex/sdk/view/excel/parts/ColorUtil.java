/*
 * Integer colour arithmetic on packed 0xAARRGGBB values, with hue, lightness and saturation each
 * scaled to 0..255 instead of degrees or fractions. rgbToHsl and hslToRgb convert between the two
 * forms, and hslToRgb builds each channel through hueToChannel. adjustBrightness and lightenColor
 * convert a colour to HSL, change its lightness or saturation and rebuild it, and hslToRgb always
 * forces alpha to 0xff.
 */
package com.lanrobex.sdk.view.excel.parts;

public class ColorUtil {
	protected static int max(int a, int b) {
		return a > b ? a : b;
	}

	protected static int min(int a, int b) {
		return a < b ? a : b;
	}

	public static int max3(int a, int b, int c) {
		return a <= b ? (b <= c ? c : b) : (a <= c ? c : a);
	}

	/**
	 * Packs hue into bits 16-23, lightness into 8-15 and saturation into 0-7, and ignores the
	 * alpha byte; each division adds half its divisor so it rounds. Example: pure red 0xff0000
	 * gives max 255, min 0, l 127, s (255*255+127)/255 = 255 and dg = db = 42, so h is 0 and the
	 * result is 0x007fff.
	 */
	public static int rgbToHsl(int color) {
		int r = (color & 0x00ff0000) >> 16;
		int g = (color & 0x0000ff00) >> 8;
		int b = (color & 0x000000ff);

		int max = max(max(r, g), b);
		int min = min(min(r, g), b);
		int h = 0;
		int s = 0;
		int l = (max + min) / 2;

		if (max != min) {
			if (l <= 127) {
				s = ((max - min) * 255 + (max + min) / 2) / (max + min);
			} else {
				s = ((max - min) * 255 + (510 - max - min) / 2)
						/ (510 - max - min);
			}

			int dr = ((max - r) * 42 + (max - min) / 2) / (max - min);
			int dg = ((max - g) * 42 + (max - min) / 2) / (max - min);
			int db = ((max - b) * 42 + (max - min) / 2) / (max - min);

			if (r == max) {
				h = db - dg;
			} else if (g == max) {
				h = 85 + dr - db;
			} else {
				h = 170 + dg - dr;
			}

			if (h < 0) {
				h += 255;
			}
			if (h > 255) {
				h -= 255;
			}
		}

		return (h << 16) | (l << 8) | s;
	}

	/**
	 * Takes the 0..255 components rgbToHsl produces, unpacked; temp2 and temp1 are the upper and
	 * lower bounds that hueToChannel interpolates between, and red is sampled 85 ahead of green
	 * and blue 85 behind it.
	 */
	public static int hslToRgb(int hue, int lum, int sat) {
		int r, g, b;
		if (sat == 0) {
			r = g = b = lum;
		} else {
			int temp2;
			if (lum > 127) {
				temp2 = lum + sat - (lum * sat + 127) / 255;
			} else {
				temp2 = (lum * (sat + 255) + 127) / 255;
			}
			int temp1 = lum * 2 - temp2;

			hue += 85;
			r = hueToChannel(temp1, temp2, hue);
			g = hueToChannel(temp1, temp2, hue - 85);
			b = hueToChannel(temp1, temp2, hue - 85 - 85);
		}
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}

	/**
	 * Hue 0..41 ramps from lum1 up to lum2, 42..126 gives lum2, 127..169 ramps back down, and 170
	 * and above gives lum1. It wraps by 255 only once, which covers the -85..340 range hslToRgb
	 * passes for hues 0..255.
	 */
	protected static int hueToChannel(int lum1, int lum2, int hue) {
		if (hue < 0) {
			hue += 255;
		}
		if (hue > 255) {
			hue -= 255;
		}
		if (hue < 42) {
			lum1 += ((lum2 - lum1) * hue + 21) / 42;
		} else if (hue < 127) {
			lum1 = lum2;
		} else if (hue < 170) {
			lum1 += ((lum2 - lum1) * (170 - hue) + 21) / 42;
		}
		return lum1;
	}
	
	/**
	 * A channel dominates when it is at least 1.5 times each of the others under integer division,
	 * so b 150 beats r 100 but not r 101.
	 */
	protected static boolean isBlueDominant(int r, int g, int b) {
		return b >= r * 150 / 100 && b >= g * 150 / 100;
	}

	protected static boolean isGreenDominant(int r, int g, int b) {
		return g >= r * 150 / 100 && g >= b * 150 / 100;
	}

	protected static boolean isRedDominant(int r, int g, int b) {
		return r >= g * 150 / 100 && r >= b * 150 / 100;
	}

	/**
	 * A positive percentage moves lightness toward 255 by that fraction, and a negative one scales
	 * it toward 0, keeping hue and saturation. Example: l 100 with 0.5 gives 50 + 127.5 = 177, and
	 * with -0.5 it gives 50. Zero returns the input untouched, alpha included.
	 */
	public static int adjustBrightness(double percentage,int color) {
		if (0!=percentage) {
			int hsl = ColorUtil.rgbToHsl(color);
			int h = (hsl & 0x00ff0000) >> 16;
			int l = (hsl & 0x0000ff00) >> 8;
			int s = (hsl & 0x000000ff);
			int l1;
			if (percentage>=0) {
				l1=(int) (l*(1-percentage)+(255-255*(1-percentage)));
			}
			else {
				l1=(int) (l*(1+percentage));//assume percentage here is negative
			}
			if (l1>255) {
				l1=255;
			}
			if (l1<0) {
				l1=0;
			}			
			color = ColorUtil.hslToRgb(h, l1, s);
		}
		return color;
	}

	/**
	 * Boosts a green that lies between red and blue by 30%, so r 200, g 100, b 50 gets g 130. It
	 * then raises saturation and, by dominant channel, applies the hue, saturation and lightness
	 * tweaks below. The result is always opaque.
	 */
	public static int lightenColor(int color) {
		int r = (color & 0x00ff0000) >> 16;
		int g = (color & 0x0000ff00) >> 8;
		int b = (color & 0x000000ff);

		int r1 = r;
		int g1 = g;
		int b1 = b;

		// boost green when it lies between red and blue
		if (g1 <= r1 && g1 >= b1) {
			g1 = g1 * 130 / 100;
			if (g1 > 255) {
				g1 = 255;
			}
		}

		// Rebuild the opaque color from the possibly boosted channels.
		color = 0xff000000 | (r1 << 16) | (g1 << 8) | b1;
		int hsl = ColorUtil.rgbToHsl(color);
		int h = (hsl & 0x00ff0000) >> 16;
		int l = (hsl & 0x0000ff00) >> 8;
		int s = (hsl & 0x000000ff) + 1;

		// The +1 above keeps zero saturation from staying zero. s*80 reaches the 255 cap for any s
		// of 4 or more, so only s of 1, 2 or 3 yields 80, 160 or 240.
		if (s <= 180) {
			s *= 80;
			if (s > 255) {
				s = 255;
			}
			color = ColorUtil.hslToRgb(h, l, s);

			r = (color & 0x00ff0000) >> 16;
			g = (color & 0x0000ff00) >> 8;
			b = (color & 0x000000ff);

			hsl = ColorUtil.rgbToHsl(color);
			h = (hsl & 0x00ff0000) >> 16;
			l = (hsl & 0x0000ff00) >> 8;
			s = (hsl & 0x000000ff);

			if (isGreenDominant(r, g, b)) {
				// 22, 200, 22
				h = h * 89 / 100;
				l = l * 96 / 100;
				l = l * 90 / 100;
				s = s * 40 / 100;
				color = ColorUtil.hslToRgb(h, l, s);
			} else if (isRedDominant(r, g, b)) {
				// 200, 22, 22
				h = h * 118 / 100;
				if (h > 255) {
					h = 255;
				}
				s = s * 60 / 100;
				l = l * 167 / 100;
				if (l > 230) {
					l = 230;
				}
				l = l * 90 / 100;
				color = ColorUtil.hslToRgb(h, l, s);
			} else if (isBlueDominant(r, g, b)) {
				// 22, 22, 200
				h = h * 92 / 100;
				s = s * 42 / 100;
				l = l * 90 / 100;
				color = ColorUtil.hslToRgb(h, l, s);
			}
		}
		return color;
	}
}
