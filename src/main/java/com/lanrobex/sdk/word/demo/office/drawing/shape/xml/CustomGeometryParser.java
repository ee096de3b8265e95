package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TableLayout;
import com.lanrobex.sdk.word.demo.office.drawing.RepeatingRule;
import com.lanrobex.sdk.word.demo.office.geometry.path.PathHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parse a custom geometry: its guides, and its paths as rows of commands in a TableLayout that
 * the shape gets; the largest path size becomes the shape's (custom) geometry size.
 */
public class CustomGeometryParser extends ChoiceElement implements GeometryGuides.GuideListener {
    Vector<String> gdNames = new Vector<String>();
    Vector<String> gdValues = new Vector<String>();
    TableLayout paths = new TableLayout();
    ShapeContext geometry;

    public CustomGeometryParser(ShapeContext geometry) {
        super(null);
        this.geometry = geometry;
        GeometryGuides guides = new GeometryGuides(this);
        rules = new ChildRule[] {
                new ChildRule(-1000, "avLst", new RepeatingRule("gd", guides)),
                new ChildRule(-1000, "gdLst", new RepeatingRule("gd", guides)),
                new ChildRule(-1000, "pathLst", new RepeatingRule("path", new PathHandler(paths)))
            };
    }

    @Override
    public void addGuide(String name, String value) {
        gdNames.add(name);
        gdValues.add(value);
    }

    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        gdNames = new Vector<String>();
        gdValues = new Vector<String>();
        paths.reset();
        super.enterElement(name, attributes, xmlHandler);
    }

    @Override
    protected void exitElement(XmlContentHandler xmlHandler) throws ParseException2 {
        geometry.setChildren(gdNames, gdValues);
        geometry.setTable(paths);
        geometry.setSize(paths.getMaxRows(), paths.getMaxCols());
        super.exitElement(xmlHandler);
    }
}
