/*
 * Base for color transforms that work on a 0-100000 scale: the helpers move channel bytes onto
 * that scale, remove or apply a power-law gamma of 2.2 and map the result back to bytes.
 * decodeByte and encodeToByte chain these steps in opposite directions, and subclasses implement
 * transform on an int color.
 */
package com.lanrobex.office.color;

/**
 * 表示伽马校正的抽象类
 */
public abstract class GammaCorrection {
	/**
	 * 将 0 到 100000 的值按比例转换为 0 到 255 的颜色值
	 * 
	 * @param gc
	 *            要转换的值
	 * @return 返回转换后的值
	 */
    protected int toByte(final double gc) {
		double clampedGC = gc;
        // The result is rounded to the nearest integer, so 50000 maps to 128 because 127.5 rounds
        // up.
        return (int) Math.round((255 * clampedGC) / 100000);
	}

	/**
	 * 0-255之间的颜色值转换为 0 到 100000 的线性值
	 * 
	 * @param linearValue
	 * @return 0 到 100000 的线性值
	 */
    protected double byteToLinear(final int linearValue) {
		return (100000f * linearValue) / 255.0;
	}

	/**
     * 伽玛编码
	 * 
	 * @param linearValue
	 * @return gamma编码后的值
	 */
    protected double encodeGamma(final double linearValue) {
		// The exponent is the reciprocal of 2.2, so encodeGamma undoes decodeGamma up to
		// floating-point error; e.g. 50000 decodes to about 21764 and encodes back to 50000.
		return Math.pow((linearValue / 100000), 0.45454545454545453) * 100000;
	}

	/**
	 * Gamma解码
	 * 
	 * @param gammaValue
	 * @return Gamma解码
	 */
    protected double decodeGamma(final double gammaValue) {
		return Math.pow((gammaValue / 100000), 2.2) * 100000;
	}

	/**
	 * 字节解码
	 * 
	 * @param gammaValue
	 *            0-255的颜色值
	 * @return gamma解码后的浮点类型
	 */
    protected double decodeByte(final int gammaValue) {
		// A byte first goes to the linear scale and then has gamma removed: 255 gives 100000, and
		// 0 gives 0.
		return decodeGamma(byteToLinear(gammaValue));
	}

	/**
	 * 将0到100000的值装换为0到255的长度
	 * 
	 * @param linearValue
	 *            线性浮点值
	 * @return 转码后的0到255的颜色值
	 */
    protected int encodeToByte(final double linearValue) {
		return toByte(encodeGamma(linearValue));
	}

	/**
	 * 变换RGB
	 * 
	 * @param rgb24
	 *            RGB的值
	 * @return 转换后int值
	 */
	public abstract int transform(int rgb24);
}
