/*
 * Parses the format scheme. Fill styles go to the theme through a FillStyleCallback and line
 * styles through LineStyleElement. Both write into the same ThemeData in document order, so their
 * list positions become the indexes that ThemeData.getFillStyle and getLineStyle serve.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;

public class FormatSchemeElement extends ChoiceElement 
{
  public static final int NONE = 1;

  public FormatSchemeElement(ThemeData theme)
  {
    super("fmtScheme");
  
    // The callback is built with flag 1, so every fill parsed here is added to the regular fill
    // list and none to the background list.
    rules = new ChildRule[]
    {
      new ShapeElement("fillStyleLst",new FillStyleListElement(new FillStyleCallback(theme,1)),true),
      new ShapeElement("lnStyleLst",new LineStyleElement(theme),true)
    };  
  }
  /**
   * Adapter that lets the gradient handlers append a finished FillStyle to the theme without
   * knowing which of its two fill lists is the target.
   */
  public static class FillStyleCallback implements GradientConsumer
  {
    ThemeData theme;
    /**
     * Selects the destination list: 0 for background fills, any other value for regular fills.
     */
    int isFillStyle;
    
    public FillStyleCallback(ThemeData theme, int isFillStyle) 
    {
      this.theme = theme;
      
      this.isFillStyle = isFillStyle;
    }
    
    @Override
    public void applyGradient(FillStyle style) 
    {
      // 0 collects background fill styles, anything else regular fill styles
      if (this.isFillStyle == 0) theme.addBgFillStyle(style);
      else theme.addFillStyle(style);
    }
    
    @Override
    public ThemeData getStyle() 
    {
      return theme;
    }    
  }
}
