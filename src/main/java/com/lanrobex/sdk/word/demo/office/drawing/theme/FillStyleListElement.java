/*
 * Sends each fill child of a fill style list to a handler chosen by element name. All six handlers
 * report to the same GradientConsumer, which decides where the resulting FillStyle is stored. The
 * list element itself is given no name; it is reached through the ShapeElement that wraps it.
 */
package com.lanrobex.sdk.word.demo.office.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientDefaultHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientFillHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientNegativeHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientPathHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientTileHandler;

import java.util.HashMap;

public class FillStyleListElement extends Element2
{
  public FillStyleListElement(GradientConsumer callback)
  {
    super(null);

    // Six element names are mapped, each to its own handler. A child under any other name, or in
    // another namespace, finds no entry in this table.
    HashMap<String,ElementProcessor> elements = new HashMap<String,ElementProcessor>();

    elements.put("noFill",new GradientNegativeHandler(callback));
    elements.put("solidFill",new GradientPathHandler(callback));
    elements.put("gradFill",new GradientFillHandler(callback));
    elements.put("blipFill",new GradientHandler(callback));
    elements.put("pattFill",new GradientTileHandler(callback));
    elements.put("grpFill",new GradientDefaultHandler(callback));

    // -1000 is the DrawingML namespace index
    mappings.put(-1000,elements);
  }  
}
