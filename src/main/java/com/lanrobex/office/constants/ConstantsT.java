/*
 * Declares integer constants 0 to 2; other classes get copies of them at compile time.
 */
package com.lanrobex.office.constants;

public interface ConstantsT {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
