package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * Indicates the values supported for justification
 */
public class Justification
{
    /**
     * Justification codes, numbered from zero.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
}
