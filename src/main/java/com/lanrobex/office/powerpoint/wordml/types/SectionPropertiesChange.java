/*
 * Reads a revision record for section settings. The id, author and date attributes describe the
 * change, and a single sectPr child holds the prior settings as a SectionPropertiesBase.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectionPropertiesChange extends ElementNode {

    /**
     * Revision Identifier
     */
    public BigInteger revisionId;
    /**
     * Revision Author
     */
    public String author;
    /**
     * Revision Date
     */
    public Date date;
    /**
     * Previous Section Properties
     */
    public SectionPropertiesBase sectionProperties;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        // id is required. A missing value or one outside the long range makes Long.parseLong throw
        // NumberFormatException, so the BigInteger never holds more than a long.
        revisionId = BigInteger
                .valueOf(Long
                        .parseLong(atts
                                .getValue(
                                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                                        "id")));
        {
            String v = atts
                    .getValue(
                            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                            "author");
            // author is required too, since new String(null) throws NullPointerException when the
            // attribute is absent.
            author = new String(v);
        }

        {
            String v = atts
                    .getValue(
                            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                            "date");
            // date is optional and stays null when absent; parsing is delegated to DateTimeValue.
            if (v != null) {
                date = DateTimeValue.parseDateTime(v);
            }
        }
    }

    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        // A second sectPr replaces the first, and any other child name throws.
        if ("sectPr".equals(name)) {
            sectionProperties = new SectionPropertiesBase();
            result = sectionProperties;
        } else {
            throw new RuntimeException(
                    "Element 'CT_SectPrChange' sholdn't have child element '"
                            + name + "'!");
        }

        return result;
    }
}
