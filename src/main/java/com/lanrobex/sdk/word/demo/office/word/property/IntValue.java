/*
 * Int property value with no setter; isEqualTo matches any IntValue, subclasses included, that
 * holds the same number.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class IntValue
        extends PropertyValue
{
    private static final long serialUid = -8926776458450769262L;

    public static final IntValue DEFAULT = new IntValue(0);

    private int value;

    public static IntValue fromValue(int value)
    {
        // Zero returns the shared DEFAULT and any other number a new instance, so compare values
        // with isEqualTo rather than ==.
        if (value == 0)
        {
            return DEFAULT;
        }

        return new IntValue(value);
    }

    protected IntValue(int value)
    {
        this.value = value;
    }

    @Override
    public boolean isEqualTo(PropertyValue other)
    {
        return (other instanceof IntValue) && value == ((IntValue) other).value;
    }

    public final int getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return "I(" + value + ")";
    }
}
