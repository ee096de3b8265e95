/*
 * Holds a color as one int in 0xAARRGGBB layout and unpacks its red, green and blue channels.
 */
package com.lanrobex.office.powerpoint.bytes;

/**
 * Packed ARGB color: 0xAARRGGBB.
 *
 */
public class Color2 {
	int value;

	public Color2(int value, boolean hasAlpha) {
		if (hasAlpha) {
			this.value = value;
		} else {
			// Without alpha the top byte is forced to 0xFF, fully opaque, so 0x123456 becomes
			// 0xFF123456.
			this.value = 0xFF000000 | value;
		}
	}

	public Color2(int red, int green, int blue, int alpha) {
		// Each channel is masked to eight bits before shifting, so a red of 256 contributes 0.
		this.value = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff) << 0x0;
	}

	public int getRed() {
		// A packed value with alpha 0xFF is negative, so >> sign-extends, and the 0xFF mask drops
		// those bits.
		return (getPacked() >> 16) & 0xFF;
	}

	public int getGreen() {
		return (getPacked() >> 8) & 0xFF;
	}

	public int getBlue() {
		return (getPacked() >> 0) & 0xFF;
	}

	public int getPacked() {
		return this.value;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append( "[" ).append( "Red: " ).append( getRed() ).append( " Green: " ).append( getGreen() ).append( " Blue: " ).append( this.getBlue() );
		stringBuilder.append( "]" );
		return stringBuilder.toString();
	}

}
