/*
 * Defines five consecutive integer constants, 0 through 4, with no gaps between values.
 */
package com.lanrobex.office.constants;

public interface ConstantsAd {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
}
