/*
 * Captures a hyperlink element: readAttributes copies up to six optional attributes into string
 * fields, and readChild turns each allowed child element name into a new node, appends it to the
 * list for that name and returns it. Nested hyperlinks are handled by this same class, so links
 * can nest to any depth. Each list keeps its own children in document order, but the relative
 * order of children of different kinds is not recorded anywhere.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Hyperlink extends ElementNode {
	/**
	 * Filled from the 'tgtFrame' attribute, not from an attribute named 'target'.
	 */
	public String target;
	public String tooltip;
	public String docLocation;
	public String history;
	public String anchor;
	/**
	 * The only attribute looked up in the relationships namespace rather than the main
	 * WordprocessingML namespace; null when absent.
	 */
	public String relationshipId;
	
	/**
	 * All child lists start empty and are never cleared, so each further readChild call on the
	 * same instance keeps appending to them.
	 */
	public List<CustomXmlRun> customXmlElements = new ArrayList<CustomXmlRun>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();
	public List<Run> runs = new ArrayList<Run>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<com.lanrobex.office.powerpoint.math.MathPara> oMathParagraphs = new ArrayList<com.lanrobex.office.powerpoint.math.MathPara>();
	public List<com.lanrobex.office.powerpoint.math.Math> oMaths = new ArrayList<com.lanrobex.office.powerpoint.math.Math>();
	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	public List<Rel> subDocuments = new ArrayList<Rel>();
	
	/**
	 * Each attribute is looked up by namespace URI and local name; an absent attribute leaves its
	 * field unchanged, which is null on a new instance, rather than clearing it.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'tgtFrame' attribute
		String targetValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame");
		// Copying through new String gives a distinct String object; a null field afterwards means
		// the attribute was not present.
		if (targetValue != null)
			target = new String(targetValue);

		// read 'tooltip' attribute
		String tooltipValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip");
		if (tooltipValue != null)
			tooltip = new String(tooltipValue);

		// read 'docLocation' attribute
		String docLocationValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation");
		if (docLocationValue != null)
			docLocation = new String(docLocationValue);

		// read 'history' attribute
		String historyValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history");
		if (historyValue != null)
			history = new String(historyValue);

		// read 'anchor' attribute
		String anchorValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor");
		if (anchorValue != null)
			anchor = new String(anchorValue);

		// read relationship 'id' attribute
		String relationshipIdValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (relationshipIdValue != null)
			relationshipId = new String(relationshipIdValue);
	}

	/**
	 * Dispatches on the local name only, with no namespace argument, so an 'r' child becomes a Run
	 * whatever its prefix. Every accepted branch creates exactly one node and adds it to its list
	 * before returning that same instance.
	 */
	@Override
	public ElementNode readChild(String localName) {
		ElementNode node;
		
		if ("customXml".equals(localName)) {
			node = new CustomXmlRun();
			customXmlElements.add((CustomXmlRun) node);
		} else if ("smartTag".equals(localName)) {
			node = new SmartTagRun();
			smartTags.add((SmartTagRun) node);
		} else if ("sdt".equals(localName)) {
			node = new SdtRun(); 
			sdts.add((SdtRun) node);
		} else if ("r".equals(localName)) {
			node = new Run();
			runs.add((Run) node);
		} else if ("proofErr".equals(localName)) {
			node = new ProofError(); 
			proofErrors.add((ProofError) node);
		} else if ("permStart".equals(localName)) {
			node = new PermissionRangeStart(); 
			permStarts.add((PermissionRangeStart) node);
		} else if ("permEnd".equals(localName)) {
			node = new PermissionRangeEnd();
			permEnds.add((PermissionRangeEnd) node);
		} else if ("bookmarkStart".equals(localName)) {
			node = new Bookmark(); 
			bookmarkStarts.add((Bookmark) node);
		} else if ("bookmarkEnd".equals(localName)) {
			// Five child names share MarkupRange (bookmarkEnd, moveFromRangeEnd, moveToRangeEnd,
			// commentRangeStart, commentRangeEnd), so only the list that holds a node tells them
			// apart.
			node = new MarkupRange(); 
			bookmarkEnds.add((MarkupRange) node);
		} else if ("moveFromRangeStart".equals(localName)) {
			node = new MoveBookmark(); 
			moveFromRangeStarts.add((MoveBookmark) node);
		} else if ("moveFromRangeEnd".equals(localName)) {
			node = new MarkupRange(); 
			moveFromRangeEnds.add((MarkupRange) node);
		} else if ("moveToRangeStart".equals(localName)) {
			node = new MoveBookmark(); 
			moveToRangeStarts.add((MoveBookmark) node);
		} else if ("moveToRangeEnd".equals(localName)) {
			node = new MarkupRange(); 
			moveToRangeEnds.add((MarkupRange) node);
		} else if ("commentRangeStart".equals(localName)) {
			node = new MarkupRange(); 
			commentRangeStarts.add((MarkupRange) node);
		} else if ("commentRangeEnd".equals(localName)) {
			node = new MarkupRange(); 
			commentRangeEnds.add((MarkupRange) node);
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// Custom XML range starts use TrackChange and their ends use Markup; for example a
			// customXmlDelRangeStart lands in customXmlDelRangeStarts and its matching end in
			// customXmlDelRangeEnds, with no link kept between the two objects.
			node = new TrackChange(); 
			customXmlInsRangeStarts.add((TrackChange) node);
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			node = new Markup(); 
			customXmlInsRangeEnds.add((Markup) node);
		} else if ("customXmlDelRangeStart".equals(localName)) {
			node = new TrackChange(); 
			customXmlDelRangeStarts.add((TrackChange) node);
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			node = new Markup(); 
			customXmlDelRangeEnds.add((Markup) node);
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			node = new TrackChange(); 
			customXmlMoveFromRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			node = new Markup(); 
			customXmlMoveFromRangeEnds.add((Markup) node);
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			node = new TrackChange(); 
			customXmlMoveToRangeStarts.add((TrackChange) node);
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			node = new Markup(); 
			customXmlMoveToRangeEnds.add((Markup) node);
		} else if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo all create a RunTrackChange; only the target list
			// records which kind of change it was.
			node = new RunTrackChange(); 
			insertions.add((RunTrackChange) node);
		} else if ("del".equals(localName)) {
			node = new RunTrackChange(); 
			deletions.add((RunTrackChange) node);
		} else if ("moveFrom".equals(localName)) {
			node = new RunTrackChange(); 
			moveFroms.add((RunTrackChange) node);
		} else if ("moveTo".equals(localName)) {
			node = new RunTrackChange(); 
			moveTos.add((RunTrackChange) node);
		} else if ("oMathPara".equals(localName)) {
			// The math types are written with fully qualified names, which avoids any clash with
			// java.lang.Math.
			node = new com.lanrobex.office.powerpoint.math.MathPara(); 
			oMathParagraphs.add((com.lanrobex.office.powerpoint.math.MathPara) node);
		} else if ("oMath".equals(localName)) {
			node = new com.lanrobex.office.powerpoint.math.Math(); 
			oMaths.add((com.lanrobex.office.powerpoint.math.Math) node);
		} else if ("fldSimple".equals(localName)) {
			node = new SimpleField(); 
			simpleFields.add((SimpleField) node);
		} else if ("hyperlink".equals(localName)) {
			// A nested hyperlink gets its own Hyperlink with its own fresh lists, so its runs go
			// into the inner object's runs list, not this one's.
			node = new Hyperlink(); 
			hyperlinks.add((Hyperlink) node);
		} else if ("subDoc".equals(localName)) {
			node = new Rel();
			subDocuments.add((Rel) node);
		} else {
			// Any other name aborts with an unchecked exception carrying the offending name;
			// nothing is added to any list in that case.
			throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + localName + "'!");
		}
		
		// The returned node is the same object already stored in a list, so anything later set on
		// it through this reference shows up in that list.
		return node;
	}
}
