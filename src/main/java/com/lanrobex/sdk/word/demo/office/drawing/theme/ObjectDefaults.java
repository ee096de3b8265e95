/*
 * Wraps the object defaults section; its only child is spDef, which is parsed as a default shape
 * into the shared ThemeData.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;

public class ObjectDefaults extends ChoiceElement 
{
  public ObjectDefaults(ThemeData style)
  {
    super("objectDefaults");
    
    // Just one child rule exists, so any other kind of default under this element has no handler
    // here.
    rules = new ChildRule[]
    {
      new ShapeElement("spDef",new ObjectDefaultShape(style),false)
    };
    
  }
}
