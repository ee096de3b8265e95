/*
 * Parses a default shape definition into one ShapeBase and copies its results into the theme when
 * the element closes. On entry the shape is bound to the theme and to the handler's owner. The
 * properties, body, list-style and style children then fill it, and on exit ThemeData.load reads
 * its title, location and blip fills. The bind must come before the children run, and the load
 * after them.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.drawing.shape2.ShapeBase;
import com.lanrobex.sdk.word.demo.office.drawing.shape2.ShapeHolder;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.xml.dml.TextStyles;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ThemeBuilder;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapeElement;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.ShapePropertiesParser;
import com.lanrobex.sdk.word.demo.office.paragraph.style.BodyAutofitHandler;
import com.lanrobex.sdk.word.demo.office.paragraph.style.ListStyleHandler;

import org.xml.sax.Attributes;

public class ObjectDefaultShape extends ChoiceElement
{
  ThemeData theme;
  /**
   * One ShapeBase per instance, reused for every element this handler parses; its text styles are
   * reset only here in the constructor.
   */
  ShapeBase shapeProperties = new ShapeBase();
  
  public ObjectDefaultShape(ThemeData theme)
  {
    super("sp");

    this.theme = theme;

    TextStyles styles = shapeProperties.getStyles();

    styles.reset();
    
    rules = new ChildRule[]
    {
      new ShapeElement("spPr",new ShapePropertiesParser(shapeProperties)),
      new ShapeElement("bodyPr",new BodyAutofitHandler(styles)),
      new ShapeElement("lstStyle",new ListStyleHandler(styles)),
      new ShapeElement("style",new ThemeBuilder(shapeProperties))
    };
  }
  @Override
  protected void exitElement(XmlContentHandler handler) throws ParseException2
  {
    // Runs before the parent's exit so the theme is populated while this element is still current.
    theme.load(shapeProperties);

    super.exitElement(handler);
  }
  @Override
  public void enterElement(String name,Attributes attributes,XmlContentHandler handler) throws ParseException2
  {
    // The handler's owner must be a ShapeHolder, or this cast throws ClassCastException.
    ShapeHolder shape = (ShapeHolder)handler.getOwner();

    // Binding happens before super.enterElement so the child parsers already see the theme and
    // shape when they start.
    shapeProperties.bind(theme,shape);

    super.enterElement(name,attributes,handler);
  }
}
