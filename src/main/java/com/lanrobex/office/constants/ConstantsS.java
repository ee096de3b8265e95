/*
 * Holds integer constants 0 through 2, each named after its own value.
 */
package com.lanrobex.office.constants;

public interface ConstantsS {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
