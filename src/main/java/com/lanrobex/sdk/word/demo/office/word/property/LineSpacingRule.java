/*
 * Integer codes for line spacing rules: auto, exact, at least.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class LineSpacingRule
{
	public static final int RULE_EXACT = 1;
	public static final int RULE_AUTO = 0;
	public static final int RULE_AT_LEAST = 2;
}
