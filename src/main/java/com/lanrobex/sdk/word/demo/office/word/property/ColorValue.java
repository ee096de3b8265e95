/*
 * Holds a color either as an int or as the shared automatic color. For the automatic case, the
 * accessors return all bits set instead of a stored color.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * A color value.
 */
public class ColorValue extends PropertyValue
{
    
    /**
     * Built through the private constructor, so its color field stays zero and auto is true.
     */
    public static final ColorValue AUTO_INSTANCE = new ColorValue(true);
    private static final long serialVersionUID = 8491500895275955180L;

    private int color;
    private boolean auto;

    private ColorValue(boolean auto)
    {
        this.auto = auto;
    }

    public ColorValue(int color)
    {
        this.color = color;
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        if (otherValue instanceof ColorValue)
        {
            // Compares both fields, so AUTO_INSTANCE never equals new ColorValue(0), even though
            // its color is also zero.
            return color == ((ColorValue)otherValue).color && auto == ((ColorValue)otherValue).auto;
        }
        
        return false;
    }

    public int getColor()
    {
        if (!auto)
        {
            return color;
        }
        
        return 0xFFFFFFFF;
    }
    
    public int getRgbValue()
    {
        if (!auto)
        {
            // Masks off the top byte to leave the RGB part. For example, 0x12345678 gives
            // 0x345678.
            return color & 0x00FFFFFF;
        }
        return 0xFFFFFFFF;
    }
    
    public boolean isAuto()
    {
        return auto;
    }

    public String toString()
    {
        if (!auto)
        {
            return "0x"+Integer.toHexString(color);
        }
        
        return "(auto)";
        
    }

}
