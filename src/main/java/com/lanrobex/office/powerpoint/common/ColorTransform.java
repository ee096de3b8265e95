/*
 * Lists kinds of color adjustment: whole-color changes such as tint, shade, complement and gamma,
 * plus set, offset and modulation forms for each channel.
 */
package com.lanrobex.office.powerpoint.common;

public enum ColorTransform {
	Tint,
	Shade,
	Complement,
	Inverse,
	Gray,
	Alpha,
	AlphaOffset,
	AlphaModulation,
	Hue,
	HueOffset,
	HueModulation,
	Saturation,
	SaturationOffset,
	SaturationModulation,
	Luminance,
	LuminanceOffset,
	LuminanceModulation,
	Red,
	RedOffset,
	RedModulation,
	Green,
	GreenOffset,
	GreenModulation,
	Blue,
	BlueOffset,
	BlueModulation,
	Gamma,
	InverseGamma
}
