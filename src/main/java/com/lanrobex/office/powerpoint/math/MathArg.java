/*
 * Builds the in-memory form of a math argument while an XML document is read. getChild takes each
 * child element's namespace and local name, creates a matching node, records it in the field for
 * that kind and returns it. Content elements from the math namespace go both into a typed list and
 * into children, so children keeps their mixed document order. Word-processing markup, tracked
 * changes and nested oMathPara/oMath go only into their typed lists, and the two properties
 * elements each fill a single field. An unrecognised child stops the read with an exception.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.wordml.types.Bookmark;
import com.lanrobex.office.powerpoint.wordml.types.Markup;
import com.lanrobex.office.powerpoint.wordml.types.MarkupRange;
import com.lanrobex.office.powerpoint.wordml.types.MoveBookmark;
import com.lanrobex.office.powerpoint.wordml.types.PermissionRangeEnd;
import com.lanrobex.office.powerpoint.wordml.types.PermissionRangeStart;
import com.lanrobex.office.powerpoint.wordml.types.ProofError;
import com.lanrobex.office.powerpoint.wordml.types.RunTrackChange;
import com.lanrobex.office.powerpoint.wordml.types.TrackChange;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * All fields are public and are filled only through getChild, so code that builds or edits an
 * instance by hand must keep children and the typed lists in step itself.
 */
public class MathArg extends ElementNode {

    /**
     * Set by an argPr child and null when the element has none; a second argPr replaces the first.
     */
    public MathArgPr argPr;
    /**
     * Set by a ctrlPr child and null when absent; as with argPr, the last occurrence wins.
     */
    public ControlProperties ctrlProps;
    /**
     * Every content node from acc through r, in the order the parser met them; the same objects
     * also sit in their typed lists below. Markup, tracked changes and nested oMathPara/oMath are
     * never added here, so code that walks only children will not see them.
     */
    public List<ElementNode> children;
    /**
     * The typed lists from here through runs hold the same instances as children, split by element
     * kind, each in document order within its kind.
     */
    public List<AccentHandler> accents;
    public List<BarElement> bars;
    public List<BoxElement> boxes;
    public List<BorderBoxElement> borderBoxes;
    public List<Delimiter> delimiters;
    public List<EquationArray> eqArrays;
    public List<Fraction> fractions;
    public List<Function> functions;
    public List<GroupCharacter> groupChars;
    public List<LimitLowerElement> limitLowers;
    public List<LimitUpperElement> limitUppers;
    public List<MatrixElement> matrices;
    public List<NaryElement> nAries;
    public List<Phantom> phantoms;
    public List<RadicalHandler> radicals;
    public List<PreScriptHandler> preSubSups;
    public List<SubScriptHandler> subSups;
    public List<SubSupScriptHandler> subSupSups;
    public List<SuperScriptHandler> superscripts;
    public List<RunHandler> runs;
    /**
     * The lists from here down never feed children, so their position relative to the content
     * nodes is not kept.
     */
    public List<ProofError> proofErrors;
    public List<PermissionRangeStart> permStarts;
    public List<PermissionRangeEnd> permEnds;
    public List<Bookmark> bookmarkStarts;
    public List<MarkupRange> bookmarkEnds;
    public List<MoveBookmark> moveFromStarts;
    public List<MarkupRange> moveFromEnds;
    public List<MoveBookmark> moveToStarts;
    public List<MarkupRange> moveToEnds;
    public List<MarkupRange> commentStarts;
    public List<MarkupRange> commentEnds;
    /**
     * Start and end markers are kept in separate lists, and nothing here pairs a start with its
     * end.
     */
    public List<TrackChange> customXmlInsStarts;
    public List<Markup> customXmlInsEnds;
    public List<TrackChange> customXmlDelStarts;
    public List<Markup> customXmlDelEnds;
    public List<TrackChange> customXmlMoveFromStarts;
    public List<Markup> customXmlMoveFromEnds;
    public List<TrackChange> customXmlMoveToStarts;
    public List<Markup> customXmlMoveToEnds;
    /**
     * ins, del, moveFrom and moveTo each get their own list even though all four hold
     * RunTrackChange, so the list is what records which kind a node was.
     */
    public List<RunTrackChange> insertions;
    public List<RunTrackChange> deletions;
    public List<RunTrackChange> moveFroms;
    public List<RunTrackChange> moveTos;
    /**
     * Nested paragraphs and equations are also kept apart from children.
     */
    public List<MathPara> mathParas;
    public List<Math> maths;

    /**
     * Creates every list up front and leaves argPr and ctrlProps null, so an argument with no
     * children still exposes empty lists rather than nulls.
     */
    public MathArg() {
        children = new ArrayList<>();
        accents = new ArrayList<>();
        bars = new ArrayList<>();
        boxes = new ArrayList<>();
        borderBoxes = new ArrayList<>();
        delimiters = new ArrayList<>();
        eqArrays = new ArrayList<>();
        fractions = new ArrayList<>();
        functions = new ArrayList<>();
        groupChars = new ArrayList<>();
        limitLowers = new ArrayList<>();
        limitUppers = new ArrayList<>();
        matrices = new ArrayList<>();
        nAries = new ArrayList<>();
        phantoms = new ArrayList<>();
        radicals = new ArrayList<>();
        preSubSups = new ArrayList<>();
        subSups = new ArrayList<>();
        subSupSups = new ArrayList<>();
        superscripts = new ArrayList<>();
        runs = new ArrayList<>();
        proofErrors = new ArrayList<>();
        permStarts = new ArrayList<>();
        permEnds = new ArrayList<>();
        bookmarkStarts = new ArrayList<>();
        bookmarkEnds = new ArrayList<>();
        moveFromStarts = new ArrayList<>();
        moveFromEnds = new ArrayList<>();
        moveToStarts = new ArrayList<>();
        moveToEnds = new ArrayList<>();
        commentStarts = new ArrayList<>();
        commentEnds = new ArrayList<>();
        customXmlInsStarts = new ArrayList<>();
        customXmlInsEnds = new ArrayList<>();
        customXmlDelStarts = new ArrayList<>();
        customXmlDelEnds = new ArrayList<>();
        customXmlMoveFromStarts = new ArrayList<>();
        customXmlMoveFromEnds = new ArrayList<>();
        customXmlMoveToStarts = new ArrayList<>();
        customXmlMoveToEnds = new ArrayList<>();
        insertions = new ArrayList<>();
        deletions = new ArrayList<>();
        moveFroms = new ArrayList<>();
        moveTos = new ArrayList<>();
        mathParas = new ArrayList<>();
        maths = new ArrayList<>();
    }

    /**
     * The element's own attributes are ignored; only its children carry data.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * Maps one child element to a new node by exact local name and by comparing the namespace with
     * valuesEqual against the URI each branch expects. The checks run in a fixed order:
     * math-namespace properties and content, then word-processing markup, then nested math, then
     * ctrlPr. The node is returned empty, so its own attributes and children must be read through
     * its readAttributes and getChild.
     */
    @Override
    public ElementNode getChild(String ns, String localName) {
        ElementNode node;
        // argPr fills a single field instead of a list and is not added to children.
        if ("argPr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            argPr = new MathArgPr();
            node = argPr;
        } else if ("acc".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            // Each content branch adds the same node to its typed list and to children. The order
            // of the two adds varies between branches but has no effect, since the lists are
            // separate. For example, children r, f, r leave children as [run, fraction, run], runs
            // with two entries and fractions with one.
            node = new AccentHandler();
            accents.add((AccentHandler)node);
            children.add(node);
        } else if ("bar".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new BarElement();
            children.add(node);
            bars.add((BarElement)node);
        } else if ("box".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new BoxElement();
            boxes.add((BoxElement)node);
            children.add(node);
        } else if ("borderBox".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new BorderBoxElement();
            borderBoxes.add((BorderBoxElement)node);
            children.add(node);
        } else if ("d".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Delimiter();
            delimiters.add((Delimiter)node);
            children.add(node);
        } else if ("eqArr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new EquationArray();
            eqArrays.add((EquationArray)node);
            children.add(node);
        } else if ("f".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Fraction();
            fractions.add((Fraction)node);
            children.add(node);
        } else if ("func".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Function();
            functions.add((Function)node);
            children.add(node);
        } else if ("groupChr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new GroupCharacter();
            groupChars.add((GroupCharacter)node);
            children.add(node);
        } else if ("limLow".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new LimitLowerElement();
            limitLowers.add((LimitLowerElement)node);
            children.add(node);
        } else if ("limUpp".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new LimitUpperElement();
            limitUppers.add((LimitUpperElement)node);
            children.add(node);
        } else if ("m".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new MatrixElement();
            matrices.add((MatrixElement)node);
            children.add(node);
        } else if ("nary".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new NaryElement();
            nAries.add((NaryElement)node);
            children.add(node);
        } else if ("phant".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Phantom();
            phantoms.add((Phantom)node);
            children.add(node);
        } else if ("rad".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new RadicalHandler();
            radicals.add((RadicalHandler)node);
            children.add(node);
        } else if ("sPre".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new PreScriptHandler();
            children.add(node);
            preSubSups.add((PreScriptHandler)node);
        } else if ("sSub".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new SubScriptHandler();
            children.add(node);
            subSups.add((SubScriptHandler)node);
        } else if ("sSubSup".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new SubSupScriptHandler();
            subSupSups.add((SubSupScriptHandler)node);
            children.add(node);
        } else if ("sSup".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new SuperScriptHandler();
            superscripts.add((SuperScriptHandler)node);
            children.add(node);
        } else if ("r".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new RunHandler();
            runs.add((RunHandler)node);
            children.add(node);
        } else if ("proofErr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            // From here on the expected namespace is wordprocessingml, and each node lands only in
            // its typed list.
            node = new ProofError();
            proofErrors.add((ProofError)node);
        } else if ("permStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new PermissionRangeStart();
            permStarts.add((PermissionRangeStart)node);
        } else if ("permEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new PermissionRangeEnd();
            permEnds.add((PermissionRangeEnd)node);
        } else if ("bookmarkStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new Bookmark();
            bookmarkStarts.add((Bookmark)node);
        } else if ("bookmarkEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            // bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
            // all build a plain MarkupRange, so only the list a node sits in tells them apart.
            node = new MarkupRange();
            bookmarkEnds.add((MarkupRange)node);
        } else if ("moveFromRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MoveBookmark();
            moveFromStarts.add((MoveBookmark)node);
        } else if ("moveFromRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MarkupRange();
            moveFromEnds.add((MarkupRange)node);
        } else if ("moveToRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MoveBookmark();
            moveToStarts.add((MoveBookmark)node);
        } else if ("moveToRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MarkupRange();
            moveToEnds.add((MarkupRange)node);
        } else if ("commentRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MarkupRange();
            commentStarts.add((MarkupRange)node);
        } else if ("commentRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new MarkupRange();
            commentEnds.add((MarkupRange)node);
        } else if ("customXmlInsRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            // The four customXml range pairs use TrackChange for their starts and Markup for their
            // ends.
            node = new TrackChange();
            customXmlInsStarts.add((TrackChange)node);
        } else if ("customXmlInsRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new Markup();
            customXmlInsEnds.add((Markup)node);
        } else if ("customXmlDelRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new TrackChange();
            customXmlDelStarts.add((TrackChange)node);
        } else if ("customXmlDelRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new Markup();
            customXmlDelEnds.add((Markup)node);
        } else if ("customXmlMoveFromRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new TrackChange();
            customXmlMoveFromStarts.add((TrackChange)node);
        } else if ("customXmlMoveFromRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new Markup();
            customXmlMoveFromEnds.add((Markup)node);
        } else if ("customXmlMoveToRangeStart".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new TrackChange();
            customXmlMoveToStarts.add((TrackChange)node);
        } else if ("customXmlMoveToRangeEnd".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new Markup();
            customXmlMoveToEnds.add((Markup)node);
        } else if ("ins".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            // ins, del, moveFrom and moveTo all build RunTrackChange; again only the target list
            // records which element it was.
            node = new RunTrackChange();
            insertions.add((RunTrackChange)node);
        } else if ("del".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new RunTrackChange();
            deletions.add((RunTrackChange)node);
        } else if ("moveFrom".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new RunTrackChange();
            moveFroms.add((RunTrackChange)node);
        } else if ("moveTo".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/wordprocessingml/2006/main", ns)) {
            node = new RunTrackChange();
            moveTos.add((RunTrackChange)node);
        } else if ("oMathPara".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            // Nested oMathPara and oMath are back in the math namespace but, like the markup, are
            // not added to children.
            node = new MathPara();
            mathParas.add((MathPara)node);
        } else if ("oMath".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            node = new Math();
            maths.add((Math)node);
        } else if ("ctrlPr".equals(localName) && valuesEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", ns)) {
            // ctrlPr is checked last; like argPr, it replaces any earlier value and stays out of
            // children.
            ctrlProps = new ControlProperties();
            node = ctrlProps;
        } else {
            // Any child not matched above aborts the read with an unchecked exception whose
            // message carries the local name but not the namespace.
            throw new RuntimeException("Element 'CT_OMathArg' sholdn't have child element '" + localName + "'!");
        }
        return node;
    }

    /**
     * Passes null as the namespace, so whether any branch matches depends on how valuesEqual
     * treats a null namespace.
     */
    @Override
    public ElementNode getChild(String localName) {
        return getChild(null, localName);
    }

}
