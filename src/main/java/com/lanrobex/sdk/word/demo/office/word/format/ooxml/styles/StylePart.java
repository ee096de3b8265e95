/*
 * Parses one style element at a time into a Style object and routes each child's parsed value to
 * the right place. enterElement creates the Style from the type and styleId attributes, or sets it
 * to null when styleId is missing, and then the null-checking callbacks leave that element's
 * children without effect. Simple children such as name, basedOn, next, link, uiPriority and the
 * boolean flags go through small handler classes that write into the current style. Property
 * blocks come back through the listener methods, which pick a target by the style's kind. One
 * instance serves every style element, so the style field is overwritten on each start tag and
 * read afterwards by the container.
 */
package com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.Style;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TableCellProperties;
import com.lanrobex.sdk.word.demo.office.word.paragraph.NumberingPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.ParagraphPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TrPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.RunProperties;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TablePropertiesExHandler;
import com.lanrobex.sdk.word.demo.office.word.paragraph.TablePropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.BooleanHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ListStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.BooleanProperty;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import org.xml.sax.Attributes;

public class StylePart extends ChoiceElement implements
        ParagraphPropertiesHandler.ParagraphApplier, RunProperties.RunPropertiesListener,
        TablePropertiesExHandler.TablePropertiesListener, TrPropertiesHandler.TrPropertiesListener,
        TableCellProperties.CellPropertiesSink, TableStylePropertiesHandler.ConditionalFormatListener,
        NumberingPropertiesHandler.NumberingListener {


    /**
     * The style being built for the current element. It is null from a styleId-less start tag
     * until the next start tag, and StylesElement.onPartLoaded reads it directly.
     */
    protected Style style;

    public StylePart(DocumentHandler word) {
        super("style");
        this.rules = new ChildRule[]{
                new ExternalPart("name", new StringHandler("name", new NameHandler(this))),
                new ExternalPart("basedOn", new StringHandler("basedOn", new BasedOnHandler(this))),
                new ExternalPart("next", new StringHandler("next", new NextHandler(this))),
                new ExternalPart("link", new StringHandler("link", new LinkHandler(this))),
                new ExternalPart("hidden", new BooleanHandler("hidden", new FlagHandler(this, 1204))),
                new ExternalPart("uiPriority", new IntegerHandler("uiPriority", new PriorityHandler(this))),
                new ExternalPart("semiHidden", new BooleanHandler("semiHidden", new FlagHandler(this, 1206))),
                new ExternalPart("unhideWhenUsed", new BooleanHandler("unhideWhenUsed", new FlagHandler(this, 1202))),
                new ExternalPart("qFormat", new BooleanHandler("qFormat", new FlagHandler(this, 1207))),
                new ExternalPart("locked", new BooleanHandler("locked", new FlagHandler(this, 1205))),

                new ExternalPart("pPr", new ParagraphPropertiesHandler(this, word, this)),
                new ExternalPart("rPr", new RunProperties(this, word)),
                new ExternalPart("tblPr", new TablePropertiesHandler(this, word)),
                new ExternalPart("trPr", new TrPropertiesHandler(this)),
                new ExternalPart("tcPr", new TableCellProperties(this, word)),
                new ExternalPart("tblStylePr", new TableStylePropertiesHandler(this, word))
        };
    }

    @Override
    public void apply(DefaultProperties defTabs,
                      DefaultParagraphProperties defProps,
                      DefaultSpanProperties defaultSpanProperty) {
        // Paragraph properties go to paragraph styles (CharacterStyle). List styles and the
        // default cell style of table styles receive them as well. Character styles ignore them.
        if (this.style != null) {
            // CharacterStyle is tested first. ListStyle and TableStyle are checked only when that
            // test fails, and a TableStyle whose getDefaultBorders returns null receives nothing.
            if (this.style.kind instanceof CharacterStyle) {
                ((CharacterStyle) this.style.kind).setProperties2(defTabs);
            } else {
                if (this.style.kind instanceof ListStyle) {
                    ((ListStyle) this.style.kind).setProperties(defTabs);
                }
                if (this.style.kind instanceof TableStyle) {
                    final TableStyle.TableCellStyle tcs = ((TableStyle) this.style.kind).getDefaultBorders();
                    if (tcs != null)
                        tcs.setParagraphProperties(defTabs);
                }
            }
        }
    }

    /**
     * Routes the received properties by kind: a ParagraphStyle takes them through setProperties
     * and a TableStyle's default cell style through setRunProperties. Any other kind, or a null
     * style, drops them.
     */
    @Override
    public void accept(DefaultParagraphProperties props) throws ParseException2 {
        if (this.style != null) {
            if (this.style.kind instanceof ParagraphStyle) {
                ((ParagraphStyle) this.style.kind).setProperties(props);
            } else if (this.style.kind instanceof TableStyle) {
                final TableStyle.TableCellStyle tcs = ((TableStyle) this.style.kind).getDefaultBorders();
                if (tcs != null)
                    tcs.setRunProperties(props);
            }
        }
    }

    /** The numbering a paragraph style's numPr names. */
    @Override
    public void setNumbering(int ilvl, int numId) {
        // Only CharacterStyle kinds record the number, via setNumId; for any other kind or a null
        // style the call has no effect.
        if (this.style != null && this.style.kind instanceof CharacterStyle) {
            ((CharacterStyle) this.style.kind).setNumId(numId);
        }
    }

    /**
     * Unlike the listener methods, this dereferences style without a null check, so it must only
     * be called while a style with a styleId is current.
     */
    public void applyRange(int start, int end) {
        this.style.setRange(start, end);
    }

    /**
     * Only table styles take these, placed on the default cell style through setBorderProperties.
     * Like the next two methods, it assumes style is non-null.
     */
    @Override
    public void setProperties(DefaultCharacterProperties rows) {
        if (this.style.kind instanceof TableStyle) {
            final TableStyle.TableCellStyle tcs = ((TableStyle) this.style.kind).getDefaultBorders();
            if (tcs != null)
                tcs.setBorderProperties(rows);
        }
    }

    /**
     * The assert states that a table style always has a default cell style; it is checked only
     * when assertions are enabled.
     */
    @Override
    public void setTrProperties(DefaultTableProperties cells) {
        if (this.style.kind instanceof TableStyle) {
            final TableStyle.TableCellStyle tcs = ((TableStyle) this.style.kind).getDefaultBorders();
            assert (tcs != null);
            tcs.setTableProperties(cells);
        }
    }

    /**
     * Same routing as setTrProperties, ending in setCellProperties.
     */
    @Override
    public void onCellProperties(TableIds table) {
        if (this.style.kind instanceof TableStyle) {
            final TableStyle.TableCellStyle tcs = ((TableStyle) this.style.kind).getDefaultBorders();
            assert (tcs != null);
            tcs.setCellProperties(table);
        }
    }

    // Conditional formatting of table styles; the corner cells are passed by index.
    @Override
    public void applyConditionalFormat(TableStyle.TableCellStyle tcs, String conditionalType) {
        // Each comparison is exact and independent, so an unrecognised or differently cased type,
        // a null type or a non-table style leaves the table style unchanged. The corner indices
        // are neCell 0, nwCell 1, seCell 2 and swCell 3.
        if (this.style.kind instanceof TableStyle && conditionalType != null) {
            final TableStyle part = (TableStyle) this.style.kind;
            if (conditionalType.compareTo("wholeTable") == 0) {
                part.setTableBorders(tcs);
            }
            if (conditionalType.compareTo("firstRow") == 0) {
                part.setFirstRowStyle(tcs);
            }
            if (conditionalType.compareTo("lastRow") == 0) {
                part.setFirstColumnStyle(tcs);
            }
            if (conditionalType.compareTo("firstCol") == 0) {
                part.setWholeTableStyle(tcs);
            }
            if (conditionalType.compareTo("lastCol") == 0) {
                part.setLastRowStyle(tcs);
            }
            if (conditionalType.compareTo("band1Vert") == 0) {
                part.setEvenRowStyle(tcs);
            }
            if (conditionalType.compareTo("band2Vert") == 0) {
                part.setOddRowStyle(tcs);
            }
            if (conditionalType.compareTo("band1Horz") == 0) {
                part.setBand2Style(tcs);
            }
            if (conditionalType.compareTo("band2Horz") == 0) {
                part.setBand1Style(tcs);
            }
            if (conditionalType.compareTo("neCell") == 0) {
                part.setCellStyle(0, tcs);
            }
            if (conditionalType.compareTo("nwCell") == 0) {
                part.setCellStyle(1, tcs);
            }
            if (conditionalType.compareTo("swCell") == 0) {
                part.setCellStyle(3, tcs);
            }
            if (conditionalType.compareTo("seCell") == 0) {
                part.setCellStyle(2, tcs);
            }
        }
    }

    /**
     * The style is replaced on every start tag, so values from the previous style element do not
     * carry into the next. customStyle is read up front but applied only when a default attribute
     * is also present.
     */
    @Override
    public void enterElement(String fullName, Attributes atts, XmlContentHandler reader) throws ParseException2 {
        super.enterElement(fullName, atts, reader);
        final String styleType = getAttribute(atts, "type", reader);
        final String styleId = getAttribute(atts, "styleId", reader);
        final String customStyle = getAttribute(atts, "customStyle", reader);
        if (styleId == null) {
            this.style = null;
        } else {
            this.style = new Style(styleType, styleId);
            final String isDefault = getAttribute(atts, "default", reader);
            // The default attribute is parsed with BooleanProperty and its value given to
            // setHidden. The same BooleanProperty instance is then reused for customStyle, which
            // is stored as a BooleanValue under property id 1200.
            if (isDefault != null) {
                final BooleanProperty val = new BooleanProperty();
                val.setFromString(isDefault);
                this.style.kind.setHidden(val.getValue().booleanValue());

                if (customStyle != null) {
                    val.setFromString(customStyle);
                    this.style.kind.setProperty(1200, BooleanValue.valueOf(val
                            .getValue().booleanValue()));
                }
            }
        }
    }

    /**
     * Sets the style's name. A value with its flag set aborts parsing with ParseException2, while
     * a null current style makes the value silently ignored.
     */
    static class NameHandler extends OwnerHandler<StylePart> implements StringHandler.StringCallback {
        public NameHandler(StylePart part) {
            super(part);
        }

        @Override
        public void onValue(StringProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null)) {
                if (val.getFlag())
                    throw new ParseException2();
                this.owner.get().style.kind.setName(val.getValue());
            }
        }
    }

    /**
     * Stores uiPriority as an IntValue under property id 1201. A value with its flag set is
     * skipped without error, unlike in the string handlers.
     */
    static class PriorityHandler extends OwnerHandler<StylePart> implements
            IntegerHandler.IntegerCallback {
        public PriorityHandler(StylePart part) {
            super(part);
        }

        @Override
        public void onValue(IntegerProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null) && !val.getFlag()) {
                this.owner.get().style.kind.setProperty(1201,
                        IntValue.fromValue(val.getValue().intValue()));
            }
        }
    }

    /**
     * One class serves all boolean flag elements, with the property it writes fixed at
     * construction by propertyId. Flagged values are skipped without error.
     */
    static class FlagHandler extends OwnerHandler<StylePart> implements
            BooleanHandler.BooleanCallback {
        int propertyId;

        public FlagHandler(StylePart part, int property) {
            super(part);
            this.propertyId = property;
        }

        @Override
        public void onValue(BooleanProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null)) {
                if (!val.getFlag()) {
                    this.owner.get().style.kind.setProperty(this.propertyId,
                            BooleanValue.valueOf(val.getValue().booleanValue()));
                }
            }
        }
    }

    /**
     * Stores the referenced style id in basedOnId exactly as given; a flagged value aborts parsing
     * with ParseException2.
     */
    static class BasedOnHandler extends OwnerHandler<StylePart> implements
            StringHandler.StringCallback {
        public BasedOnHandler(StylePart part) {
            super(part);
        }

        @Override
        public void onValue(StringProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null)) {
                if (val.getFlag())
                    throw new ParseException2();
                this.owner.get().style.basedOnId = val.getValue();
            }
        }
    }

    /**
     * Same checks as BasedOnHandler, storing into linkId.
     */
    static class LinkHandler extends OwnerHandler<StylePart> implements
            StringHandler.StringCallback {
        public LinkHandler(StylePart part) {
            super(part);
        }

        @Override
        public void onValue(StringProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null)) {
                if (val.getFlag())
                    throw new ParseException2();
                this.owner.get().style.linkId = val.getValue();
            }
        }
    }

    /**
     * Same checks again, storing into nextId.
     */
    static class NextHandler extends OwnerHandler<StylePart> implements
            StringHandler.StringCallback {
        public NextHandler(StylePart part) {
            super(part);
        }

        @Override
        public void onValue(StringProperty val) throws ParseException2 {
            if (!(this.owner.get().style == null)) {
                if (val.getFlag())
                    throw new ParseException2();
                this.owner.get().style.nextId = val.getValue();
            }
        }
    }
}
