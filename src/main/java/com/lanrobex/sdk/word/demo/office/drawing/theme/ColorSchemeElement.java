/*
 * Parses a theme's colour scheme element and stores each colour in the shared ThemeData. Each of
 * the twelve named child slots hands its parsed colour back through setColor, which writes it
 * under the slot name. Reads through getColor go to ThemeData.getColor, so they also see any
 * colour aliases set there.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;
import com.lanrobex.sdk.word.demo.office.xml.dml.handlers.ColorElement;

public class ColorSchemeElement extends ChoiceElement implements ColorElement.ColorSchemeHandler
{
  /**
   * Shared store that every slot writes into and getColor reads from; it must be non-null before
   * the first colour is parsed.
   */
  ThemeData theme;  
  public ColorSchemeElement(ThemeData theme)
  {
    super("clrScheme");
    
    this.theme = theme;
    
    // Each child gets its own ColorElement bound back to this element, so a colour parsed under any
    // slot name lands in the theme via setColor.
    rules = new ChildRule[]
    {
      new ShapeElement("dk1",new ColorElement(this)),
      new ShapeElement("lt1",new ColorElement(this)),
      new ShapeElement("dk2",new ColorElement(this)),
      new ShapeElement("lt2",new ColorElement(this)),
      
      new ShapeElement("accent1",new ColorElement(this)),
      new ShapeElement("accent2",new ColorElement(this)),
      new ShapeElement("accent3",new ColorElement(this)),
      new ShapeElement("accent4",new ColorElement(this)),
      new ShapeElement("accent5",new ColorElement(this)),
      new ShapeElement("accent6",new ColorElement(this)),
      
      new ShapeElement("hlink",new ColorElement(this)),
      new ShapeElement("folHlink",new ColorElement(this))
    };    
  }
  /**
   * Called by each slot's ColorElement with the slot name as id, such as "accent3", so the theme
   * holds one entry per slot. A repeated slot overwrites the earlier entry.
   */
  @Override
  public void setColor(String id, Color value)
  {
    this.theme.putColor(id,value);
  }
  /**
   * Delegates to the theme, so an aliased name resolves to its target slot before the lookup, and
   * an unknown id yields null.
   */
  @Override
  public Color getColor(String id)
  {
    return this.theme.getColor(id);
  }  
  @Override
  public ThemeData getStyle() 
  {
    return theme;
  }  
}
