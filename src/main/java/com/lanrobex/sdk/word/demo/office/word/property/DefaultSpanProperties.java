/*
 * Builds DEFAULTS, a shared IdGroup of integer and boolean defaults plus two BorderValues entries
 * for property ids in the 300 range. It is filled once when the class loads, after
 * PropertyRegistry has recorded the name of each public int constant. Ids 300, 317 and 319 to 324
 * get no default.
 */
package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValues;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyRegistry;

public class DefaultSpanProperties extends IdGroup
{
  public static final int PROP_307 = 307;
	public static final int PROP_300 = 300;
  public static final int PROP_309 = 309;
  public static final int PROP_310 = 310;
  public static final int PROP_311 = 311;
  public static final int PROP_325 = 325;
  public static final int PROP_304 = 304;
  public static final int PROP_305 = 305;
  private static final long serialVersionUID = 1L;
  public static final int PROP_312 = 312;
  public static final int PROP_313 = 313;
  public static final int PROP_317 = 317;
  public static final int PROP_322 = 322;
  public static final int PROP_319 = 319;
  public static final int PROP_314 = 314;
  public static final int PROP_316 = 316;
  public static final int PROP_318 = 318;
  public static final int PROP_323 = 323;
  public static final int PROP_320 = 320;
  public static final int PROP_324 = 324;
  public static final int PROP_321 = 321;
  public static final int PROP_315 = 315;
  public static final int PROP_308 = 308;
  public static final int PROP_306 = 306;
  public static final int PROP_302 = 302;
  public static final int PROP_301 = 301;
  public static final int PROP_303 = 303;
  /**
   * These group ids 319 to 321 and 322 to 324; an int array of this shape is what
   * SpanPropertyResolver.collectProperties takes, and PropertyRegistry skips them because they are
   * not int fields.
   */
  public static final int[] GROUP_319_321 = { PROP_319, PROP_320, PROP_321 };
  public static final int[] GROUP_322_324 =  { PROP_322, PROP_323, PROP_324 };
  public static final DefaultSpanProperties DEFAULTS;
	/**
	 * Although declared after DEFAULTS, this compile-time constant already holds 300; the registry
	 * skips it as non-public.
	 */
	private static final int PROP_300_PRIVATE = 300;

  static
  {
    try {
      PropertyRegistry.registerClass(Class.forName("com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties"));
    }
    catch (ClassNotFoundException ex) {
      ex.printStackTrace();
    }
    DEFAULTS = new DefaultSpanProperties();
    // Each id from 301 to 316 is set once, then 318 and 325; PROP_318 is the only one that starts
    // true.
    DEFAULTS.setProperty(PROP_301, IntValue.fromValue(0));

    DEFAULTS.setProperty(PROP_303, IntValue.fromValue(11906));
    DEFAULTS.setProperty(PROP_302, IntValue.fromValue(16838));
    DEFAULTS.setProperty(PROP_304, IntValue.fromValue(1417));
    DEFAULTS.setProperty(PROP_305, IntValue.fromValue(1417));
    DEFAULTS.setProperty(PROP_306, IntValue.fromValue(1417));
    DEFAULTS.setProperty(PROP_307, IntValue.fromValue(1417));
    DEFAULTS.setProperty(PROP_308, IntValue.fromValue(0));
    DEFAULTS.setProperty(PROP_309, IntValue.fromValue(708));
    DEFAULTS.setProperty(PROP_310, IntValue.fromValue(708));
    DEFAULTS.setProperty(PROP_311, IntValue.fromValue(1));
    DEFAULTS.setProperty(PROP_312, IntValue.fromValue(1));
    DEFAULTS.setProperty(PROP_313, IntValue.fromValue(708));
    DEFAULTS.setProperty(PROP_314, BooleanValue.FALSE_VALUE);
    DEFAULTS.setProperty(PROP_315, BorderValues.NONE);
    DEFAULTS.setProperty(PROP_316, BorderValues.DEFAULT);
    DEFAULTS.setProperty(PROP_318, BooleanValue.TRUE_VALUE);
    DEFAULTS.setProperty(PROP_325, BooleanValue.FALSE_VALUE);
  }
}
