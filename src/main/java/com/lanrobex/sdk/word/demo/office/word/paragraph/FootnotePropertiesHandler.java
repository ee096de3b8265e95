/*
 * Gathers note numbering settings for a footnotePr element or any other element name it is
 * registered under. enterElement resets four int fields to defaults chosen by the element name.
 * Child rules for pos, numFmt, numStart and numRestart then overwrite them through callbacks, and
 * exitElement hands all four to the sink as one BorderValues. The fields are only meaningful
 * between an enterElement and the matching exitElement.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.property.BorderValues;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class FootnotePropertiesHandler
        extends ChoiceElement
        implements NumberFormatHandler.NumberFormatListener,
        IntegerHandler.IntegerCallback {
    /**
     * Called once per element, at exit, with position, number format, start number and restart
     * rule in that order.
     */
    public interface FootnoteSink {
        void accept(BorderValues values) throws ParseException2;
    }


    /**
     * The sink is held weakly and read in exitElement, so the caller must pass a non-null sink and
     * keep it reachable while parsing.
     */
    public FootnotePropertiesHandler(String name, FootnoteSink sink) {
        super(name);
        if (sink != null)
            listener = new WeakReference<FootnoteSink>(sink);
        // pos and numRestart arrive as strings and are mapped to codes by the nested handlers;
        // numFmt reports an IntValue to setNumberFormat; numStart reports an integer to
        // NumberStartHandler.
        rules = new ChildRule[]{
                new ExternalPart("pos",
                        new StringHandler("pos",
                                new NotePositionHandler(this))),
                new ExternalPart("numFmt",
                        new NumberFormatHandler("numFmt", this)),
                new ExternalPart("numStart",
                        new IntegerHandler("numStart",
                                new NumberStartHandler(this))),
                new ExternalPart("numRestart",
                        new StringHandler("numRestart",
                                new NumberRestartHandler(this))),
        };
    }

    @Override
    public void setNumberFormat(IntValue value) {
        this.numberFormat = value.getValue();
    }

    @Override
    public void onValue(IntegerProperty v) throws ParseException2 {
        this.startNumber = v.getValue().intValue();
    }

    @Override
    protected void exitElement(XmlContentHandler handler) throws ParseException2 {
        super.exitElement(handler);
        FootnoteSink l = listener.get();
        l.accept(new BorderValues(position,
                numberFormat,
                startNumber,
                restartRule));
    }

    protected int position;
    protected int numberFormat;
    protected int startNumber;
    protected int restartRule;

    protected WeakReference<FootnoteSink> listener;

    @Override
    public void enterElement(String name, Attributes atts, XmlContentHandler handler) throws ParseException2 {
        super.enterElement(name, atts, handler);
        // footnotes and endnotes start from different defaults
        if (name.compareTo("footnotePr") == 0) {
            this.position = 0;
            this.numberFormat = 0;
        } else {
            this.position = 3;
            this.numberFormat = 3;
        }
        // Both kinds start numbering at 1 with restart rule 0, the code NumberRestartHandler uses
        // for continuous.
        this.startNumber = 1;
        this.restartRule = 0;
    }


    /**
     * Maps pageBottom, beneathText, sectEnd and docEnd to 0 through 3. Any other value throws
     * AssertionError; this is an explicit throw, so it happens whether or not assertions are
     * enabled.
     */
    static class NotePositionHandler
            extends OwnerHandler<FootnotePropertiesHandler>
            implements StringHandler.StringCallback {
        public NotePositionHandler(FootnotePropertiesHandler owner) {
            super(owner);
        }

        @Override
        public void onValue(StringProperty v) throws ParseException2 {
            String s = v.getValue();
            FootnotePropertiesHandler o = owner.get();
            if (s.compareTo("pageBottom") == 0)
                o.position = 0;
            else if (s.compareTo("beneathText") == 0)
                o.position = 1;
            else if (s.compareTo("sectEnd") == 0)
                o.position = 2;
            else if (s.compareTo("docEnd") == 0)
                o.position = 3;
            else
                throw new AssertionError();
        }
    }

    /**
     * Overwrites the default start number of 1 with the parsed integer; for example, numStart 5
     * gives startNumber 5.
     */
    static class NumberStartHandler
            extends OwnerHandler<FootnotePropertiesHandler>
            implements IntegerHandler.IntegerCallback {
        public NumberStartHandler(FootnotePropertiesHandler owner) {
            super(owner);
        }

        @Override
        public void onValue(IntegerProperty v) throws ParseException2 {
            owner.get().startNumber = v.getValue().intValue();
        }
    }

    /**
     * Maps continuous, eachSect and eachPage to 0, 1 and 2. Other values throw AssertionError,
     * like the position mapping.
     */
    static class NumberRestartHandler
            extends OwnerHandler<FootnotePropertiesHandler>
            implements StringHandler.StringCallback {
        public NumberRestartHandler(FootnotePropertiesHandler owner) {
            super(owner);
        }

        @Override
        public void onValue(StringProperty v) throws ParseException2 {
            String s = v.getValue();
            FootnotePropertiesHandler o = owner.get();
            if (s.compareTo("continuous") == 0)
                o.restartRule = 0;
            else if (s.compareTo("eachSect") == 0)
                o.restartRule = 1;
            else if (s.compareTo("eachPage") == 0)
                o.restartRule = 2;
            else
                throw new AssertionError();
        }
    }

}
