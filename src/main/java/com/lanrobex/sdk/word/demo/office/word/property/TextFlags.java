/*
 * Reads text effect flags as single bits of the int held by IntValue. Each isX method masks one
 * bit and reports whether it is set, so any combination can be tested independently.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/*
 * Text effect flags stored as bits of an int value. Each flag can be set
 * independently of the others.
 */
public class TextFlags extends IntValue
{
    private static final long serialVersionUID = -8004863165717423944L;
    /**
     * DEFAULT2 holds 0, so every flag test on it returns false.
     */
    public static final TextFlags DEFAULT2 = new TextFlags(0);
    
    /**
     * The constructor is protected, so only subclasses and code in this package can create other
     * values.
     */
    protected TextFlags(int value)
    {
        super(value);
    }

    public boolean isHidden()
    {
        return ( ( getValue() & 32 ) != 0 );
    }

    public boolean isOutline()
    {
        return ( ( getValue() & 128 ) != 0 );
    }

    public boolean isEmboss()
    {
        return ( ( getValue() & 16 ) != 0 );
    }

    public boolean isImprint()
    {
        return ( ( getValue() & 64 ) != 0 );
    }

    public boolean isShadow()
    {
        return ( ( getValue() & 512 ) != 0 );
    }

    public boolean isSmallCaps()
    {
        return ( ( getValue() & 2048 ) != 0 );
    }

    public boolean isCaps()
    {
        return ( ( getValue() & 256 ) != 0 );
    }

    public boolean isStrike()
    {
        return ( ( getValue() & 1024 ) != 0 );
    }

    public boolean isDoubleStrike()
    {
        return ( ( getValue() & 8 ) != 0 );
    }

    public boolean isUnderline()
    {
        return ( ( getValue() & 4 ) != 0 );

    }

    public boolean isItalic()
    {
        return ( ( getValue() & 2 ) != 0 );
    }

    /**
     * Bit values run from 1 for bold up to 2048 for small caps. For example, a value of 5 (1 + 4)
     * makes isBold and isUnderline return true and isItalic return false.
     */
    public boolean isBold()
    {
        return ( ( getValue() & 1 ) != 0 );
    }
}
