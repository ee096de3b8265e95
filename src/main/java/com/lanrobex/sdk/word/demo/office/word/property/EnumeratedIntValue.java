package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * An IntValue that also carries a second, 8-bit value.
 */

public class EnumeratedIntValue extends IntValue
{
    public static final int NONE        = 0x00;
    
    public static final int RIGHT       = 0x01;
    public static final int LEFT        = 0x02;
    public static final int CENTER      = 0x03;
    
    public static final int TOP         = 0x04;
    public static final int BOTTOM      = 0x05;
    
    public static final int JUSTIFY     = 0x06;
    public static final int AUTO        = 0x07;

    private static final long serialVersionUID = -7921719704802836341L;
    
    private int value8;

    /**
     * Create a property value storing both values.
     * @param value     The value
     * @param value8    The 8-bit value
     */
    public EnumeratedIntValue(int value, int value8)
    {
        super(value);
        this.value8 = value8;
    }

    @Override
    public boolean isEqualTo(PropertyValue value)
    {
        // Only another EnumeratedIntValue can match; a plain IntValue with the same number
        // compares unequal.
        if ( value instanceof EnumeratedIntValue ) {
            // Both the inherited value and value8 must match for equality.
            return super.isEqualTo((IntValue) value) && value8 == ((EnumeratedIntValue)value).value8;
        }
        return false;
    }

    /**
     * Get the 8-bit value.
     */
    public int getValue8()
    {
        return value8;
    }

}
