/*
 * Holds one color as hue, saturation and luminance and clamps every value on the way in: hue to
 * 0-360, and saturation and luminance to 0-255, the scales ColorConverter uses. The three-argument
 * constructor goes through the same setters, so its values always respect those ranges, and the
 * no-argument form leaves all three at zero.
 */
package com.lanrobex.office.color;

/**
 * 表示HSL颜色模型，描述了颜色的色调，饱和度与亮度
 */
public class HSL {
	private float hue = 0;// 色调
	private float saturation = 0;// 饱和度
	private float luminance = 0;// 亮度

	/**
     * 默认的构造函数
	 */
	public HSL() {
	}

	/**
     * 构造函数，创建一个 HSL 颜色
	 * 
	 * @param hue
     *            表示颜色的色调
	 * @param saturation
     *            饱和度值
	 * @param luminance
     *            亮度值
	 */
	public HSL(float hue, float saturation, float luminance) {
		setHue(hue);
		setSaturation(saturation);
		setLuminance(luminance);
	}

	/**
     * 获取当前 HSL 颜色的色调
     * 
     * @return 角度在 0 到 360 范围内的浮点类型的色调
	 */
	public float getHue() {
		return hue;
	}

	/**
     * 设置当前 HSL 颜色的色调
     * 
     * @param newHue
     *            新的色调
	 */
	public void setHue(float newHue) {
		// Out-of-range hues are clamped rather than wrapped around the circle, so -30 is stored as
		// 0, not 330, and 400 is stored as 360.
		if (newHue < 0) {
			hue = 0;
		} else {
			if (newHue > 360) {
				hue = 360;
			} else {
				hue = newHue;
			}
		}
	}

	/**
     * 获取当前 HSL 颜色的饱和度值
     * 
     * @return 颜色的饱和度值
	 */
	public float getSaturation() {
		return saturation;
	}

	/**
     * 设置当前 HSL 颜色的饱和度值
     * 
     * @param newSaturation
     *            新的饱和度值
	 */
	public void setSaturation(float newSaturation) {
		// Example: 300 is stored as 255 and -5 as 0.
		if (newSaturation < 0) {
			saturation = 0;
		} else {
			if (newSaturation > 255) {
				saturation = 255;
			} else {
				saturation = newSaturation;
			}
		}

	}

	/**
     * 获取当前 HSL 颜色的亮度值
     * 
     * @return 颜色的亮度值
	 */
	public float getLuminance() {
		return luminance;
	}

	/**
     * 设置当前 HSL 颜色的亮度值
     * 
     * @param newLuminance
     *            新的亮度值
	 */
	public void setLuminance(float newLuminance) {
		// Luminance follows the same 0-255 clamp as saturation.
		if (newLuminance < 0) {
			luminance = 0;
		} else {
			if (newLuminance > 255) {
				luminance = 255;
			} else {
				luminance = newLuminance;
			}
		}
	}

	/**
     * 重写toString() 方法，显示该 HSL 颜色的色调，饱和度与亮度
	 */
	@Override
	public String toString() {
		return "HSL {" + hue + ", " + saturation + ", " + luminance + "}";
	}

}
