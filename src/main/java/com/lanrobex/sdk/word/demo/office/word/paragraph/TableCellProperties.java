/*
 * Collects the properties of one table cell (tcPr) into a TableIds keyed by integer property ids.
 * enterElement starts a fresh TableIds, the child rules parse each child and call back into this
 * object or its nested handlers, each writing one id, and exitElement hands the filled TableIds to
 * the sink. Borders use ids 508 to 513, 520 and 521; margins use 504 to 507; width 503, grid span
 * 501, vertical align 514, shading 515 to 517, cnfStyle 518 and vertical merge 519.
 */
package com.lanrobex.sdk.word.demo.office.word.paragraph;

import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocumentHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.common.ExternalPart;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.IntegerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.OwnerHandler;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.value.StringHandler;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.XmlContentHandler;
import com.lanrobex.sdk.word.demo.office.property.IntegerProperty;
import com.lanrobex.sdk.word.demo.office.property.StringProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableCellProperties
	extends ChoiceElement
	implements CnfStyleHandler.CnfStyleListener,
               ShadingParser.ShadingListener,
               WidthHandler.WidthListener,
	           BorderElement.BorderListener
{
    /**
     * dh must not be null, because the rule list calls dh.getTheme() even though documentRef
     * is only set for a non-null dh.
     */
    public TableCellProperties(CellPropertiesSink l, DocumentHandler dh) {
        super("tcPr");
	if (dh != null)
            this.documentRef = new WeakReference<DocumentHandler>(dh);
	if (dh != (Object)l)
            this.listenerRef = new WeakReference<CellPropertiesSink>(l);
	// Kept separate because tcW and tcMar both report through WidthListener.setWidth. Widths from
	// tcW reach this object and become id 503, while those from tcMar reach marginsHandler and are
	// split by side.
	marginsHandler = new CellMarginsHandler(this);
	// tcBorders and shd both receive the theme object obtained from dh at construction time.
	rules = new ChildRule[] {
                new ExternalPart("cnfStyle",
	                             new CnfStyleHandler(this)),
                new ExternalPart("tcW",
	                             new WidthHandler(this, "tcW")),
                new ExternalPart("gridSpan",
	                             new IntegerHandler("gridSpan",
                                                    new GridSpanHandler(this))),
                new ExternalPart("vMerge",
	                             new StringHandler("vMerge",
	                                               new VerticalMergeHandler(this))),
                new ExternalPart("tcBorders",
	                             new TableBordersParser(this, dh.getTheme())),
                new ExternalPart("shd",
                                 new ShadingParser(this, dh.getTheme())),
                new ExternalPart("tcMar",
                                 new BordersParser(marginsHandler, "tcMar")),
                new ExternalPart("vAlign",
                                 new StringHandler("vAlign",
                                                   new VerticalAlignHandler(this))),
	};
    }


    public interface CellPropertiesSink {
        void onCellProperties(TableIds values);
    }


    protected WeakReference<DocumentHandler> documentRef;
    protected WeakReference<CellPropertiesSink> listenerRef;
    /**
     * Replaced on every enterElement, so each cell gets its own map and the sink may keep the
     * object it receives. All setters assume an enterElement has already run.
     */
    protected TableIds properties;
    protected CellMarginsHandler marginsHandler;

    @Override
    protected void exitElement(XmlContentHandler handler) throws ParseException2 {
        // Passes the map as it stands; properties whose child elements were absent are simply not
        // set.
        CellPropertiesSink l = listenerRef.get();
        l.onCellProperties(properties);
    }

    @Override
    public void setBorder(String side, BorderValue v) {
	// property ids of the cell border sides
	int name = 0;
	// An unknown side leaves name at 0 and throws AssertionError. For example, insideV stores the
	// border under 513 and tr2bl under 521.
	if (side.compareTo("top") == 0)
            name = 508;
	else if (side.compareTo("bottom") == 0)
            name = 509;
	else if (side.compareTo("left") == 0)
            name = 510;
	else if (side.compareTo("right") == 0)
            name = 511;
	else if (side.compareTo("insideH") == 0)
            name = 512;
	else if (side.compareTo("insideV") == 0)
            name = 513;
	else if (side.compareTo("tl2br") == 0)
            name = 520;
	else if (side.compareTo("tr2bl") == 0)
            name = 521;
	if (name == 0)
            throw new AssertionError();
	properties.setProperty(name, v);
    }

    @Override
    public void setCnfStyle(int v) {
        // cnfStyle reaches here as a plain int and is wrapped before being stored under 518.
        properties.setProperty(518,
                               IntValue.fromValue(v));
    }

    @Override
    public void setPatternColor(ColorValue v) {
        // Shading is spread over three ids: pattern color 515, fill color 516 in the next method,
        // and pattern 517.
        properties.setProperty(515, v);
    }

    @Override
    public void setFillColor(ColorValue v) {
        properties.setProperty(516, v);
    }

    @Override
    public void setPattern(IntValue v) {
        properties.setProperty(517, v);
    }

    @Override
    public void setWidth(WidthValue width, String side) {
        // The side argument is ignored, so any width reported to this object lands on 503.
        int name = 503;
        properties.setProperty(name, width);
    }

    @Override
    public void enterElement(String name,
                             Attributes atts,
                             XmlContentHandler handler)
        throws ParseException2
    {
        super.enterElement(name, atts, handler);
        this.properties = new TableIds();
    }


    static class GridSpanHandler
        extends OwnerHandler<TableCellProperties>
        implements IntegerHandler.IntegerCallback
    {
        public GridSpanHandler(TableCellProperties owner) {
            super(owner);
        }

        @Override
        public void onValue(IntegerProperty v) throws ParseException2 {
            // Wraps the parsed integer before storing it; for example, a gridSpan of 3 is stored
            // as IntValue 3 under 501.
            owner.get().properties.setProperty(501,
                                               IntValue.fromValue(v.getValue().intValue()));
        }
    }

    static class VerticalMergeHandler
        extends OwnerHandler<TableCellProperties>
        implements StringHandler.StringCallback
    {
        public VerticalMergeHandler(TableCellProperties owner) {
            super(owner);
        }

        @Override
        public void onValue(StringProperty v) throws ParseException2 {
	    int val;
	    // Merge state is binary here: a set flag or the value continue gives 1, and any other
	    // value, such as restart, gives 0, stored under 519.
	    if (v.getFlag() || (v.getValue().compareTo("continue") == 0))
		val = 1;
	    else
		val = 0;
            owner.get().properties.setProperty(519,
                                               IntValue.fromValue(val));
        }
    }

    static class VerticalAlignHandler
        extends OwnerHandler<TableCellProperties>
        implements StringHandler.StringCallback
    {
        public VerticalAlignHandler(TableCellProperties owner) {
            super(owner);
        }

        @Override
        public void onValue(StringProperty v) throws ParseException2 {
	    // A set flag is rejected with ParseException2 before the value is read.
	    if (v.getFlag())
                throw new ParseException2();
	    int val = 0;
            String s = v.getValue();
            // The codes do not follow the listed order: top 0, center 1, both 2, bottom 3. Any
            // other value throws AssertionError, and the code is stored under 514.
            if (s.compareTo("top") == 0)
                val = 0;
            else if (s.compareTo("center") == 0)
                val = 1;
            else if (s.compareTo("bottom") == 0)
                val = 3;
            else if (s.compareTo("both") == 0)
                val = 2;
            else
                throw new AssertionError();
            owner.get().properties.setProperty(514,
                                               IntValue.fromValue(val));
        }
    }

    /**
     * Receives the widths parsed from tcMar and stores each side under its own id: top 504, bottom
     * 505, left 506, right 507. Any other side throws AssertionError, with -1 serving as the
     * not-found marker.
     */
    static class CellMarginsHandler extends OwnerHandler<TableCellProperties>
        implements WidthHandler.WidthListener
    {
        public CellMarginsHandler(TableCellProperties owner) {
            super(owner);
        }

        @Override
        public void setWidth(WidthValue width, String side) {
	    int name = -1;
	    if (side.compareTo("top") == 0)
                name = 504;
	    else if (side.compareTo("bottom") == 0)
                name = 505;
	    else if (side.compareTo("left") == 0)
                name = 506;
	    else if (side.compareTo("right") == 0)
                name = 507;
	    if (name == -1)
                throw new AssertionError();
	    owner.get().properties.setProperty(name, width);
        }
    }

}
