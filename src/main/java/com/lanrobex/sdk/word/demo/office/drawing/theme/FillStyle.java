/*
 * Holds the values of one parsed fill: a solid colour, gradient stops held as parallel colour and
 * position lists, an angle, and colour-adjustment amounts.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.office.render.Color;

import java.util.Vector;

public class FillStyle 
{
  /**
   * Sentinel that ThemeData puts into shade when a requested fill index is out of range.
   */
  public static final int NONE = -1;
  
  public Color gradient;
  public Color color;
  public boolean rotate;
  public Vector<Color> colors = new Vector<Color>();
  public Vector<Integer> positions = new Vector<Integer>();
  public int angle,shade,tint,lumMod,lumOff,alpha;
  
  /**
   * The scalar fields are copied, but the colors and positions vectors are handed over as the same
   * objects. Adding a stop to the copy therefore changes the original too.
   */
  public FillStyle copy()
  {
    FillStyle ret = new FillStyle();
    ret.gradient = gradient;
    ret.color = color;
    ret.rotate = rotate;
    ret.colors = colors;
    ret.positions = positions;
    ret.angle = angle;
    ret.tint = tint;
    ret.lumMod = lumMod; 
    ret.alpha = alpha;
    ret.lumOff = lumOff;
    ret.shade = shade;
    return ret;
  }
}
