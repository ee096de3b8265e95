/*
 * Holds the default values for property ids 1000 through 1017 in one shared IdGroup, DEFAULTS,
 * built once when the class loads. The static block first records the name of each public int
 * constant with PropertyRegistry, so getName can map these ids back to field names. It then fills
 * DEFAULTS with width, int, border, colour and boolean values.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyRegistry;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;

public class DefaultCharacterProperties extends IdGroup
{
  public static final int ID_1013 = 1013;
  public static final int ID_1008 = 1008;
  public static final int ID_1004 = 1004;
  public static final int ID_1001 = 1001;
  public static final int ID_1002 = 1002;
  public static final int ID_1011 = 1011;
  public static final int ID_1012 = 1012;
  public static final int ID_1009 = 1009;
  public static final int ID_1005 = 1005;
  public static final int ID_1010 = 1010;
  public static final int ID_1006 = 1006;
  public static final int ID_1017 = 1017;
  public static final int ID_1015 = 1015;
  public static final int ID_1014 = 1014;
  public static final int ID_1016 = 1016;
  public static final int ID_1007 = 1007;
  public static final int ID_1003 = 1003;
  public static final int ID_1000 = 1000;
  /**
   * Private, so PropertyRegistry skips it; only public static final int fields get a name.
   */
  private static final int ID_1000_PRIVATE = 1000;
  private static final long serialVersionUID = 1L;
  public static final DefaultCharacterProperties DEFAULTS;

  static {
    // A failed class lookup is only printed; DEFAULTS is still built below, just without
    // registered names.
    try {
      PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties"));
    }
    catch (ClassNotFoundException ex)
    {
      ex.printStackTrace();
    }
    // Every id from 1000 to 1017 is set below, each exactly once, eighteen in all.
    DEFAULTS = new DefaultCharacterProperties();
    DEFAULTS.setProperty(ID_1000, WidthValue.AUTO_VALUE);
    DEFAULTS.setProperty(ID_1013, IntValue.fromValue(0));
    DEFAULTS.setProperty(ID_1002, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1001, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1003, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1004, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1005, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1006, WidthValue.ZERO_TWIPS);
    DEFAULTS.setProperty(ID_1007, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1008, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1009, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1010, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1011, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1012, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(ID_1014, ColorValue.AUTO_INSTANCE);
    DEFAULTS.setProperty(ID_1015, ColorValue.AUTO_INSTANCE);
    DEFAULTS.setProperty(ID_1016, IntValue.fromValue(0));
    DEFAULTS.setProperty(ID_1017, BooleanValue.FALSE_VALUE);
  }
}
