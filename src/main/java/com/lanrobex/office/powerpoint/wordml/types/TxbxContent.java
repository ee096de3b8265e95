package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.Math;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Block-level content of a textbox, with each kind of child kept in its own list.
 */
public class TxbxContent extends ElementNode {

	// Element Children
	/** <p>customXml (Block-Level Custom XML Element) - original name: w:customXml - Choice : Element</p> */
	public List<CustomXmlBlock> customXmls = new ArrayList<CustomXmlBlock>();
	/** <p>sdt (Block-Level Structured Document Tag) - original name: w:sdt - Choice : Element</p> */
	public List<SdtBlock> sdts = new ArrayList<SdtBlock>();
	/** <p>p (Paragraph) - original name: w:p - Choice : Element</p> */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	/** <p>tbl (Table) - original name: w:tbl - Choice : Element</p> */
	public List<TableContent> tables = new ArrayList<TableContent>();
	/** <p>proofErr (Proofing Error Anchor) - original name: w:proofErr - Choice : Element</p> */
	public List<ProofError> proofErrs = new ArrayList<ProofError>();
	/** <p>permStart (Range Permission Start) - original name: w:permStart - Choice : Element</p> */
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	/** <p>permEnd (Range Permission End) - original name: w:permEnd - Choice : Element</p> */
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	/** <p>bookmarkStart (Bookmark Start) - original name: w:bookmarkStart - Choice : Element</p> */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/** <p>bookmarkEnd (Bookmark End) - original name: w:bookmarkEnd - Choice : Element</p> */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	/** <p>moveFromRangeStart (Start of Paragraph Range Where Content Is Being Moved) - original name: w:moveFromRangeStart - Choice : Element</p> */
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	/** <p>moveFromRangeEnd (End of Paragraph Range Where Content Is Being Moved) - original name: w:moveFromRangeEnd - Choice : Element</p> */
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	/** <p>moveToRangeStart (Start of Paragraph Range Where Content Has Been Moved) - original name: w:moveToRangeStart - Choice : Element</p> */
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	/** <p>moveToRangeEnd (End of Paragraph Range Where Content Has Been Moved) - original name: w:moveToRangeEnd - Choice : Element</p> */
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	/** <p>commentRangeStart (Comment Anchor Range Start) - original name: w:commentRangeStart - Choice : Element</p> */
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	/** <p>commentRangeEnd (Comment Anchor Range End) - original name: w:commentRangeEnd - Choice : Element</p> */
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/** <p>customXmlInsRangeStart (Start of Inserted Custom XML Markup Range) - original name: w:customXmlInsRangeStart - Choice : Element</p> */
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();
	/** <p>customXmlInsRangeEnd (End of Custom XML Block-Level Elements To Be Inserted) - original name: w:customXmlInsRangeEnd - Choice : Element</p> */
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();
	/** <p>customXmlDelRangeStart (Start of Deleted Custom XML Markup Range) - original name: w:customXmlDelRangeStart - Choice : Element</p> */
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();
	/** <p>customXmlDelRangeEnd (End of Custom XML Block-Level Elements To Be Deleted) - original name: w:customXmlDelRangeEnd - Choice : Element</p> */
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();
	/** <p>customXmlMoveFromRangeStart (Start of Range with Moved Custom XML Block-Level Elements) - original name: w:customXmlMoveFromRangeStart - Choice : Element</p> */
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();
	/** <p>customXmlMoveFromRangeEnd (End of Range with Moved Custom XML Block-Level Elements) - original name: w:customXmlMoveFromRangeEnd - Choice : Element</p> */
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();
	/** <p>customXmlMoveToRangeStart (Start of Range with Inserted Moved Custom XML Block-Level Elements) - original name: w:customXmlMoveToRangeStart - Choice : Element</p> */
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();
	/** <p>customXmlMoveToRangeEnd (End of Range with Inserted Moved Custom XML Block-Level Elements) - original name: w:customXmlMoveToRangeEnd - Choice : Element</p> */
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();
	/** <p>ins (Inserted Run Content) - original name: w:ins - Choice : Element</p> */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	/** <p>del (Deleted Run Content) - original name: w:del - Choice : Element</p> */
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	/** <p>moveFrom (Move Source Run Content) - original name: w:moveFrom - Choice : Element</p> */
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	/** <p>moveTo (Move Destination Run Content) - original name: w:moveTo - Choice : Element</p> */
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	/** <p>oMathPara (Math Paragraph) - original name: m:oMathPara - Choice : Element</p> */
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	/** <p>oMath (Math) - original name: m:oMath - Choice : Element</p> */
	public List<Math> oMaths = new ArrayList<Math>();
	/** <p>altChunk (Anchor for Imported Content) - original name: w:altChunk - Choice : Element</p> */
	public List<AltChunk> altChunks = new ArrayList<AltChunk>();
	
	public TxbxContent() {
	}
	
	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}
	
	/**
	 * Children are sorted into lists by element name, so the relative order across different kinds
	 * (for example a paragraph followed by a table) is not kept. Only the order within each single
	 * kind survives.
	 */
	@Override
	public ElementNode createChild(final String elementName) {
	    ElementNode element;
	    // Matching uses only the element name, with no prefix, so oMathPara and oMath are
	    // recognized no matter which namespace they come from.
	    if ("customXml".equals(elementName)) {
	        CustomXmlBlock elm = new CustomXmlBlock();
	        element = elm;
	        customXmls.add(elm);
	    } else if ("sdt".equals(elementName)) {
	        SdtBlock elm = new SdtBlock();
	        element = elm;
	        sdts.add(elm);
	    } else if ("p".equals(elementName)) {
	        Paragraph elm = new Paragraph();
	        element = elm;
	        paragraphs.add(elm);
	    } else if ("tbl".equals(elementName)) {
	        TableContent elm = new TableContent();
	        element = elm;
	        tables.add(elm);
	    } else if ("proofErr".equals(elementName)) {
	        ProofError elm = new ProofError();
	        element = elm;
	        proofErrs.add(elm);
	    } else if ("permStart".equals(elementName)) {
	        PermissionRangeStart elm = new PermissionRangeStart();
	        element = elm;
	        permStarts.add(elm);
	    } else if ("permEnd".equals(elementName)) {
	        PermissionRangeEnd elm = new PermissionRangeEnd();
	        element = elm;
	        permEnds.add(elm);
	    } else if ("bookmarkStart".equals(elementName)) {
	        Bookmark elm = new Bookmark();
	        element = elm;
	        bookmarkStarts.add(elm);
	    } else if ("bookmarkEnd".equals(elementName)) {
	        // Several end markers (bookmarkEnd, moveFromRangeEnd, moveToRangeEnd,
	        // commentRangeStart and commentRangeEnd) all share MarkupRange and differ only in
	        // which list they go into.
	        MarkupRange elm = new MarkupRange();
	        element = elm;
	        bookmarkEnds.add(elm);
	    } else if ("moveFromRangeStart".equals(elementName)) {
	        MoveBookmark elm = new MoveBookmark();
	        element = elm;
	        moveFromRangeStarts.add(elm);
	    } else if ("moveFromRangeEnd".equals(elementName)) {
	        MarkupRange elm = new MarkupRange();
	        element = elm;
	        moveFromRangeEnds.add(elm);
	    } else if ("moveToRangeStart".equals(elementName)) {
	        MoveBookmark elm = new MoveBookmark();
	        element = elm;
	        moveToRangeStarts.add(elm);
	    } else if ("moveToRangeEnd".equals(elementName)) {
	        MarkupRange elm = new MarkupRange();
	        element = elm;
	        moveToRangeEnds.add(elm);
	    } else if ("commentRangeStart".equals(elementName)) {
	        MarkupRange elm = new MarkupRange();
	        element = elm;
	        commentRangeStarts.add(elm);
	    } else if ("commentRangeEnd".equals(elementName)) {
	        MarkupRange elm = new MarkupRange();
	        element = elm;
	        commentRangeEnds.add(elm);
	    } else if ("customXmlInsRangeStart".equals(elementName)) {
	        // The customXml range starts use TrackChange, so each one needs its id and author
	        // attributes, or readAttributes throws.
	        TrackChange elm = new TrackChange();
	        element = elm;
	        customXmlInsRangeStarts.add(elm);
	    } else if ("customXmlInsRangeEnd".equals(elementName)) {
	        // The customXml range ends use Markup instead of TrackChange.
	        Markup elm = new Markup();
	        element = elm;
	        customXmlInsRangeEnds.add(elm);
	    } else if ("customXmlDelRangeStart".equals(elementName)) {
	        TrackChange elm = new TrackChange();
	        element = elm;
	        customXmlDelRangeStarts.add(elm);
	    } else if ("customXmlDelRangeEnd".equals(elementName)) {
	        Markup elm = new Markup();
	        element = elm;
	        customXmlDelRangeEnds.add(elm);
	    } else if ("customXmlMoveFromRangeStart".equals(elementName)) {
	        TrackChange elm = new TrackChange();
	        element = elm;
	        customXmlMoveFromRangeStarts.add(elm);
	    } else if ("customXmlMoveFromRangeEnd".equals(elementName)) {
	        Markup elm = new Markup();
	        element = elm;
	        customXmlMoveFromRangeEnds.add(elm);
	    } else if ("customXmlMoveToRangeStart".equals(elementName)) {
	        TrackChange elm = new TrackChange();
	        element = elm;
	        customXmlMoveToRangeStarts.add(elm);
	    } else if ("customXmlMoveToRangeEnd".equals(elementName)) {
	        Markup elm = new Markup();
	        element = elm;
	        customXmlMoveToRangeEnds.add(elm);
	    } else if ("ins".equals(elementName)) {
	        // Insertions, deletions and moves all use RunTrackChange and differ only in which list
	        // receives them.
	        RunTrackChange elm = new RunTrackChange();
	        element = elm;
	        insertions.add(elm);
	    } else if ("del".equals(elementName)) {
	        RunTrackChange elm = new RunTrackChange();
	        element = elm;
	        deletions.add(elm);
	    } else if ("moveFrom".equals(elementName)) {
	        RunTrackChange elm = new RunTrackChange();
	        element = elm;
	        moveFroms.add(elm);
	    } else if ("moveTo".equals(elementName)) {
	        RunTrackChange elm = new RunTrackChange();
	        element = elm;
	        moveTos.add(elm);
	    } else if ("oMathPara".equals(elementName)) {
	        MathPara elm = new MathPara();
	        element = elm;
	        oMathParas.add(elm);
	    } else if ("oMath".equals(elementName)) {
	        Math elm = new Math();
	        element = elm;
	        oMaths.add(elm);
	    } else if ("altChunk".equals(elementName)) {
	        AltChunk elm = new AltChunk();
	        element = elm;
	        altChunks.add(elm);
	    } else {
	        // Any element name not listed above throws, and that ends parsing of the whole
	        // textbox.
	        throw new RuntimeException("Element 'CT_TxbxContent' sholdn't have child element '" + elementName + "'!");
	    }
	    return element;
	}
	
}
