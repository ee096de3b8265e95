/*
 * Handles the docDefaults element of the styles part and hands the document-wide default
 * properties to the settings LoadContext. The rPrDefault and pPrDefault children are parsed by
 * property handlers that report back through apply or accept, and these only store what they
 * receive. exitElement then fills in empty objects for anything not reported and passes both to
 * the LoadContext.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ParagraphPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RunProperties;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.SingleChildElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;

import java.lang.ref.WeakReference;

public class DocDefaultsPart extends ChoiceElement implements
        ParagraphPropertiesHandler.ParagraphApplier, RunProperties.RunPropertiesListener {

    /**
     * Points at word.getSettings(), taken once at construction; exitElement dereferences it
     * without a null check.
     */
    protected WeakReference<LoadContext> document;

    protected DefaultProperties runDefaults;
    protected DefaultParagraphProperties paragraphDefaults;

    public DocDefaultsPart(DocumentHandler word) {
        super("docDefaults");
        // Rules are only built with a non-null word. Otherwise document stays null and
        // exitElement would fail.
        if (word != null) {
            this.document = new WeakReference<>(word.getSettings());
            this.rules = new ChildRule[]{
                    new ExternalPart(
                            "rPrDefault",
                            new SingleChildElement("rPrDefault",
                                    new RunProperties(this, word))),
                    new ExternalPart(
                            "pPrDefault",
                            new SingleChildElement("pPrDefault",
                                    new ParagraphPropertiesHandler(this, word)))};
        }
    }

    /**
     * Keeps defTabs in runDefaults; a later call replaces the earlier value.
     */
    @Override
    public void apply(DefaultProperties defTabs,
                      DefaultParagraphProperties paraProps,
                      DefaultSpanProperties spanProps) {
        // Only the first argument, the paragraph properties, is kept; the run and span arguments are
        // ignored here.
        this.runDefaults = defTabs;
    }

    @Override
    public void accept(DefaultParagraphProperties props) throws ParseException2 {
        this.paragraphDefaults = props;
    }

    /**
     * Either field is still null if its callback never ran, so fresh empty objects are created
     * first and the LoadContext never receives null. paragraphDefaults goes to setRunProperties
     * and runDefaults to setTableProperties.
     */
    @Override
    protected void exitElement(XmlContentHandler reader) throws ParseException2 {
        super.exitElement(reader);
        if (this.paragraphDefaults == null) {
            this.paragraphDefaults = new DefaultParagraphProperties();
        }
        if (this.runDefaults == null) {
            this.runDefaults = new DefaultProperties();
        }
        this.document.get().setRunProperties(this.paragraphDefaults);
        this.document.get().setTableProperties(this.runDefaults);
    }
}
