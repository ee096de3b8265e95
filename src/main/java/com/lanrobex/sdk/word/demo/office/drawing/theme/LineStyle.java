/*
 * Holds one line style's width, cap, join and fill colour. NONE marks a value that was not set.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.office.render.Color;

public class LineStyle 
{
  public static final int NONE = -1, ROUND = 0, MITER = 1;

  /**
   * A new LineStyle starts with all three values at NONE, which is also what ThemeData returns for
   * an unknown index.
   */
  public int width = NONE, cap = NONE, join = NONE;
  
  public Color fill; 
  public LineStyle copy()
  {
    LineStyle ret = new LineStyle();
    
    ret.width = width;
    ret.cap = cap; 
    ret.join = join;
    ret.fill = fill;
    
    return ret;
  }
}
