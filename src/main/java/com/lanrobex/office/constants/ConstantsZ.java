/*
 * Holds integer constants 0 to 4; because they are compile-time constants, callers inline them.
 */
package com.lanrobex.office.constants;

public interface ConstantsZ {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
}
