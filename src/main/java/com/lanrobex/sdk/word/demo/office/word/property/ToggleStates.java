/*
 * Names the three int values 0, 1 and 2; nothing else is held.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

public class ToggleStates
{
  public static final int VALUE_2 = 2;
  public static final int VALUE_0 = 0;
  public static final int VALUE_1 = 1;
}
