package com.lanrobex.sdk.word.demo.office.drawing.shape.xml;

import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.LineStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.LineStyleTarget;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientFillHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientNegativeHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientPathHandler;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientTileHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse an entire DrawingML line style element.
 *
 * Maps onto the tag a:ln and its child tags.
 */
public class LineParser extends ChoiceElement
        implements GradientConsumer {

    LineStyle line;
    LineStyleTarget owner;

    /**
     *
     * Create a LineParser.
     *
     * @param owner The owner that receives the line style.
     *
     */

    public LineParser(LineStyleTarget owner) {
        super(-1000, null);
        this.owner = owner;
        rules = new ChildRule[] {
                new ChildRule(-1000, "noFill", new GradientNegativeHandler(this)),
                new ChildRule(-1000, "solidFill", new GradientPathHandler(this)),
                new ChildRule(-1000, "gradFill", new GradientFillHandler(this)),
                new ChildRule(-1000, "pattFill", new GradientTileHandler(this))
            };
    }

    /**
     * Apply a parsed fill to the line: a shade of -1 turns it off,
     * otherwise the fill's color becomes the line color.
     *
     */
    @Override
    public void applyGradient(FillStyle aFill) {
        // Every fill first sets a width of 1; a shade of -1 (noFill) then switches the line off
        // with width 0.
        line.width = 1;
        if (aFill.shade == -1) {
            line.width = 0;
        }
        // Later checks override earlier ones: a non-empty color list wins over the gradient, which
        // wins over the shade-0 assignment.
        if (aFill.shade == 0) {
            line.fill = aFill.gradient;
        }
        if (aFill.gradient != null) {
            line.fill = aFill.gradient;
        }
        if (aFill.colors != null) {
            if (aFill.colors.size() > 0) {
                // Only the first color of the list is used as the line color.
                line.fill = aFill.colors.elementAt(0);
            }
        }
    }

    /**
     * Assign the dash value to the line cap.
     *
     * @param xmlHandler The XML handler for attribute lookup.
     * @param attributes The Attributes containing a dash definition.
     *
     */
    private void parseDash(XmlContentHandler xmlHandler, Attributes attributes) {
        String val = getAttribute(attributes, "val", xmlHandler);
        if (val != null) {
            // Each dash name maps to a fixed cap code; an unknown name leaves cap unchanged.
            // dashDot and sysDashDot share code 3.
            if (val.equals("solid")) line.cap = 0;
            if (val.equals("dot")) line.cap = 2;
            if (val.equals("dash")) line.cap = 6;
            if (val.equals("lgDash")) line.cap = 7;
            if (val.equals("dashDot")) line.cap = 3;
            if (val.equals("lgDashDot")) line.cap = 9;
            if (val.equals("sysDash")) line.cap = 1;
            if (val.equals("sysDot")) line.cap = 5;
            if (val.equals("sysDashDot"))
                line.cap = 3;
            if (val.equals("sysDashDotDot"))
                line.cap = 4;
        }
    }

    /**
     * Return the owner's theme.
     *
     * @return The owner's theme.
     */
    @Override
    public ThemeData getStyle() {
        return owner.getStyle();
    }

    @Override
    public void handleElement(XmlContentHandler xmlHandler, String uri,
                              Attributes attributes) throws SAXException {
        // prstDash has no child rule, so it is intercepted by local name here before normal child
        // handling.
        if (localName(uri, xmlHandler).compareTo("prstDash") == 0) {
            parseDash(xmlHandler, attributes);
        }
        super.handleElement(xmlHandler, uri, attributes);
    }

    /**
     * When the line is done, hand it to the owner.
     *
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     *
     */
    @Override
    protected void exitElement(XmlContentHandler xmlHandler)
            throws ParseException2 {
        // The line is passed on even if no fill child appeared, so it keeps whatever width and
        // fill startElement left it with.
        owner.addLineStyle(line);
        super.exitElement(xmlHandler);
    }

    /**
     * Create a new line element and read its w attribute.
     *
     * @param name The tagname.
     * @param attributes The Attributes for the line elements.
     * @param xmlHandler The handler for this XML parser.
     * @throws ParseException2
     *
     */
    @Override
    public void enterElement(String name, Attributes attributes, XmlContentHandler xmlHandler)
            throws ParseException2 {
        // A new LineStyle for every ln element, so styles already given to the owner are never
        // changed by later lines.
        line = new LineStyle();
        String w = getAttribute(attributes, "w", xmlHandler);
        if (w != null) {
            // The w attribute is stored in the join field as given, without unit conversion; a
            // non-integer value throws NumberFormatException.
            int iw = Integer.parseInt(w);
            line.join = iw;
        }
        super.enterElement(name, attributes, xmlHandler);
    }
}
