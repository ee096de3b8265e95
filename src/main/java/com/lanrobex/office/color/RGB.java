package com.lanrobex.office.color;

/**
 * 表示RGB颜色模型，红、绿、蓝三个分量的取值范围为 0 到 255
 */
public class RGB {
	public int red;// 红色值
	public int green;// 绿色值
	public int blue;// 蓝色值

	/**
	 * 构造函数，创建一个 RGB 颜色
	 * 
	 * @param red
	 *            红色值
	 * @param green
	 *            绿色值
	 * @param blue
	 *            蓝色值
	 */
	public RGB(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
