/*
 * Declares integer constants 0 to 2 as fields of an interface.
 */
package com.lanrobex.office.constants;

public interface ConstantsA2 {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
