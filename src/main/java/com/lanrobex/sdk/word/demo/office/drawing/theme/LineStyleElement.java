package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ProcessorMapping;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.LineParser;
import com.lanrobex.sdk.word.demo.office.xml.dml.shape.LineStyleConsumer;

import java.util.HashMap;

/**
 * Routes each ln element of the line style list to a LineParser that appends the result to the
 * theme.
 */
public class LineStyleElement extends ProcessorMapping
{
  public LineStyleElement(ThemeData theme)
  {
    super(null);

    LineStyleCallback callback = new LineStyleCallback(theme);
    
    HashMap<String,ElementProcessor> elements = new HashMap<String,ElementProcessor>();

    elements.put("ln",new LineParser(callback));

    // -1000 is the DrawingML namespace index
    processors.put(-1000,elements);
  }
  public static class LineStyleCallback implements LineStyleConsumer
  {
    ThemeData theme; 
    
    public LineStyleCallback(ThemeData theme) 
    {
      this.theme = theme;
    }
    @Override
    public void apply(LineStyle style) 
    {
      // Appended in order, so the index used by getLineStyle is the position of the ln element in
      // the list.
      theme.addLineStyle(style);
    }
    
    @Override
    public ThemeData getTheme() 
    {
      return theme;
    }    
  }

}
