/*
 * Lists the numbering formats for auto-numbered text. Each constant pairs a numeral system
 * (lowercase or uppercase letters, Arabic, Roman, circled, double-byte, East Asian, Thai, Hindi
 * and others) with a decoration: parentheses on both sides, a right parenthesis, a period, a minus
 * form, or nothing. The order of the constants fixes their ordinal values.
 */
package com.lanrobex.office.powerpoint.common;

public enum AutoNumberScheme {
	AlphaLowerCaseParenBoth,
	AlphaUpperCaseParenBoth,
	AlphaLowerCaseParenR,
	AlphaUpperCaseParenR,
	AlphaLowerCasePeriod,
	AlphaUpperCasePeriod,
	ArabicParenBoth,
	ArabicParenRight,
	ArabicPeriod,
	ArabicPlain,
	RomanLowerCaseParenBoth,
	RomanUpperCaseParenBoth,
	RomanLowerCaseParenRight,
	RomanUpperCaseParenRight,
	RomanLowerCasePeriod,
	RomanUpperCasePeriod,
	CircleNumberDoubleBytePlain,
	CircleNumberWingdingsBlackPlain,
	CircleNumberWingdingsWhitePlain,
	ArabicDoubleBytePeriod,
	ArabicDoubleBytePlain,
	EastAsianChineseSimplifiedPeriod,
	EastAsianChineseSimplifiedPlain,
	EastAsianChineseTraditionalPeriod,
	EastAsianChineseTraditionalPlain,
	EastAsianJapaneseDoubleBytePeriod,
	EastAsianJapaneseKoreanPlain,
	EastAsianJapaneseKoreanPeriod,
	Arabic1Minus,
	Arabic2Minus,
	Hebrew2Minus,
	ThaiAlphaPeriod,
	ThaiAlphaParenRight,
	ThaiAlphaParenBoth,
	ThaiNumberPeriod,
	ThaiNumberParenRight,
	ThaiNumberParenBoth,
	HindiAlphaPeriod,
	HindiNumberPeriod,
	HindiNumberParenRight,
	HindiAlpha1Period
}
