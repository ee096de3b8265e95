/*
 * Holds constants 0 to 3; changing one requires recompiling the classes that use it.
 */
package com.lanrobex.office.constants;

public interface ConstantsH {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
}
