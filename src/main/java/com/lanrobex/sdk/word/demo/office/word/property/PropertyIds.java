/*
 * Integer ids under which properties are stored in property groups. PROP_0 holds a style
 * reference: ParagraphAttributes and PropertyDumper read it to look up a style in the style sheet,
 * with a missing value meaning the default style is used. Declarations are sorted by name as text,
 * not by value.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class PropertyIds {

	/**
	 * Style reference id, read as an IntValue or through getInt with -1 for absent.
	 */
	public static final int	PROP_0		= 0;

	public static final int	PROP_1		= 1;

	public static final int	PROP_10		= 10;

	public static final int	PROP_11		= 11;

	public static final int	PROP_12		= 12;

	public static final int	PROP_13		= 13;

	public static final int	PROP_14		= 14;

	public static final int	PROP_15		= 15;

	public static final int	PROP_16		= 16;

	public static final int	PROP_17		= 17;

	public static final int	PROP_18		= 18;

	public static final int	PROP_19		= 19;

	public static final int	PROP_2		= 2;

	public static final int	PROP_20		= 20;

	public static final int	PROP_21		= 21;

	public static final int	PROP_22		= 22;

	public static final int	PROP_23		= 23;

	public static final int	PROP_24		= 24;

	public static final int	PROP_25		= 25;

	public static final int	PROP_26		= 26;

	public static final int	PROP_27		= 27;

	public static final int	PROP_28		= 28;

	public static final int	PROP_29		= 29;

	public static final int	PROP_3		= 3;

	public static final int	PROP_30		= 30;

	public static final int	PROP_31		= 31;

	public static final int	PROP_32		= 32;

	public static final int	PROP_33		= 33;

	public static final int	PROP_34		= 34;

	public static final int	PROP_35		= 35;

	public static final int	PROP_36		= 36;

	public static final int	PROP_37		= 37;

	public static final int	PROP_38		= 38;

	public static final int	PROP_39		= 39;

	public static final int	PROP_4		= 4;

	public static final int	PROP_40		= 40;

	public static final int	PROP_41		= 41;

	public static final int	PROP_42		= 42;

	public static final int	PROP_43		= 43;

	public static final int	PROP_44		= 44;

	public static final int	PROP_45		= 45;

	public static final int	PROP_46		= 46;

	public static final int	PROP_47		= 47;

	public static final int	PROP_48		= 48;

	public static final int	PROP_49		= 49;

	public static final int	PROP_5		= 5;

	public static final int	PROP_50		= 50;

	public static final int	PROP_51		= 51;

	public static final int	PROP_52		= 52;

	public static final int	PROP_53		= 53;

	public static final int	PROP_54		= 54;

	public static final int	PROP_55		= 55;

	public static final int	PROP_56		= 56;

	public static final int	PROP_57		= 57;

	public static final int	PROP_58		= 58;

	public static final int	PROP_59		= 59;

	public static final int	PROP_6		= 6;

	/**
	 * PROP_60A and PROP_60B share the value 60, so both address the same stored property and
	 * cannot both appear as case labels in one switch.
	 */
	public static final int	PROP_60A	= 60;

	public static final int	PROP_60B	= 60;

	public static final int	PROP_7		= 7;

	public static final int	PROP_8		= 8;

	public static final int	PROP_9		= 9;

	/**
	 * -1 matches the default that callers pass to getInt to mean absent.
	 */
	public static final int	PROP_NONE	= -1;
}
