package com.lanrobex.office.render;

/**
 * 颜色对象，以 ARGB 整数保存颜色值
 */
public class Color {

	private final int value;

	/**
	 * 构造函数
	 * 
	 * @param value
	 *            ARGB 颜色值
	 */
	public Color(int value) {
		this.value = value;
	}

	/**
	 * @return ARGB 颜色值
	 */
	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Color && ((Color) obj).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}
}
