/*
 * Reads the settings element of a Word document, passing its raw start and end events to the
 * document handler, and turns a clrSchemeMapping child into theme color aliases. enterElement
 * makes the handler the reader's listener. handleElement builds an alias map from the
 * clrSchemeMapping attributes and sets it on the document's theme. exitElement removes the
 * listener, forwards the end event and records the element's span as a TabStop given to
 * addNumbering. All three steps share the weakly held handler and dereference it without a null
 * check, so it must still be reachable while parsing.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.settings;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.ElementTypes;
import com.lanrobex.sdk.word.demo.office.word.property.TabStop;
import com.lanrobex.sdk.word.demo.office.xml.Element2;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SettingsPart extends Element2 {
    /**
     * Null when the constructor got a null handler; the same object supplies the theme and serves
     * as the reader's parser listener.
     */
    protected WeakReference<DocumentHandler> document;

    /**
     * Maps the scheme names that appear as clrSchemeMapping attribute values to the short names
     * the theme uses. For example, light1 maps to lt1 and followedHyperlink to folHlink, while the
     * accent names map to themselves; handleElement drops values not in this table.
     */
    protected HashMap<String, String> schemeNames;

    public SettingsPart(DocumentHandler word) {
        super("settings");
        if (word != null)
            this.document = new WeakReference<>(word);
        this.schemeNames = new HashMap<String, String>();
        this.schemeNames.put("light1", "lt1");
        this.schemeNames.put("dark1", "dk1");
        this.schemeNames.put("light2", "lt2");
        this.schemeNames.put("dark2", "dk2");
        this.schemeNames.put("accent1", "accent1");
        this.schemeNames.put("accent2", "accent2");
        this.schemeNames.put("accent3", "accent3");
        this.schemeNames.put("accent4", "accent4");
        this.schemeNames.put("accent5", "accent5");
        this.schemeNames.put("accent6", "accent6");
        this.schemeNames.put("hyperlink", "hlink");
        this.schemeNames.put("followedHyperlink", "folHlink");
    }

    /**
     * Order matters here. The superclass runs first, then the listener is cleared before the end
     * event is forwarded, and the span is read only after that. IOExceptions from either stage are
     * wrapped in ParseException2.
     */
    @Override
    public void exitElement(XmlContentHandler reader, String fullName) throws SAXException {
        super.exitElement(reader, fullName);
        final XmlContentHandler.ParserListener parser = this.document.get();
        try {
            reader.clearListener();
            parser.onEndElement(fullName);

            try {
                // The length is readCount minus position: with readCount 5000 and position 1200,
                // the TabStop starts at 1200 and spans 3800. The position is narrowed by a cast to
                // int.
                final int streamLen = parser.readCount();
                final int offsetStart = (int) parser.getPosition();
                final TabStop numbering = new TabStop(ElementTypes.fifthKind, offsetStart, streamLen - offsetStart);

                this.document.get().addNumbering(numbering);

            } catch (IOException e) {
                throw new ParseException2(e);
            }

        } catch (IOException ex) {
            throw new ParseException2(ex);
        }
    }

    /**
     * Called for each child of settings. Only clrSchemeMapping is interpreted, and only when
     * getTheme returns a theme; with no theme the mapping is skipped.
     */
    @Override
    public void handleElement(XmlContentHandler reader, String fullName, Attributes attributes) throws SAXException {
        final String name = localName(fullName, reader);
        ThemeData numbering = this.document.get().getTheme();
        if (numbering != null && name.compareTo("clrSchemeMapping") == 0) {
            // A fresh map is built on each call and handed over whole to setColorAliases.
            final HashMap<String, String> colorAliases = new HashMap<String, String>();

            // All twelve attributes follow this pattern, where a missing attribute or a value not
            // in schemeNames leaves the key out. For bg1="light1" the map gets bg1 -> lt1, while
            // an unrecognised t1 value adds no t1 entry.
            String mapping = getAttribute(attributes, "bg1", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("bg1", themeColor);
            }
            mapping = getAttribute(attributes, "t1", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("t1", themeColor);
            }
            mapping = getAttribute(attributes, "bg2", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("bg2", themeColor);
            }
            mapping = getAttribute(attributes, "t2", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("t2", themeColor);
            }
            mapping = getAttribute(attributes, "accent1", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent1", themeColor);
            }
            mapping = getAttribute(attributes, "accent2", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent2", themeColor);
            }
            mapping = getAttribute(attributes, "accent3", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent3", themeColor);
            }
            mapping = getAttribute(attributes, "accent4", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent4", themeColor);
            }
            mapping = getAttribute(attributes, "accent5", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent5", themeColor);
            }
            mapping = getAttribute(attributes, "accent6", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("accent6", themeColor);
            }
            mapping = getAttribute(attributes, "hyperlink", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("hyperlink", themeColor);
            }
            mapping = getAttribute(attributes, "followedHyperlink", reader);
            if (mapping != null) {
                String themeColor = this.schemeNames.get(mapping);
                if (themeColor != null)
                    colorAliases.put("followedHyperlink", themeColor);
            }
            // These four entries are added whatever the attributes said, with fixed targets.
            colorAliases.put("background1", "lt1");
            colorAliases.put("background2", "lt2");
            colorAliases.put("text1", "dk1");
            colorAliases.put("text2", "dk2");
            numbering.setColorAliases(colorAliases);
        }
        // startSubHandler is called for every child element, whether or not it was
        // clrSchemeMapping.
        reader.startSubHandler();
    }

    /**
     * Registers the document handler as the reader's listener and replays the settings start tag
     * to it, so the handler gets the element from its opening event; exitElement removes the
     * registration. An IOException from the listener becomes ParseException2.
     */
    @Override
    public void enterElement(String fullName, Attributes atts, XmlContentHandler reader) throws ParseException2 {
        super.enterElement(fullName, atts, reader);
        try {
            final XmlContentHandler.ParserListener parser = this.document.get();
            reader.setListener(parser);
            parser.onStartElement(fullName, atts);
        } catch (IOException ex) {
            throw new ParseException2(ex);
        }
    }
}
