package com.lanrobex.office.render;

import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.office.color.HSL;
import com.lanrobex.office.color.RGB;

/**
 * 颜色与色调、饱和度、亮度分量之间的转换，分量取值范围为 0 到 255
 */
public class ColorUtils {

	/**
	 * @return 色调、饱和度、亮度三个分量
	 */
	public static int[] toComponents(Color color) {
		int value = color.getValue();
		HSL hsl = ColorConverter.rgbToHsl(new RGB((value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF));
		return new int[] { Math.round(hsl.getHue() * 255 / 360f), Math.round(hsl.getSaturation()),
				Math.round(hsl.getLuminance()) };
	}

	/**
	 * @param components
	 *            色调、饱和度、亮度三个分量
	 * @return 不透明的颜色
	 */
	public static Color fromComponents(int[] components) {
		HSL hsl = new HSL(components[0] * 360f / 255, components[1], components[2]);
		RGB rgb = ColorConverter.hslToRgb(hsl);
		return new Color(0xFF000000 | (rgb.red << 16) | (rgb.green << 8) | rgb.blue);
	}
}
