/*
 * Holds integer constants 0 to 2; interface fields are implicitly static and final.
 */
package com.lanrobex.office.constants;

public interface ConstantsAb {
    public final static int VALUE_0 = 0;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
}
