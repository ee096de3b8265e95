/*
 * Holds constants 0 to 2, which the compiler copies into every class that uses them.
 */
package com.lanrobex.office.constants;

public interface ConstantsAe {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
