/*
 * Declares three integer constants with the values 0, 1 and 2.
 */
package com.lanrobex.office.constants;

public interface ConstantsR {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
