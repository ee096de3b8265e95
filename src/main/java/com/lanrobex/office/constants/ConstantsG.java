/*
 * Declares integer constants 0 to 3, each one greater than the last.
 */
package com.lanrobex.office.constants;

public interface ConstantsG {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
}
