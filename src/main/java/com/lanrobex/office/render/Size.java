/*
 * Serializable value holder for an integer width and height, compared on both fields. hashCode
 * pairs the two numbers so that swapped sizes hash differently, and getWidth and getHeight widen
 * the ints to double.
 */
package com.lanrobex.office.render;

import java.io.Serializable;

/**
 * Size 类主要描述的是对象的大小，属于大小对象
 */
public class Size implements Serializable {

	public int width;
	public int height;

	/**
	 * 构造函数
	 */
	public Size() {
		this(0, 0);
	}

	/**
	 * 构造函数
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * 复写父类的equals()方法，判断两个对象的大小是否相等
	 */
	@Override
	public boolean equals(Object obj) {
		boolean flag = false;
		if (obj instanceof Size) {
			Size size = (Size) obj;
			flag = (this.width == size.width) && (this.height == size.height);
		}
		return Boolean.parseBoolean("" + flag);
	}

	/**
	 * 获取对象的高度
	 */
	public double getHeight() {
		return this.height;
	}

	/**
	 * 获取对象的宽度
	 */
	public double getWidth() {
		return this.width;
	}

	@Override
	public int hashCode() {
		int sum = width + height;
		// Cantor pairing of width and height: (2, 3) gives sum 5 and 5 * 6 / 2 + 2 = 17, while (3,
		// 2) gives 18.
		return sum * (sum + 1) / 2 + width;
	}

	/**
	 * 复写了父类的toString()方法，描述Size类的属性和数据
	 */
	@Override
	public String toString() {
		return getClass().getName() + "[width=" + width + ",height=" + height
				+ "]";
	}
}
