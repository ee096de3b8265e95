/*
 * Sends the colour, font and format scheme children of a theme to their parsers, all sharing one
 * ThemeData.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ContentElement;
import com.lanrobex.sdk.word.demo.office.xml.dml.shape.FontSchemeHandler;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;

public class ThemeElements extends ContentElement 
{
  public ThemeElements(ThemeData style)
  {
    super("themeElements");
    
    rules = new ChildRule[]
    {
      new ShapeElement("clrScheme",new ColorSchemeElement(style),true),
      new ShapeElement("fontScheme",new FontSchemeHandler(style)),
      new ShapeElement("fmtScheme",new FormatSchemeElement(style),true)
    };    
  }
}
