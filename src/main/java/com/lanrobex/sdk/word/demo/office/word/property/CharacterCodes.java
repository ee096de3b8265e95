/*
 * Holds int code points for a few control and Latin characters as named constants. The class has
 * no behavior.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class CharacterCodes
{
    public static final int CHAR_SOH = 0x01;
    public static final int CHAR_STX = 0x02;

    /**
     * NULL_CHAR is zero, which is the same value an unset int field holds.
     */
    public static final int NULL_CHAR = 0x0000;
    
    public static final int UNDEFINED_81 = 0x0081;
    public static final int EURO_SIGN = 0x0080;
    public static final int SINGLE_LOW_QUOTE = 0x0082;
    public static final int DAGGER = 0x0086;
    public static final int MODIFIER_CIRCUMFLEX = 0x0088;
    public static final int INVERTED_EXCLAMATION = 0x00A1;
    public static final int CENT_SIGN = 0x00A2;
    public static final int POUND_SIGN = 0x00A3;
    public static final int SUPERSCRIPT_TWO = 0x00B2;
    public static final int PLUS_MINUS = 0x00B1;
    public static final int MASCULINE_ORDINAL = 0x00BA;
    /**
     * LATIN_M at 0x4D lies in the ASCII range, unlike the other letter constants, which are all
     * 0xCC or above.
     */
    public static final int LATIN_M = 0x004D;
    public static final int LATIN_THORN = 0x00DE;
    public static final int LATIN_Y_DIERESIS = 0x00FF;
    public static final int LATIN_I_CIRCUMFLEX = 0x00EE;
    public static final int LATIN_I_GRAVE = 0x00CC;
}
