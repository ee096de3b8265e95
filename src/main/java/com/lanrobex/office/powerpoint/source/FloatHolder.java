package com.lanrobex.office.powerpoint.source;

/**
 * A holder for the <code>float</code> primitive type.
 *
 */
public final class FloatHolder {


    /**
     * Mutable, so a method can return a float through its argument.
     */
    public float value;


    /**
     * Provides the textual representation of this <code>FloatHolder</code>.
     *
     * @return the associated <code>float</code> as a <code>String</code>
     */
    public String toString() {
        return String.valueOf(value);
    }


}
