/*
 * Reads the run fonts element and reports a font for each of four script slots to a
 * RunFontsListener: ascii, hAnsi, eastAsia and complex script. Attributes are read through
 * getAttribute with the content handler. Within each slot, at most one callback fires.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import org.xml.sax.Attributes;

import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

public class RunFontsHandler extends Element2 {
    public interface RunFontsListener {
        void setAsciiTheme(String theme);

        void setCs(String theme);

        void setCsTheme(String theme);

        void setEastAsia(String asia);

        void setEastAsiaTheme(String theme);

        void setAscii(String ascii);

        void setHAnsi(String ascii);

        void setHAnsiTheme(String theme);
    }

    /**
     * Stays null when the package-private constructor is used, so enterElement then needs a
     * listener set by other means.
     */
    protected RunFontsListener listener;

    RunFontsHandler() {
        super("rFonts");
    }

    public RunFontsHandler(final RunFontsListener listener) {
        super("rFonts");
        this.listener = listener;
    }

    @Override
    public void enterElement(final String name, final Attributes attributes, final XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, attributes, handler);
        // a theme font takes precedence over an explicit font name
        final String asciiFont = this.getAttribute(attributes, "ascii", handler);
        final String asciiTheme = this.getAttribute(attributes, "asciiTheme", handler);
        // For example, ascii="Calibri" together with asciiTheme="minorHAnsi" calls only
        // setAsciiTheme("minorHAnsi").
        if (asciiTheme != null) {
            this.listener.setAsciiTheme(asciiTheme);
        } else if (asciiFont != null) {
            this.listener.setAscii(asciiFont);
        }
        // Each slot is decided independently, so a theme in one slot does not suppress a plain
        // font name in another.
        final String hAnsiFont = this.getAttribute(attributes, "hAnsi", handler);
        final String hAnsiTheme = this.getAttribute(attributes, "hAnsiTheme", handler);
        if (hAnsiTheme != null) {
            this.listener.setHAnsiTheme(hAnsiTheme);
        } else if (hAnsiFont != null) {
            this.listener.setHAnsi(hAnsiFont);
        }
        final String eastAsiaFont = this.getAttribute(attributes, "eastAsia", handler);
        final String eastAsiaTheme = this.getAttribute(attributes, "eastAsiaTheme", handler);
        if (eastAsiaTheme != null) {
            this.listener.setEastAsiaTheme(eastAsiaTheme);
        } else if (eastAsiaFont != null) {
            this.listener.setEastAsia(eastAsiaFont);
        }
        final String csFont = this.getAttribute(attributes, "cs", handler);
        // The theme attribute for this slot is looked up under the all-lowercase name cstheme.
        final String csTheme = this.getAttribute(attributes, "cstheme", handler);
        if (csTheme != null) {
            this.listener.setCsTheme(csTheme);
        } else if (csFont != null) {
            this.listener.setCs(csFont);
        }
    }
}
