/*
 * Names three line spacing rules as int codes zero to two.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class LineSpacingRule2
{
    public static final int RULE_AUTO = 0x0;
    public static final int RULE_AT_LEAST = 0x1;
    public static final int RULE_EXACT = 0x2;
}
