/*
 * Builds DEFAULTS, the shared last-resort values that PropertyResolver.getStyleOrDefault returns
 * when neither a style chain nor the style sheet's run properties supply an id. It is filled once
 * when the class loads, after PropertyRegistry has recorded the public int constants by name.
 * SpanPropertyResolver reads many of these ids and casts the results to concrete value types, so
 * each default's value class matters. For example, 104 and 105 feed the measurer's italic and bold
 * flags, and 107 is the size it scales by density.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DimensionValue;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyRegistry;

public class DefaultParagraphProperties extends IdGroup
{
  public static final int ID_110 = 110;
  public static final int ID_111 = 111;
  public static final int ID_107 = 107;
  public static final int ID_127 = 127;
  public static final int ID_126 = 126;
  public static final int ID_114 = 114;
  public static final int ID_115 = 115;
  public static final int ID_130 = 130;
  public static final int ID_128 = 128;
  public static final int ID_106 = 106;
  public static final int ID_113 = 113;
  public static final int ID_132 = 132;
  public static final int ID_133 = 133;
  public static final int ID_134 = 134;
  public static final int ID_135 = 135;
  public static final int ID_136 = 136;
  public static final int ID_137 = 137;
  public static final int ID_138 = 138;
  public static final int ID_139 = 139;
  /**
   * Private, so the registry skips it; id 100 is still named through the public ID_100.
   */
  private static final int ID_100_PRIVATE = 100;
  private static final long serialVersionUID = 1L;
  public static final int ID_109 = 109;
  public static final int ID_112 = 112;
  public static final int ID_105 = 105;
  public static final int ID_120 = 120;
  public static final int ID_101 = 101;
  public static final int ID_129 = 129;
  public static final int ID_117 = 117;
  public static final int ID_108 = 108;
  public static final int ID_131 = 131;
  public static final int ID_102 = 102;
  public static final int ID_124 = 124;
  public static final int ID_100 = 100;
  public static final int ID_125 = 125;
  public static final int ID_103 = 103;
  public static final int ID_116 = 116;
  public static final int ID_119 = 119;
  public static final int ID_121 = 121;
  public static final int ID_122 = 122;
  public static final int ID_104 = 104;
  public static final int ID_123 = 123;
  public static final DefaultParagraphProperties DEFAULTS;

  static
  {
    try
    {
      PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties"));
    }
    catch (ClassNotFoundException ex) {
      ex.printStackTrace();
    }
    // Only part of the id range is set: 101 to 103, 113, 121, 122, 124, 125 and 132 to 139 have no
    // default, so getStyleOrDefault can return null for them, which getShadingColor allows for
    // with id 113.
    DEFAULTS = new DefaultParagraphProperties();
    DEFAULTS.setProperty(100, IntValue.fromValue(0));
    DEFAULTS.setProperty(104, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(105, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(106, IntValue.fromValue(0));
    DEFAULTS.setProperty(107, IntValue.fromValue(24));
    // As 32-bit ints, -16777216 is 0xFF000000 and -1 is 0xFFFFFFFF; getColor and getFontColor each
    // use one of 108 and 109 as the inverted fallback for the other when that one is auto.
    DEFAULTS.setProperty(108, new ColorValue(-16777216));
    DEFAULTS.setProperty(109, new ColorValue(-1));
    DEFAULTS.setProperty(110, new ColorValue(-16777216));
    DEFAULTS.setProperty(111, IntValue.fromValue(0));
    DEFAULTS.setProperty(112, IntValue.fromValue(0));
    DEFAULTS.setProperty(114, IntValue.fromValue(0));
    DEFAULTS.setProperty(115, IntValue.fromValue(0));
    DEFAULTS.setProperty(116, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(117, IntValue.fromValue(0));
    DEFAULTS.setProperty(119, DimensionValue.NONE);
    DEFAULTS.setProperty(120, BorderValue.NONE_BORDER);
    DEFAULTS.setProperty(123, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(126, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(127, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(128, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(129, IntValue.fromValue(100));
    DEFAULTS.setProperty(130, IntValue.fromValue(0));
    DEFAULTS.setProperty(131, BooleanValue.FALSE_VALUE);
  }
}
