package com.lanrobex.office.powerpoint.view.format;

import java.text.DecimalFormat;

/**
 * Formats axis values with the number format code of the chart (c:numFmt); "General" and codes
 * that are not decimal patterns use the default format.
 */
public class NumberFormatter {

	private static final String GENERAL = "General";

	private final DecimalFormat format;

	private NumberFormatter(DecimalFormat format) {
		this.format = format;
	}

	public static NumberFormatter createDefault() {
		return new NumberFormatter(new DecimalFormat("0.##########"));
	}

	public static NumberFormatter fromPattern(String pattern) {
		if (pattern == null || pattern.length() == 0 || GENERAL.equalsIgnoreCase(pattern)) {
			return createDefault();
		}
		try {
			return new NumberFormatter(new DecimalFormat(pattern));
		} catch (IllegalArgumentException e) {
			return createDefault();
		}
	}

	public String format(double value) {
		return format.format(value);
	}
}
