package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.drawing.RepeatingRule;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.dml.tokens.ShapeContext;
import com.lanrobex.sdk.word.demo.office.dml.tokens.TokenCodes;

import org.xml.sax.Attributes;

import java.util.Vector;

/**
 * Parse the preset geometry and its guides.
 *
 */
public class PresetGeometryParser extends ChoiceElement implements GeometryGuides.GuideListener {
    Vector<String> gdNames = new Vector<String>();
    Vector<String> gdValues = new Vector<String>();
    ShapeContext geometry;

    public PresetGeometryParser(ShapeContext geometry) {
        super(null);
        this.geometry = geometry;
        // Each gd child inside avLst is fed through GeometryGuides back into addGuide on this
        // parser.
        rules = new ChildRule[] { new ChildRule(-1000, "avLst", new RepeatingRule("gd", new GeometryGuides(this))) };
    }

    /**
     * Add the guide to lists for consumption by ShapeContext.
     * @param name The guide name.
     * @param value The guide value.
     */
    @Override
    public void addGuide(String name, String value) {
        // Names and values are kept in two parallel lists; index i of each describes the same
        // guide.
        gdNames.add(name);
        gdValues.add(value);
    }

    /**
     * Setup the geometry with the completed guides.
     *
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     *
     */
    @Override
    protected void exitElement(XmlContentHandler xmlHandler)
            throws ParseException2 {
        // Guides are handed over before the parent finishes, when every gd child has been
        // collected; an element with no guides passes two empty lists.
        geometry.setAttributes(gdNames, gdValues);
        super.exitElement(xmlHandler);
    }

    /**
     * Set preset attribute.
     *
     * @param name The tagname.
     * @param attributes The Attributes to scan for prst.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        // Fresh lists per element, so guides from an earlier prstGeom do not carry into this one;
        // the old lists already given to setGuides stay untouched.
        gdNames = new Vector<String>();
        gdValues = new Vector<String>();
        // The prst name is translated into a token code before the children are read.
        int iprst = TokenCodes.lookupCode(getAttribute(attributes, "prst", xmlHandler));
        geometry.setDrawIndex(iprst);
        super.enterElement(name, attributes, xmlHandler);
    }
}
