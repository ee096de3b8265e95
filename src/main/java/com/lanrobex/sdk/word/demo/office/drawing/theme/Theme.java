/*
 * Root handler for a theme part: sends themeElements and objectDefaults to their parsers, which
 * all write into the same ThemeData passed in.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ContentElement;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;

public class Theme extends ContentElement 
{
  protected ThemeElements themeElements;
  protected boolean hasObjectDefaults;
  
  public Theme(ThemeData style)
  {
    super("theme");
    
    // Both children receive the same ThemeData, so colours, fonts, styles and defaults all end up
    // in one object.
    rules = new ChildRule[]
    {
      new ShapeElement("themeElements",new ThemeElements(style),true),
      new ShapeElement("objectDefaults",new ObjectDefaults(style),false)
    };
  }  
}
