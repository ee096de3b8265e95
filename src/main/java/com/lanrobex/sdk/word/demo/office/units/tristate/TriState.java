/*
 * Three-valued flag that tells an unset value apart from explicit false and true.
 */
package com.lanrobex.sdk.word.demo.office.units.tristate;

public enum TriState
{
  UNSET, FALSE, TRUE
}
