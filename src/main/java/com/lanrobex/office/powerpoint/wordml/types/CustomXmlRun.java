/*
 * Builds the in-memory form of a custom XML element that sits among run content. readAttributes
 * reads the uri and element attributes from the WordprocessingML main namespace. createChild turns
 * each child element's local name into a new node of the matching type, stores it on this object
 * and returns it, so the same object that gets filled in is the one kept here. Children of one
 * name collect in their own list in arrival order, so the order between different kinds, such as
 * runs and hyperlinks, is not kept. Nested customXml children become further CustomXmlRun nodes,
 * so the object tree has the same nesting as the markup.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomXmlRun extends ElementNode
{

    /**
     * Namespace URI of the custom element; stays null when the element has no uri attribute.
     */
    public String uri;

    /**
     * Name of the custom element, taken from the element attribute, which readAttributes treats as
     * required.
     */
    public String element;

    /**
     * Single-valued: a second customXmlPr child replaces the first instead of being added.
     */
    public CustomXmlPr customXmlPr;

    /**
     * Nested custom XML elements, each a CustomXmlRun that parses its own children the same way.
     */
    public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();

    public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();

    public List<SdtRun> sdts = new ArrayList<SdtRun>();

    public List<Run> runs = new ArrayList<Run>();

    public List<ProofError> proofErrors = new ArrayList<ProofError>();

    public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

    public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

    /**
     * Bookmark starts and ends are kept in separate lists, and this class does not pair a start
     * with its end.
     */
    public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

    public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

    public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

    public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

    public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

    public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

    public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

    public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();

    /**
     * Tracked-change markers for the custom element itself, in four start/end pairs of lists
     * (insert, delete, move-from, move-to); starts are TrackChange nodes and ends are plain Markup
     * nodes.
     */
    public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();

    public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

    public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();

    public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

    public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();

    public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

    public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();

    public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

    /**
     * ins, del, moveFrom and moveTo children all become RunTrackChange nodes, and only the list
     * they land in records which kind each one was.
     */
    public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

    public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

    /**
     * Math here is the imported math-package type, which shadows java.lang.Math in this file, so
     * any numeric Math call added here needs the full java.lang name.
     */
    public List<MathPara> oMathParas = new ArrayList<MathPara>();

    public List<Math> oMaths = new ArrayList<Math>();

    public List<SimpleField> simpleFields = new ArrayList<SimpleField>();

    public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();

    /**
     * subDoc children are stored as Rel nodes.
     */
    public List<Rel> subDocs = new ArrayList<Rel>();

    @Override
    public void readAttributes(Attributes attrs) throws SAXException
    {
        // Lookups use namespace URI plus local name, so an attribute in any other namespace is not
        // seen and reads as null.
        String value = null;
        value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
        // Optional: when the attribute is absent, getValue returns null and uri stays unset.
        if (value != null)
            uri = new String(value);
        value = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
        // No null check here: a missing element attribute makes new String(null) throw
        // NullPointerException, so the element attribute is in effect required.
        element = new String(value);

    }

    @Override
    public ElementNode createChild(String name)
    {
        // Names are matched exactly and case-sensitively against the local name.
        ElementNode newChild = null;
        if ("customXmlPr".equals(name))
        {
            // Assigned rather than appended, so if customXmlPr appears twice the last one read
            // wins.
            customXmlPr = new CustomXmlPr();
            newChild = customXmlPr;
        } else if ("customXml".equals(name))
        {
            // Recursion point: a nested customXml gets a fresh CustomXmlRun with its own empty
            // lists.
            newChild = new CustomXmlRun();
            customXmls.add((CustomXmlRun) newChild);
        } else if ("smartTag".equals(name))
        {
            newChild = new SmartTagRun();
            smartTags.add((SmartTagRun) newChild);
        } else if ("sdt".equals(name))
        {
            newChild = new SdtRun();
            sdts.add((SdtRun) newChild);
        } else if ("r".equals(name))
        {
            newChild = new Run();
            runs.add((Run) newChild);
        } else if ("proofErr".equals(name))
        {
            newChild = new ProofError();
            proofErrors.add((ProofError) newChild);
        } else if ("permStart".equals(name))
        {
            newChild = new PermissionRangeStart();
            permStarts.add((PermissionRangeStart) newChild);
        } else if ("permEnd".equals(name))
        {
            newChild = new PermissionRangeEnd();
            permEnds.add((PermissionRangeEnd) newChild);
        } else if ("bookmarkStart".equals(name))
        {
            newChild = new Bookmark();
            bookmarkStarts.add((Bookmark) newChild);
        } else if ("bookmarkEnd".equals(name))
        {
            // bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range markers share
            // the MarkupRange type and differ only in the list they are added to.
            newChild = new MarkupRange();
            bookmarkEnds.add((MarkupRange) newChild);
        } else if ("moveFromRangeStart".equals(name))
        {
            newChild = new MoveBookmark();
            moveFromRangeStarts.add((MoveBookmark) newChild);
        } else if ("moveFromRangeEnd".equals(name))
        {
            newChild = new MarkupRange();
            moveFromRangeEnds.add((MarkupRange) newChild);
        } else if ("moveToRangeStart".equals(name))
        {
            newChild = new MoveBookmark();
            moveToRangeStarts.add((MoveBookmark) newChild);
        } else if ("moveToRangeEnd".equals(name))
        {
            newChild = new MarkupRange();
            moveToRangeEnds.add((MarkupRange) newChild);
        } else if ("commentRangeStart".equals(name))
        {
            newChild = new MarkupRange();
            commentRangeStarts.add((MarkupRange) newChild);
        } else if ("commentRangeEnd".equals(name))
        {
            newChild = new MarkupRange();
            commentRangeEnds.add((MarkupRange) newChild);
        } else if ("customXmlInsRangeStart".equals(name))
        {
            newChild = new TrackChange();
            customXmlInsRangeStarts.add((TrackChange) newChild);
        } else if ("customXmlInsRangeEnd".equals(name))
        {
            newChild = new Markup();
            customXmlInsRangeEnds.add((Markup) newChild);
        } else if ("customXmlDelRangeStart".equals(name))
        {
            newChild = new TrackChange();
            customXmlDelRangeStarts.add((TrackChange) newChild);
        } else if ("customXmlDelRangeEnd".equals(name))
        {
            newChild = new Markup();
            customXmlDelRangeEnds.add((Markup) newChild);
        } else if ("customXmlMoveFromRangeStart".equals(name))
        {
            newChild = new TrackChange();
            customXmlMoveFromRangeStarts.add((TrackChange) newChild);
        } else if ("customXmlMoveFromRangeEnd".equals(name))
        {
            newChild = new Markup();
            customXmlMoveFromRangeEnds.add((Markup) newChild);
        } else if ("customXmlMoveToRangeStart".equals(name))
        {
            newChild = new TrackChange();
            customXmlMoveToRangeStarts.add((TrackChange) newChild);
        } else if ("customXmlMoveToRangeEnd".equals(name))
        {
            newChild = new Markup();
            customXmlMoveToRangeEnds.add((Markup) newChild);
        } else if ("ins".equals(name))
        {
            newChild = new RunTrackChange();
            insertions.add((RunTrackChange) newChild);
        } else if ("del".equals(name))
        {
            newChild = new RunTrackChange();
            deletions.add((RunTrackChange) newChild);
        } else if ("moveFrom".equals(name))
        {
            newChild = new RunTrackChange();
            moveFroms.add((RunTrackChange) newChild);
        } else if ("moveTo".equals(name))
        {
            newChild = new RunTrackChange();
            moveTos.add((RunTrackChange) newChild);
        } else if ("oMathPara".equals(name))
        {
            newChild = new MathPara();
            oMathParas.add((MathPara) newChild);
        } else if ("oMath".equals(name))
        {
            newChild = new Math();
            oMaths.add((Math) newChild);
        } else if ("fldSimple".equals(name))
        {
            newChild = new SimpleField();
            simpleFields.add((SimpleField) newChild);
        } else if ("hyperlink".equals(name))
        {
            newChild = new Hyperlink();
            hyperlinks.add((Hyperlink) newChild);
        } else if ("subDoc".equals(name))
        {
            newChild = new Rel();
            subDocs.add((Rel) newChild);
        } else
            throw new RuntimeException("Element 'CT_CustomXmlRun' sholdn't have child element '" + name + "'!");
        return newChild;
    }

}
