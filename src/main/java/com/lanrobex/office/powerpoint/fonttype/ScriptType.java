/*
 * Names the script categories: Latin, East Asian, complex script and symbol.
 */
package com.lanrobex.office.powerpoint.fonttype;

public enum ScriptType {
    LATIN,
    EAST_ASIAN,
    COMPLEX_SCRIPT,
    Symbol;

}
