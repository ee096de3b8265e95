/*
 * Declares constants 0, 1, 2 and 7; the values 3 to 6 are absent.
 */
package com.lanrobex.office.constants;

public interface ConstantsL {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_7 = 7;
}
