/*
 * Converts colors between RGB and an HSL form whose hue is in degrees 0-360 and whose saturation
 * and luminance use the same 0-255 scale as the channels. rgbToHsl takes luminance from the
 * midpoint of the largest and smallest channel and hue from which channel is largest. hslToRgb
 * builds high and low levels from luminance and saturation, and hueToChannel places each channel
 * on a piecewise-linear hue ramp. Both conversions return null for null input.
 */
package com.lanrobex.office.color;

/**
 * 转换颜色格式 用来转换HSL类型与RGB类型的颜色
 */
public class ColorConverter {
	/**
	 * 将RGB的颜色转换为HSL类型的颜色
	 * 
	 * @param rgb
	 *            rgb的颜色参数
	 * @return 返回转换后的HSL类型的颜色，品色，饱和度与亮度
	 */
	public static HSL rgbToHsl(RGB rgb) {
		HSL hsl = null;
		if (rgb != null) {
			float red = rgb.red;// 红色值
			float green = rgb.green;// 绿色值
			float blue = rgb.blue;// 蓝色值
			float hue = 0;// 色调
			float saturation = 0;// 饱和度
			float luminance = 0;// 亮度
			// red, green, blue in the range of 0-255.
			float min = Math.min(red, Math.min(blue, green));
			float max = Math.max(red, Math.max(blue, green));
			float diff = max - min;

			// Example: red 255, green 0, blue 0 gives max 255, min 0, luminance 127.5 and diff
			// 255.
			luminance = (max + min) / 2;
			if (diff == 0) {
				// 没有色调和饱和度,灰色
				saturation = 0;
				hue = 0;
			} else {
				// For that red, luminance 127.5 takes this branch and gives saturation 256 * 255 /
				// 255 = 256, which the later check lowers to 255.
				if (luminance < 128) {
					saturation = 256 * diff / (max + min);
				} else {
					saturation = 256 * diff / (512 - max - min);
				}
				// Each delta is 60 * (max - channel) / diff + 180, so the channel equal to max
				// gets 180; for pure red dGreen and dBlue are both 240, and hue = 240 - 240 = 0.
				float dRed = (((max - red) * 360 / 6) + (diff * 360 / 2))
						/ diff;
				float dGreen = (((max - green) * 360 / 6) + (diff * 360 / 2))
						/ diff;
				float dBlue = (((max - blue) * 360 / 6) + (diff * 360 / 2))
						/ diff;

				if (red == max) {
					hue = dBlue - dGreen;
				} else if (green == max) {
					hue = 120 + dRed - dBlue;
				} else if (blue == max) {
					hue = 240 + dGreen - dRed;
				}

				// Adding 120 or 240 to the delta difference can leave 0-360, so a single wrap
				// brings hue back into range.
				if (hue < 0)
					hue += 360;
				if (hue >= 360)
					hue -= 360;

				if (luminance >= 256)
					luminance = 255;
				if (saturation >= 256)
					saturation = 255;

			}
			hsl = new HSL(hue, saturation, luminance);
		}
		return hsl;
	}

	/**
	 * 将HSL的颜色转换为RGB类型的颜色
	 * 
	 * @param hsl
	 *            hsl类型的颜色参数
	 * @return 返回转换后的RGB类型的颜色
	 */
	public static RGB hslToRgb(HSL hsl) {
		RGB rgb = null;
		if (hsl != null) {
			float red = 0;// 红色值
			float green = 0;// 绿色值
			float blue = 0;// 蓝色值
			float hue = 0;// 色调
			float saturation = 0;// 饱和度
			float luminance = 0;// 亮度
			float high = 0;// 最高的亮度
			float low = 0;// 最低的亮度

			hue = hsl.getHue();
			saturation = hsl.getSaturation();
			luminance = hsl.getLuminance();

			// h in the range of 0-360. s, l in the range of 0-255.
			if (saturation == 0) {
				// Zero saturation is grey: all three channels take the luminance value.
				red = blue = green = luminance;
			} else {
				if (luminance < 128) {
					// high is the top of the ramp; for luminance 127.5 and saturation 255 it is
					// 127.5 * 511 / 256, about 254.5, which the check below raises to 255.
					high = luminance * (256 + saturation) / 256;
				} else {
					high = luminance + saturation
							- luminance * saturation / 256;
				}

				if (high > 255)
					high = Math.round(high);
				if (high > 254)
					high = 255;

				// low mirrors high around luminance, so high 255 with luminance 127.5 gives low 0;
				// red then reads the ramp at hue + 120 and blue at hue - 120, turning hue 0 back
				// into (255, 0, 0).
				low = 2 * luminance - high;
				red = hueToChannel(low, high, hue + 120);
				green = hueToChannel(low, high, hue);
				blue = hueToChannel(low, high, hue - 120);
			}
			// Each channel is kept within 0-255 before it is rounded to an int.
			if (red < 0)
				red = 0;
			if (red > 255)
				red = 255;
			if (green < 0)
				green = 0;
			if (green > 255)
				green = 255;
			if (blue < 0)
				blue = 0;
			if (blue > 255)
				blue = 255;
			rgb = new RGB(Math.round(red), Math.round(green), Math.round(blue));
		}
		return rgb;
	}

	/**
	 * 根据色调角度计算颜色通道的值
	 * 
	 * @param l
	 *            低位
	 * @param h
	 *            高位
	 * @param a
	 *            角度
	 * @return 通道颜色
	 */
	public static float hueToChannel(float l, float h, float a) {
		// The angle is wrapped only once, which covers hue ± 120 for hues in 0-360. The ramp rises
		// from l to h over 0-60 degrees, holds h until 180, falls back to l over 180-240 and stays
		// at l up to 360; e.g. angle 30 with l 0 and h 255 gives 127.5.
		float angle = a;
		float color = 0;
		if (angle < 0)
			angle += 360;
		else if (angle >= 360)
			angle -= 360;

		if (angle < 60) {
			color = l + (angle * (h - l) / 60);
		} else if (angle < 180) {
			color = h;
		} else if (angle < 240) {
			color = l + ((240 - angle) * (h - l) / 60);
		} else {
			color = l;
		}
		return color;
	}
}
