/*
 * Declares constants 0, 1, 2, 4 and 8; each nonzero value is a single distinct bit.
 */
package com.lanrobex.office.constants;

public interface ConstantsC {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_4 = 4;
    public final static int VALUE_8 = 8;
}
