/*
 * Builds DEFAULTS, a shared IdGroup of defaults for ids 1100 and up, once when the class loads.
 * The static block assigns the five non-final id holders, registers the names of public final int
 * constants from 1100 upward, and then fills DEFAULTS.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyRegistry;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;

public class DefaultTableProperties extends IdGroup
{
  public static final int ID_1101 = 1101;
  public static final int ID_1100 = 1100;
  public static final int ID_2 = 2;
  public static final int ID_0 = 0;
  public static final int ID_1 = 1;
  public static final int ID_1102 = 1102;
  public static final int ID_1103 = 1103;
  private static final int ID_1100_PRIVATE = 1100;
  private static final long serialVersionUID = 1L;

  // Not final, so registration skips them.
  public static int ID_1104_VALUE = 0;
  public static int ID_1105_VALUE = 0;
  public static int ID_1107_VALUE = 0;
  public static int ID_1108_VALUE = 0;
  public static int ID_1109_VALUE = 0;
  public static final DefaultTableProperties DEFAULTS;

  static
  {
    // These assignments must stay ahead of the setProperty calls below; otherwise all five would
    // still hold 0 and each call would overwrite the entry for id 0.
    ID_1104_VALUE = 1104;
    ID_1105_VALUE = 1105;
    ID_1107_VALUE = 1107;
    ID_1108_VALUE = 1108;
    ID_1109_VALUE = 1109;

    try {
      // With a floor of 1100, ID_0, ID_1 and ID_2 get no name and the private copy is skipped, so
      // only ids 1100 to 1103 are named.
      PropertyRegistry.registerClassFrom(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties"), 1100);
    }
    catch (ClassNotFoundException ex) {
      ex.printStackTrace();
    }
    // ID_1101 is the only public final id left without a default.
    DEFAULTS = new DefaultTableProperties();
    DEFAULTS.setProperty(ID_1100, BooleanValue.TRUE_VALUE);
    DEFAULTS.setProperty(ID_1102, IntValue.DEFAULT);
    DEFAULTS.setProperty(ID_1103, IntValue.fromValue(0));
    DEFAULTS.setProperty(ID_1104_VALUE, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(ID_1105_VALUE, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(ID_1107_VALUE, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1108_VALUE, IntValue.fromValue(0));
    DEFAULTS.setProperty(ID_1109_VALUE, BooleanValue.FALSE_VALUE);
  }
}
