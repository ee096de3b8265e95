/*
 * Holds a section's layout settings in the reduced form used inside a section-properties change
 * record. The same four revision-id attributes become byte arrays, and createChild builds and
 * stores one node per recognised child element. Unlike SectionProperties it has no header or
 * footer reference lists and no nested change element, so those names are rejected here. Every
 * setting is a single field that stays null until its element is read.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Its fields match SectionProperties by name and type, apart from the two reference lists and the
 * change record.
 */
public class SectionPropertiesBase extends ElementNode {

    /**
     * Section Mark Run Properties Revision ID
     */
    public byte[] rsidRPr;
    /**
     * Section Deletion Revision ID
     */
    public byte[] rsidDel;
    /**
     * Section Addition Revision ID
     */
    public byte[] rsidR;
    /**
     * Section Properties Revision ID
     */
    public byte[] rsidSect;
    /**
     * Footnote Properties
     */
    public FootnoteProperties footnotePr;
    /**
     * Section End note Properties
     */
    public EdnProps endnotePr;
    /**
     * Section Type
     */
    public SectionType sectionType;
    /**
     * Page Dimensions
     */
    public PageSize pageSize;
    /**
     * Page Margins
     */
    public PageMargins pageMargins;
    /**
     * Paper Sources
     */
    public PaperSource paperSource;
    /**
     * Page Borders Specification
     */
    public PageBorders pageBorders;
    /**
     * Line Numbering Settings
     */
    public LineNumbering lineNumbering;
    /**
     * Page Numbering Settings
     */
    public PageNumber pageNumbering;
    /**
     * Column-Based Sections
     */
    public Columns columns;
    /**
     * Form Protection
     */
    public OnOff formProtection;
    /**
     * Vertical Text Alignment on Page
     */
    public VerticalJc verticalAlignment;
    /**
     * Inhibit Endnotes for Section
     */
    public OnOff noEndnote;
    /**
     * Different First Page
     */
    public OnOff titlePage;
    /**
     * Text Flow Direction
     */
    public TextDirection textDirection;
    /**
     * Right to Left Section Layout
     */
    public OnOff bidi;
    /**
     * Gutter on Right
     */
    public OnOff rtlGutter;
    /**
     * Document Grid
     */
    public DocGrid docGrid;
    /**
     * Reference to Print Settings
     */
    public Rel printerSettings;

    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        // Each rsid attribute is optional and is looked up in the WordprocessingML main namespace;
        // absence leaves the field null.
        String v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "rsidRPr");
        if (v != null) {
            // The value is kept as the platform-default-charset bytes of its text, not as a parsed
            // number, so a six-character ASCII value gives six bytes.
            rsidRPr = new String(v).getBytes();
        }

        v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "rsidDel");
        if (v != null) {
            rsidDel = new String(v).getBytes();
        }

        v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "rsidR");
        if (v != null) {
            rsidR = new String(v).getBytes();
        }

        v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "rsidSect");
        if (v != null) {
            rsidSect = new String(v).getBytes();
        }

    }

    /**
     * Uses an exact, case-sensitive name match. Each branch assigns a new node to its field and
     * returns it, so a repeated element overwrites the earlier node.
     */
    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        // The names are all distinct, so each child matches at most one branch, and the branch
        // order does not change the result.
        if ("footnotePr".equals(name)) {
            footnotePr = new FootnoteProperties();
            result = footnotePr;
        } else if ("endnotePr".equals(name)) {
            endnotePr = new EdnProps();
            result = endnotePr;
        } else if ("type".equals(name)) {
            sectionType = new SectionType();
            result = sectionType;
        } else if ("pgSz".equals(name)) {
            pageSize = new PageSize();
            result = pageSize;
        } else if ("pgMar".equals(name)) {
            pageMargins = new PageMargins();
            result = pageMargins;
        } else if ("paperSrc".equals(name)) {
            paperSource = new PaperSource();
            result = paperSource;
        } else if ("pgBorders".equals(name)) {
            pageBorders = new PageBorders();
            result = pageBorders;
        } else if ("lnNumType".equals(name)) {
            lineNumbering = new LineNumbering();
            result = lineNumbering;
        } else if ("pgNumType".equals(name)) {
            pageNumbering = new PageNumber();
            result = pageNumbering;
        } else if ("cols".equals(name)) {
            columns = new Columns();
            result = columns;
        } else if ("formProt".equals(name)) {
            // formProt, noEndnote, titlePg, bidi and rtlGutter share the OnOff type and are told
            // apart only by the field the branch writes.
            formProtection = new OnOff();
            result = formProtection;
        } else if ("vAlign".equals(name)) {
            verticalAlignment = new VerticalJc();
            result = verticalAlignment;
        } else if ("noEndnote".equals(name)) {
            noEndnote = new OnOff();
            result = noEndnote;
        } else if ("titlePg".equals(name)) {
            titlePage = new OnOff();
            result = titlePage;
        } else if ("textDirection".equals(name)) {
            textDirection = new TextDirection();
            result = textDirection;
        } else if ("bidi".equals(name)) {
            bidi = new OnOff();
            result = bidi;
        } else if ("rtlGutter".equals(name)) {
            rtlGutter = new OnOff();
            result = rtlGutter;
        } else if ("docGrid".equals(name)) {
            docGrid = new DocGrid();
            result = docGrid;
        } else if ("printerSettings".equals(name)) {
            // printerSettings is held as a Rel node; whatever it refers to is not resolved here.
            printerSettings = new Rel();
            result = printerSettings;
        } else {
            // headerReference, footerReference and sectPrChange fall through to this branch and
            // throw, as does any unknown name.
            throw new RuntimeException(
                    "Element 'CT_SectPrBase' sholdn't have child element '"
                            + name + "'!");
        }

        return result;
    }
}
