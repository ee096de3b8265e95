/*
 * Builds the object form of a run as child elements arrive: createChild maps each child's local
 * name to a new node, stores it in the matching field or list and returns it, while readAttributes
 * records the three revision attributes. Run properties go into one field, and every content kind
 * is appended to its own list. Each list therefore keeps document order for its own kind only, and
 * the interleaving between kinds, such as text, tab, text, is not recorded.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This complex type represents one run of text within the parent paragraph.
 * Runs are a region of text with a common set of properties.
 *
 */
public class Run extends ElementNode {

    /**
     * Run Properties
     */
    public RunProperties runProperties;

    /**
     * Run Content List
     */
    public List<Break> breaks = new ArrayList<Break>();
    /**
     * Every list is created up front, so a run with none of a kind has an empty list, never null;
     * runProperties, by contrast, stays null when no rPr child appears.
     */
    public List<Text> texts = new ArrayList<Text>();
    public List<Text> delTexts = new ArrayList<Text>();
    public List<Text> instrTexts = new ArrayList<Text>();
    public List<Text> delInstrTexts = new ArrayList<Text>();
    /**
     * The Empty lists record marker elements; a list's size is how many of that marker the run
     * contained.
     */
    public List<Empty> noBreakHyphens = new ArrayList<Empty>();
    public List<Empty> softHyphens = new ArrayList<Empty>();
    public List<Empty> dayShorts = new ArrayList<Empty>();
    public List<Empty> monthShorts = new ArrayList<Empty>();
    public List<Empty> yearShorts = new ArrayList<Empty>();
    public List<Empty> dayLongs = new ArrayList<Empty>();;
    public List<Empty> monthLongs = new ArrayList<Empty>();;
    public List<Empty> yearLongs = new ArrayList<Empty>();
    public List<Empty> annotationRefs = new ArrayList<Empty>();
    public List<Empty> footnoteRefs = new ArrayList<Empty>();
    public List<Empty> endnoteRefs = new ArrayList<Empty>();
    public List<Empty> separators = new ArrayList<Empty>();
    public List<Empty> continuationSeparators = new ArrayList<Empty>();
    public List<Sym> syms = new ArrayList<Sym>();
    public List<Empty> pgNums = new ArrayList<Empty>();
    public List<Empty> crs = new ArrayList<Empty>();
    public List<Empty> tabs = new ArrayList<Empty>();
    public List<OleObject> objects = new ArrayList<OleObject>();
    public List<Picture> picts = new ArrayList<Picture>();
    public List<FieldChar> fldChars = new ArrayList<FieldChar>();
    public List<RubyElement> rubies = new ArrayList<RubyElement>();
    /**
     * Footnote and endnote references share FootnoteEndnoteRef and are told apart only by which
     * list holds them.
     */
    public List<FootnoteEndnoteRef> footnoteReferences = new ArrayList<FootnoteEndnoteRef>();
    public List<FootnoteEndnoteRef> endnoteReferences = new ArrayList<FootnoteEndnoteRef>();
    public List<Markup> commentReferences = new ArrayList<Markup>();
    public List<Drawing> drawings = new ArrayList<Drawing>();
    public List<PositionalTab> ptabs = new ArrayList<PositionalTab>();
    public List<Empty> lastRenderedPageBreaks = new ArrayList<Empty>();

    /**
     * Run Attributes
     */

    /**
     * Saved Changes Revision Information
     * This attribute is used to track what revision of the document changes were made with, whether those changes
     * were made by accepting/rejecting tracked changes or through manual changes by a user.
     */
    public byte[] rsidRPr;

    /**
     * Run Delete Change Revision Information
     * This attribute is used to track what revision of the document deletion changes were made with, whether those
     * changes were made by accepting/rejecting tracked changes or through manual changes by a user.
     */
    public byte[] rsidDel;

    /**
     * Saved Run Revision Information
     * This attribute is used to track what revision of the document changes were made with, either through user
     * programmed changes or actual saved changes to the document.
     */
    public byte[] rsidR;

	/**
	 * The returned instance is the same object stored in the field or list, so anything filled
	 * into it later is visible through this run.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		if ("rPr".equals(name)) {
			// Only one rPr is kept: a second rPr child replaces the earlier object rather than
			// merging with it.
			runProperties = new RunProperties();
			node = runProperties;
		}
		else if ("br".equals(name)) {
			node = new Break();
			breaks.add((Break) node);
		}
		else if ("t".equals(name)) {
			// The four Text lists share one node type and differ only by the element that created
			// them: t, delText, instrText or delInstrText.
			node = new Text();
			texts.add((Text) node);
		}
		else if ("delText".equals(name)) {
			node = new Text();
			delTexts.add((Text) node);
		}
		else if ("instrText".equals(name)) {
			node = new Text();
			instrTexts.add((Text) node);
		}
		else if ("delInstrText".equals(name)) {
			node = new Text();
			delInstrTexts.add((Text) node);
		}
		else if ("noBreakHyphen".equals(name)) {
			// noBreakHyphen and most markers below it build Empty nodes; only the list they go
			// into distinguishes them.
			node = new Empty();
			noBreakHyphens.add((Empty) node);
		}
		else if ("softHyphen".equals(name)) {
			node = new Empty();
			softHyphens.add((Empty) node);
		}
		else if ("dayShort".equals(name)) {
			node = new Empty();
			dayShorts.add((Empty) node);
		}
		else if ("monthShort".equals(name)) {
			node = new Empty();
			monthShorts.add((Empty) node);
		}
		else if ("yearShort".equals(name)) {
			node = new Empty();
			yearShorts.add((Empty) node);
		}
		else if ("dayLong".equals(name)) {
			node = new Empty();
			dayLongs.add((Empty) node);
		}
		else if ("monthLong".equals(name)) {
			node = new Empty();
			monthLongs.add((Empty) node);
		}
		else if ("yearLong".equals(name)) {
			node = new Empty();
			yearLongs.add((Empty) node);
		}
		else if ("annotationRef".equals(name)) {
			node = new Empty();
			annotationRefs.add((Empty) node);
		}
		else if ("footnoteRef".equals(name)) {
			node = new Empty();
			footnoteRefs.add((Empty) node);
		}
		else if ("endnoteRef".equals(name)) {
			node = new Empty();
			endnoteRefs.add((Empty) node);
		}
		else if ("separator".equals(name)) {
			node = new Empty();
			separators.add((Empty) node);
		}
		else if ("continuationSeparator".equals(name)) {
			node = new Empty();
			continuationSeparators.add((Empty) node);
		}
		else if ("sym".equals(name)) {
			node = new Sym();
			syms.add((Sym) node);
		}
		else if ("pgNum".equals(name)) {
			node = new Empty();
			pgNums.add((Empty) node);
		}
		else if ("cr".equals(name)) {
			node = new Empty();
			crs.add((Empty) node);
		}
		else if ("tab".equals(name)) {
			node = new Empty();
			tabs.add((Empty) node);
		}
		else if ("object".equals(name)) {
			node = new OleObject();
			objects.add((OleObject) node);
		}
		else if ("pict".equals(name)) {
			node = new Picture();
			picts.add((Picture) node);
		}
		else if ("fldChar".equals(name)) {
			node = new FieldChar();
			fldChars.add((FieldChar) node);
		}
		else if ("ruby".equals(name)) {
			node = new RubyElement();
			rubies.add((RubyElement) node);
		}
		else if ("footnoteReference".equals(name)) {
			node = new FootnoteEndnoteRef();
			footnoteReferences.add((FootnoteEndnoteRef) node);
		}
		else if ("endnoteReference".equals(name)) {
			node = new FootnoteEndnoteRef();
			endnoteReferences.add((FootnoteEndnoteRef) node);
		}
		else if ("commentReference".equals(name)) {
			// commentReference builds a Markup node, a type used nowhere else in this class.
			node = new Markup();
			commentReferences.add((Markup) node);
		}
		else if ("drawing".equals(name)) {
			node = new Drawing();
			drawings.add((Drawing) node);
		}
		else if ("ptab".equals(name)) {
			node = new PositionalTab();
			ptabs.add((PositionalTab) node);
		}
		else if ("lastRenderedPageBreak".equals(name)) {
			// lastRenderedPageBreak is stored like the other Empty markers, separate from the br
			// elements held in breaks.
			node = new Empty();
			lastRenderedPageBreaks.add((Empty) node);
		}
		else {
			// Any name not listed above throws a RuntimeException naming CT_R and the rejected
			// child, so supporting a new child needs both a new branch here and a field to hold
			// it.
			throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	/**
	 * All three attributes are looked up in the WordprocessingML main namespace and are optional;
	 * an absent one leaves its field null.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String tmp = null;

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (tmp != null) {
			// The stored bytes are the attribute text encoded with the platform default charset;
			// the text is not converted to a number.
			rsidRPr = new String(tmp).getBytes();
		}

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (tmp != null) {
			rsidDel = new String(tmp).getBytes();
		}

		tmp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (tmp != null) {
			rsidR = new String(tmp).getBytes();
		}
	}

}
