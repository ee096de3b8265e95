/*
 * Declares ten integer constants: a run from 0 to 7, then 17 and 18.
 */
package com.lanrobex.office.constants;

public interface ConstantsD {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
    public final static int VALUE_5 = 5;
    public final static int VALUE_6 = 6;
    public final static int VALUE_7 = 7;
    /**
     * Values 8 to 16 are not declared here.
     */
    public final static int VALUE_17 = 17;
    public final static int VALUE_18 = 18;
}
