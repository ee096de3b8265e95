/*
 * Gathers a section's layout settings as its XML element is read. readAttributes turns the four
 * revision-id attributes into byte arrays, and createChild builds one node per recognised child
 * element, stores it and returns it for the caller to populate. Header and footer references are
 * collected in lists, while every other setting lives in a single field that stays null until its
 * element appears. A nested sectPrChange element brings in a SectionPropertiesChange, which in
 * turn holds the earlier settings as a SectionPropertiesBase.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * headerReferences and footerReferences start as empty lists; every other child field starts null.
 */
public class SectionProperties extends ElementNode {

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
     * Section Level Endnote Properties
     */
    public EdnProps endnotePr;
    /**
     * Sections Header Reference Collection
     */
    public List<HeaderFooterReference> headerReferences = new ArrayList<HeaderFooterReference>();
    /**
     * Sections Footer Reference Collection
     */
    public List<HeaderFooterReference> footerReferences = new ArrayList<HeaderFooterReference>();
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
     * Column - Based Sections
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
    /**
     * Revision Information for Section Properties
     */
    public SectionPropertiesChange sectionPropertiesChange;

    /**
     * Each revision id is optional and is read from the WordprocessingML main namespace; a missing
     * one leaves its field null.
     */
    @Override
    public void readAttributes(Attributes atts) throws SAXException {
        String v = atts.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "rsidRPr");
        if (v != null) {
            // getBytes encodes the attribute's characters with the platform default charset rather
            // than parsing them as a number, so an eight-character ASCII value becomes an
            // eight-element array of character codes.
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
     * Compares the local name exactly. Each branch creates the node, records it in its field or
     * list and returns the same object, so later filling shows through that field.
     */
    @Override
    public ElementNode createChild(String name) {
        ElementNode result;
        // Both reference kinds use HeaderFooterReference and differ only by the list they join;
        // repeats accumulate in document order.
        if ("headerReference".equals(name)) {
            result = new HeaderFooterReference();
            headerReferences.add((HeaderFooterReference) result);
        } else if ("footerReference".equals(name)) {
            result = new HeaderFooterReference();
            footerReferences.add((HeaderFooterReference) result);
        } else if ("footnotePr".equals(name)) {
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
            // formProt, noEndnote, titlePg, bidi and rtlGutter all build OnOff nodes; the field
            // chosen by the element name is what tells them apart.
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
            printerSettings = new Rel();
            result = printerSettings;
        } else if ("sectPrChange".equals(name)) {
            // The nested change record reads its own attributes and keeps its sectPr child, so the
            // prior settings hang below this node.
            sectionPropertiesChange = new SectionPropertiesChange();
            result = sectionPropertiesChange;
        } else {
            // Any other name, including a differently cased one, throws a RuntimeException naming
            // the element before any field is touched.
            throw new RuntimeException(
                    "Element 'CT_SectPr' sholdn't have child element '" + name
                            + "'!");
        }

        return result;
    }
}
