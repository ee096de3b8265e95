/*
 * Parses a line style list by sending each "ln" child to a LineParser. The LineParser reports
 * through LineStyleCallback, which appends each style to the theme in order.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.LineParser;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.LineStyleTarget;

import java.util.HashMap;

public class LineStyleElement extends Element2
{
  public LineStyleElement(ThemeData theme)
  {
    super(null);

    // One callback is shared by every "ln" child, so all lines of the list go to the same theme.
    LineStyleCallback callback = new LineStyleCallback(theme);
    
    HashMap<String,ElementProcessor> elements = new HashMap<String,ElementProcessor>();

    elements.put("ln",new LineParser(callback));

    // -1000 is the DrawingML namespace index
    mappings.put(-1000,elements);
  }
  /**
   * Bridges the LineParser to ThemeData; order of arrival sets each style's index.
   */
  public static class LineStyleCallback implements LineStyleTarget
  {
    ThemeData theme; 
    
    public LineStyleCallback(ThemeData theme) 
    {
      this.theme = theme;
    }
    @Override
    public void addLineStyle(LineStyle style) 
    {
      theme.addLineStyle(style);
    }
    
    @Override
    public ThemeData getStyle() 
    {
      return theme;
    }    
  }

}
