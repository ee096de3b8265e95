/*
 * Public holders for one number in four widths, plus its type.
 */
package com.lanrobex.office.powerpoint.util.convert;

public class VariantValue {
    public int intValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    Class valueType;
}
