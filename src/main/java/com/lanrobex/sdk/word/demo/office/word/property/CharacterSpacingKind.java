/*
 * Names three spacing kinds as consecutive int codes starting at zero.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class CharacterSpacingKind
{
    public static final int NORMAL = 0;
    public static final int CONDENSED = 1;
    public static final int EXPANDED = 2;
}
