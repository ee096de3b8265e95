/*
 * Static integer conversions between document units: eighths of a point, points, twips (a
 * twentieth of a point), EMUs (12700 per point, 635 per twip) and inches. Several of them round to
 * nearest by adding half the divisor before dividing, while others truncate. The string helpers
 * format a value as one decimal place with a unit suffix, and one shared default DisplayMetrics
 * instance is exposed.
 */
package com.lanrobex.sdk.word.demo.office.units;

import android.util.DisplayMetrics;

public class Units {

	public static int eighthsToPoints(int i) {
		return i / 8;
	}

	public static int eighthsToWholePoints(int points) {
		return points * 72 / 576;
	}

	public static int emuToEighths(int emu) {
		// The long product keeps 2 * emu from overflowing; one eighth of a point is 1587.5 EMU,
		// hence the doubled numerator over 3175, and the result is truncated.
		return (int) (2L * emu / 3175L);
	}

	public static int emuToPoints(int emu) {
		return (emu + 12700 / 2) / 12700;
	}

	public static int emuToTwips(int emu) {
		return (emu + 635 / 2) / 635;
	}

	public static int emuFromTwips(int points) {
		return points * 635;
	}

	public static int fractionToTwips(int numerator, int denominator) {
		final long round = denominator / 2;
		// Rounds half up for positive inputs, for example 1/3 gives (1440 + 1) / 3 = 480.
		return (int) ((1440L * numerator + round) / denominator);
	}

	public static int pointsToEighths(int points) {
		return points * 576 / 72;
	}

	public static int pointsToTwips(int points) {
		return points * 20;
	}

	public static int scaledConversion(final int value) {
		return (value * 27 / 125);
	}

	public static int twipsToInches(int twips) {
		return (twips + 1440 / 2) / 1440;
	}

	/**
	 * Converts a value given in 60000ths to 16.16 fixed point, rounded.
	 */
	public static int angleToFixedPoint(int angle) {
		// Shifting a long avoids overflow for large angles; for example 5400000 gives (5400000 <<
		// 16 + 30000) / 60000 = 5898240, which is 90 << 16.
		return (int) (((((long) angle) << 16) + 30000L) / (60000L));
	}

	public static int roundTwentieths(int twips) {
		return (twips + 20 / 2) / 20;
	}

	public static int roundTenths(int twips) {
		return (twips + 10 / 2) / 10;
	}

	public static String halfTwipsToString(int halfTwips) {
		// Halves the value, rounding away from zero, then prints tens and units as a decimal; for
		// example 25 becomes 13 and prints "1.3pt".
		final int roundTwips = (halfTwips >= 0) ? ((halfTwips + 1) / 2) : ((halfTwips - 1) / 2);
		return String.valueOf(roundTwips / 10) + '.' + String.valueOf(Math.abs(roundTwips) % 10) + "pt";
	}

	public static String halfPointsToText(int halfPoints) {
		// The low bit supplies the half: 7 prints "3.5pt".
		return String.valueOf(halfPoints >> 1) + '.' + String.valueOf((halfPoints & 1) * 5) + "pt";
	}

	public static String eighthPointsToString(int eighthPoints) {
		// Converts to tenths with rounding by adding 4, half of 8; for example 12 gives (120 + 4)
		// / 8 = 15 and prints "1.5pt".
		final int t = (eighthPoints >= 0) ? ((eighthPoints * 10 + 4) / 8) : ((eighthPoints * 10 - 4) / 8);
		return String.valueOf(t / 10) + '.' + String.valueOf(Math.abs(t) % 10) + "pt";

	}

	public static String twentiethsToString(int twentiethPoints) {
		final int t = (twentiethPoints >= 0) ? ((twentiethPoints + 1) / 2) : ((twentiethPoints - 1) / 2);
		return String.valueOf(t / 10) + '.' + String.valueOf(Math.abs(t) % 10) + "pt";
	}

	public static String percentToString(int percent) {
		// Divides by 5 with rounding into tenths; for example 250 gives (2500 + 25) / 50 = 50 and
		// prints "5.0%".
		final int t = (percent >= 0) ? ((percent * 10 + 25) / 50) : ((percent * 10 - 25) / 50);
		return String.valueOf(t / 10) + '.' + String.valueOf(Math.abs(t) % 10) + "%";
	}

	/**
	 * One instance, reset to defaults once when the class loads; getMetrics hands out this same
	 * object, so any change a caller makes is seen by every other caller.
	 */
	private static DisplayMetrics metrics = new DisplayMetrics();
	static {
		metrics.setToDefaults();
	}

	public static DisplayMetrics getMetrics() {
		return metrics;
	}
}
