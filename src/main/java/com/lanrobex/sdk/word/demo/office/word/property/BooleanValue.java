/*
 * Wraps a boolean as a property value. Two shared instances cover both states, and callers reach
 * them through valueOf because the constructor is private.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

/**
 * A PropertyValue representing a true or false value.
 *
 */
public class BooleanValue extends PropertyValue
{
    public static final BooleanValue FALSE_VALUE = new BooleanValue(false);
    public static final BooleanValue TRUE_VALUE = new BooleanValue(true);
    private static final long serialVersionUID = 7179831456054071119L;

    boolean flag;

    /**
     * Returns a shared instance instead of allocating one, so valueOf(true) yields TRUE_VALUE on
     * every call.
     */
    public static BooleanValue valueOf(boolean bool)
    {
        if (!bool)
        {
            return FALSE_VALUE;
        }
        
        return TRUE_VALUE;
    }
    
    private BooleanValue(boolean bool)
    {
        this.flag = bool;
    }

    public boolean isEqualTo(PropertyValue otherValue)
    {
        // Equality depends only on the flag, so null or any other value type gives false.
        return ((otherValue instanceof BooleanValue) && flag == ((BooleanValue)otherValue).flag);
    }

    public boolean getFlag()
    {
        return flag;
    }

    public String toString()
    {
        return (getFlag() ? "TRUE" : "FALSE");
    }
}
