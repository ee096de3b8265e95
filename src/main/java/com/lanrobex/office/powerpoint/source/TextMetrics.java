package com.lanrobex.office.powerpoint.source;

import com.lanrobex.office.powerpoint.common.AutoNumberScheme;
import com.lanrobex.office.powerpoint.model.textstyle.ParagraphLayout;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.view.layout.IndentLevels;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

/**
 * Bullet text and bullet width of a list paragraph. The paint of the render context must already
 * hold the bullet's font (ParagraphLayout.applyToView).
 */
public final class TextMetrics {

	private static final String[] ROMAN_DIGITS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v",
			"iv", "i" };

	private static final int[] ROMAN_VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };

	private TextMetrics() {
	}

	public static float measureBullet(IndentLevels levels, RenderContext context, ParagraphLayout paragraph) {
		return getBulletWidth(levels, context, paragraph);
	}

	public static float getBulletWidth(IndentLevels levels, RenderContext context, ParagraphLayout paragraph) {
		return context.getTextPainter().measureText(getBulletText(levels, paragraph));
	}

	/**
	 * A character bullet gives its character; an auto-numbered bullet gives the number of its level
	 * in the scheme's format; no bullet gives an empty string.
	 */
	public static String getBulletText(IndentLevels levels, ParagraphLayout paragraph) {
		AbstractPropertyValue bullet = paragraph.getBulletStyle();
		if (bullet instanceof AbstractPropertyValue.CharValue) {
			return String.valueOf(((AbstractPropertyValue.CharValue) bullet).getChar());
		}
		if (bullet instanceof AbstractPropertyValue.EnumPropertyValue) {
			AbstractPropertyValue.EnumPropertyValue auto = (AbstractPropertyValue.EnumPropertyValue) bullet;
			int number = auto.getIntValue();
			int level = paragraph.getIndentLevel();
			if (levels != null && levels.levels != null && level < levels.levels.length) {
				number = levels.levels[level];
			}
			return formatNumber(auto.getValue(), number);
		}
		return "";
	}

	private static String formatNumber(AutoNumberScheme scheme, int number) {
		String name = scheme.name();
		String digits;
		if (name.startsWith("Alpha")) {
			digits = toAlpha(number);
		} else if (name.startsWith("Roman")) {
			digits = toRoman(number);
		} else {
			digits = String.valueOf(number);
		}
		if (name.contains("UpperCase")) {
			digits = digits.toUpperCase();
		}
		if (name.endsWith("ParenBoth")) {
			return "(" + digits + ")";
		} else if (name.endsWith("ParenR") || name.endsWith("ParenRight")) {
			return digits + ")";
		} else if (name.endsWith("Period")) {
			return digits + ".";
		}
		return digits;
	}

	private static String toAlpha(int number) {
		StringBuilder sb = new StringBuilder();
		int n = Math.max(number, 1);
		while (n > 0) {
			n--;
			sb.insert(0, (char) ('a' + n % 26));
			n /= 26;
		}
		return sb.toString();
	}

	private static String toRoman(int number) {
		StringBuilder sb = new StringBuilder();
		int n = number;
		for (int i = 0; i < ROMAN_VALUES.length; i++) {
			while (n >= ROMAN_VALUES[i]) {
				sb.append(ROMAN_DIGITS[i]);
				n -= ROMAN_VALUES[i];
			}
		}
		return sb.toString();
	}
}
