package com.lanrobex.sdk.word.demo.office.paragraph.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import com.lanrobex.office.render.Color;

/**
 * odstavec
 */
public class ParagraphProperties implements Cloneable {
	
	/**
	 * Alignment codes stored in alignment; -1 there means unset.
	 */
	public static final int alignLeft=0;
	public static final int alignCenter=1;
	public static final int alignRight=2;
	public static final int alignJustify=3;
	public static final short autoNumScheme0 = 0;
	public static final short autoNumScheme1 = 1;
	public static final short autoNumScheme2 = 2;
	public static final short autoNumScheme3 = 3;
	public static final short autoNumScheme4 = 4;
	public static final short autoNumScheme5 = 5;
	public static final short autoNumScheme6 = 6;
	public static final short autoNumScheme7 = 7;
	public static final short autoNumScheme8 = 8;
	public static final short autoNumScheme9 = 9;
	public static final short autoNumScheme10 = 10;
	public static final short autoNumScheme11 = 11;
	public static final short autoNumScheme12 = 12;
	public static final short autoNumScheme13 = 13;
	public static final short autoNumScheme14 = 14;
	public static final short autoNumScheme15 = 15;

	/**
	 * May be null
	 */
	public RunProperties bulletRunProps;
	/**
	 * May be null
	 */
	public Color bulletColor;
	
	/**
	 * Scheme names of buAutoNum, in the order of the autoNumScheme* constants.
	 */
	private static final List<String> autoNumSchemeNames = Arrays.asList("alphaLcPeriod",
			"alphaUcPeriod", "arabicParenR", "arabicPeriod", "romanLcParenBoth", "romanLcParenR",
			"romanLcPeriod", "romanUcPeriod", "alphaLcParenBoth", "alphaLcParenR", "alphaUcParenBoth",
			"alphaUcParenR", "arabicParenBoth", "arabicPlain", "romanUcParenBoth", "romanUcParenR");

	/**
	 * Reads the autoNumScheme* constant of the given scheme name,
	 * 3 (arabicPeriod) when there is none.
	 */
	public static short shortConstantByName(String name) {
		try {
			Field f = ParagraphProperties.class.getField("autoNumScheme" + autoNumSchemeNames.indexOf(name));
			return f.getShort(null);
		} catch (Exception e) {
		}
		// An unknown name gives index -1, which names no field.
		return 3;
	}
	
	public int alignment = -1;
	
	/**
	 * bulletSize
	 * positive for absolute size in points,
	 *     or negative percentage relative to text size
	 */
	public int bulletSize = -1;
	
	/**
	 * bulletType is one of the autoNumScheme* constants
	 * only for bulletKind == 1
	 */
	public short bulletType;
	/**
	 * bulletStartAt
	 * only for bulletKind == 1
	 */
	public int startAt = -1;
	
	/**
	 * bulletChar
	 * only for bulletKind == 2
	 */
	public char bulletChar;
	
	/**
	 * bulletKindEnum is one of these enum values:
	 * 0 ..... none
	 * 1 ..... automatic numbering
	 * 2 ..... char x
	 * 3 ..... blipfill
	 */
	public int bulletKind = -1;
	
	/**
	 * indentation in eighths, may be negative
	 */
	public int indent = -1;
	
	public int level = 0;

	/**
	 * positive: percent of single line spacing
	 * negative: exact spacing in eighths of a point
	 */
	public int lineSpacing = 0;

	/**
	 * in eighths of point
	 */
	public int marginLeft = -1;
	public int marginRight = 0;

	public String typeface;
	/**
	 * Shared instance; changing its public fields changes the defaults seen by every user of it.
	 */
	public static final ParagraphProperties defaultInstance = new ParagraphProperties();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		ParagraphProperties clone = (ParagraphProperties) super.clone();
		
		if (bulletRunProps != null) {
			// Deep copies the bullet run properties so that edits to the clone leave the source
			// alone; bulletColor stays shared.
			clone.bulletRunProps = (RunProperties) bulletRunProps.clone();
		}
		
		return clone;
	}
}
