/*
 * Stores everything parsed from a theme: named colours with optional aliases, major and minor
 * fonts, fill, background fill and line style lists, and values loaded from a default shape. The
 * element handlers write into it as they parse. Readers look items up by index or name, and an
 * index out of range returns a new default object instead of throwing.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.office.render.Color;
import com.lanrobex.office.render.ColorUtils;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.paragraph.style.ParagraphProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ThemeData 
{
  protected String name,majorFont,minorFont;
  protected Color background;
  protected Vector<FillStyle> fillStyles = new Vector<FillStyle>();
  protected Map<String,Color> colors = new HashMap<String,Color>();
  /**
   * Null until set; when present, getColor passes each key through it once before the lookup.
   */
  protected Map<String,String> colorAliases;
  
  protected Vector<FillStyle> bgFillStyles = new Vector<FillStyle>();
  
  protected Vector<LineStyle> lineStyles = new Vector<LineStyle>();
  
  private ParagraphProperties[] blipFills;
  
  public void addFillStyle(FillStyle fill)
  {
    fillStyles.add(fill);
  }
  public void putColor(String key,Color color)
  {
    colors.put(key,color);
  }
  public void addBgFillStyle(FillStyle fill)
  {
    bgFillStyles.add(fill);
  }
  public void addLineStyle(LineStyle line)
  {
    lineStyles.add(line);
  }
  /**
   * Example: with three fills stored, index 3 or -1 returns a new FillStyle whose shade is NONE,
   * so callers can spot a miss; a stored style is returned as the same object, not a copy.
   */
  public FillStyle getFillStyle(int idx)
  {
    FillStyle ret; 
    
    if (idx>=0 && idx<fillStyles.size()) 
    {
      ret = fillStyles.elementAt(idx);
    }
    else
    {
      ret = new FillStyle();
      ret.shade = FillStyle.NONE;
    }
    return ret;
  }
  /**
   * Aliasing goes one level only: a key that maps to a name is looked up under that name, and keys
   * with no alias pass through unchanged.
   */
  public Color getColor(String key) 
  {
    if (colorAliases!=null)
    {
      String find = colorAliases.get(key);
      if (find!=null) key = find;
    }
    
    return colors.get(key);
  }
  /**
   * An unknown ref returns new Color(0), not null. Only the component at index 2 is adjusted.
   */
  public Color getShadedColor(String ref, int shade, int tint) 
  {
    Color ret = new Color(0);
    Color color = getColor(ref);
    
    if (color!=null)
    {      
      // Example: shade 128 on a component of 200 gives 200*128/255 = 100 after integer division; a
      // shade of 255 or more keeps the colour unchanged.
      if (shade<255)
      {
        int[] rgb = ColorUtils.toComponents(color);
        
        rgb[2] = (rgb[2]*shade)/255;
        
        ret = ColorUtils.fromComponents(rgb);
      } 
      else ret = color;
      
      // This branch starts again from the unadjusted colour, so when tint is positive its result
      // replaces the shaded one. Example: tint 64 on 200 gives 200 + 55*191/255 = 200 + 41 = 241.
      if (tint>0)
      {
        int[] rgb = ColorUtils.toComponents(color);
        
        rgb[2] = rgb[2]+((255-rgb[2])*(255-tint)/255);
        
        ret = ColorUtils.fromComponents(rgb);
      }
    }
    return ret;
  }
  public String getName() 
  {
    return name;
  }
  public Color getBackground() 
  {
    return background;
  }
  /**
   * Returns a new array on each call, so callers can reorder it without touching the stored one;
   * the elements themselves are shared. Null stays null.
   */
  public ParagraphProperties[] getBlipFills()
  {
    ParagraphProperties[] ret = null;
    
    if (blipFills!=null)
    {
      ret = new ParagraphProperties[blipFills.length];
      
      System.arraycopy(blipFills,0,ret,0,ret.length);
    }
    return ret;
  }
  public FillStyle getBgFillStyle(int idx) 
  {
    FillStyle ret; 
    
    if (idx>=0 && idx<bgFillStyles.size()) 
    {
      ret = bgFillStyles.elementAt(idx);
    }
    else
    {
      ret = new FillStyle();
      ret.shade = FillStyle.NONE;
    }
    return ret;
  }
  /**
   * Matches on prefix only: a name beginning "minor" or "major" returns that font, and anything
   * else, or null, returns null.
   */
  public String getFont(String typeface) 
  {
    String ret = null;
    
    if (typeface!=null)
    {
      if (typeface.startsWith("minor")) ret = minorFont;
      else if (typeface.startsWith("major")) ret = majorFont;
    }
    
    return ret;
  }
  /**
   * Example: an unknown index returns a new LineStyle with width, cap and join all NONE; a stored
   * style is returned as the same object.
   */
  public LineStyle getLineStyle(int idx) 
  {
    LineStyle ret = null;
    
    if (idx>=0 && idx<lineStyles.size())
    {
      ret = lineStyles.elementAt(idx);
    }
    else
    {
      ret = new LineStyle();
    } 
    return ret;
  }
  public String getMajorFont()
  {
    return majorFont;
  }
  public String getMinorFont()
  {
    return minorFont;
  }
  public void setColorAliases(Map<String,String> set)
  {
    colorAliases = set;
  }
  /**
   * Keeps the caller's array as given, unlike getBlipFills, which hands out a copy.
   */
  public void setBlipFills(ParagraphProperties[] fills)
  {
    this.blipFills = fills;
  }
  public void setMajorFont(String name)
  {
    this.majorFont = name;
  }
  public void setMinorFont(String name)
  {
    this.minorFont = name;
  }
  /**
   * Called when the default shape element closes; it overwrites name, background and blipFills
   * each time, so the last shape parsed wins.
   */
  public void load(ShapeContext shape)
  {
    name = shape.getTitle();
    background = shape.getLocation();
    
    blipFills = shape.getStyle().getBlipFills();
  }
}
