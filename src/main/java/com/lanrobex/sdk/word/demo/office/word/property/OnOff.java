package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * A set of toggle values.
 */
public class OnOff
{
    /**
     * Toggle codes, with one meaning on and zero meaning off.
     */
    public static final int ON = 1;
    public static final int OFF = 0;
}
