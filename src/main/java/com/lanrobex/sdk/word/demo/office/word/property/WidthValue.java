/*
 * Holds a width as a type code plus an int amount, with shared instances for automatic, zero-twips
 * and nil widths. Two values are equal only when both the type and the amount match.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class WidthValue extends PropertyValue
{
    /**
     * The type codes run from 0 to 3. toString treats any code other than 0, 1 and 2 as AUTO.
     */
    public static final int TYPE_NIL    = 0x00;
    public static final int TYPE_PROMILS   = 0x01;
    public static final int TYPE_TWIPS  = 0x02;
    public static final int TYPE_AUTO   = 0x03;
    
    private static final long serialVersionUID = 1660986461778957333L;

    /**
     * AUTO_VALUE and ZERO_TWIPS both carry 0 but differ in type, so isEqualTo between them returns
     * false.
     */
    public static final WidthValue AUTO_VALUE = new WidthValue(TYPE_AUTO, 0);
    public static final WidthValue ZERO_TWIPS = new WidthValue(TYPE_TWIPS, 0);
    public static final WidthValue NIL_VALUE = new WidthValue(TYPE_NIL, 0);
    
    private int type;
    private int value;
    
    public WidthValue(int type, int value) {
        super();
        this.type = type;
        this.value = value;
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        if ( otherValue instanceof WidthValue )
            return type == ( (WidthValue)otherValue ).type && value == ( (WidthValue)otherValue ).value;
            
        return false;
    }
    
    public final int getType()
    {
        return type;
    }
    
    public final int getValue()
    {
        return value;
    }
    
    /**
     * For example, new WidthValue(2, 1440) prints as "Width: TWIPS value 1440". A type of 7 falls
     * to the default branch and prints as AUTO.
     */
    public String toString()
    {
        switch (type)
        {
            case TYPE_NIL:
                return "Width: NIL value " + value;
            case TYPE_PROMILS:
                return "Width: PROMILS value " + value;                
            case TYPE_TWIPS:
                return "Width: TWIPS value " + value;
            default:
                return "Width: AUTO value " + value;
        }
    }
}
