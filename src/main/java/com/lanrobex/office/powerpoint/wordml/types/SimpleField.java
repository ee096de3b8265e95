/*
 * Models a CT_SimpleField element: readAttributes copies the instr, fldLock and dirty attributes
 * as strings, and createChild turns each child element into a node of the matching type. The
 * optional fldData child is held in one field, and every other accepted child kind is appended to
 * its own list. Elements of one kind therefore keep their relative order, but the interleaving
 * across different kinds is not recorded. fldSimple children are themselves SimpleField instances,
 * so nested fields form a recursive tree, and unknown child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;

import java.util.ArrayList;
import java.util.List;

/** Corresponding Type: complexType CT_SimpleField. */
public class SimpleField extends ElementNode {
	public String instruction;
	public String fieldLock;
	/**
	 * fieldLock and dirty keep the raw attribute text, not a boolean, and stay null when the
	 * attribute is absent.
	 */
	public String dirty;
	/**
	 * Only fldData is single-valued; a second fldData child replaces the first.
	 */
	public Text fieldData;
	public List<CustomXmlRun> customXmlList = new ArrayList<CustomXmlRun>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();
	public List<Run> runs = new ArrayList<Run>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment markers all produce
	 * MarkupRange nodes, so the list a node sits in is the only record of which element it came
	 * from.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();
	/**
	 * Custom XML range starts are TrackChange nodes and their ends are plain Markup nodes, kept in
	 * four start lists and four end lists.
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
	 * ins, del, moveFrom and moveTo children all become RunTrackChange. As with the markers, only
	 * the list distinguishes them.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	/**
	 * Math here is the imported math-package class, because the single-type import shadows
	 * java.lang.Math throughout this file.
	 */
	public List<Math> oMaths = new ArrayList<Math>();
	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	public List<Rel> subDocs = new ArrayList<Rel>();

	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
		String attrbuteVal;
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
		// instr is read without a null check: if it is absent, getValue returns null and new
		// String(null) throws NullPointerException. The two optional attributes below leave their
		// fields null instead.
		instruction = new String(attrbuteVal);
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
		if ( attrbuteVal != null ) {
			fieldLock = new String(attrbuteVal);
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
		if ( attrbuteVal != null ) {
			dirty = new String(attrbuteVal);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Every branch but fldData appends a new node to its list and returns it, so the caller
		// fills the very object the list holds. For example, two r children give runs a size of
		// two, in arrival order. Names are matched exactly, case-sensitively and without a prefix.
		if ( "fldData".equals(name) ) {
			fieldData = new Text();
			return fieldData;
		} else if ( "customXml".equals(name) ) {
			CustomXmlRun e = new CustomXmlRun();
			customXmlList.add(e);
			return e;
		} else if ( "smartTag".equals(name) ) {
			SmartTagRun e = new SmartTagRun();
			smartTags.add(e);
			return e;
		} else if ( "sdt".equals(name) ) {
			SdtRun e = new SdtRun();
			sdts.add(e);
			return e;
		} else if ( "r".equals(name) ) {
			Run e = new Run();
			runs.add(e);
			return e;
		} else if ( "proofErr".equals(name) ) {
			ProofError e = new ProofError();
			proofErrors.add(e);
			return e;
		} else if ( "permStart".equals(name) ) {
			PermissionRangeStart e = new PermissionRangeStart();
			permStarts.add(e);
			return e;
		} else if ( "permEnd".equals(name) ) {
			PermissionRangeEnd e = new PermissionRangeEnd();
			permEnds.add(e);
			return e;
		} else if ( "bookmarkStart".equals(name) ) {
			Bookmark e = new Bookmark();
			bookmarkStarts.add(e);
			return e;
		} else if ( "bookmarkEnd".equals(name) ) {
			MarkupRange e = new MarkupRange();
			bookmarkEnds.add(e);
			return e;
		} else if ( "moveFromRangeStart".equals(name) ) {
			MoveBookmark e = new MoveBookmark();
			moveFromRangeStarts.add(e);
			return e;
		} else if ( "moveFromRangeEnd".equals(name) ) {
			MarkupRange e = new MarkupRange();
			moveFromRangeEnds.add(e);
			return e;
		} else if ( "moveToRangeStart".equals(name) ) {
			MoveBookmark e = new MoveBookmark();
			moveToRangeStarts.add(e);
			return e;
		} else if ( "moveToRangeEnd".equals(name) ) {
			MarkupRange e = new MarkupRange();
			moveToRangeEnds.add(e);
			return e;
		} else if ( "commentRangeStart".equals(name) ) {
			MarkupRange e = new MarkupRange();
			commentRangeStarts.add(e);
			return e;
		} else if ( "commentRangeEnd".equals(name) ) {
			MarkupRange e = new MarkupRange();
			commentRangeEnds.add(e);
			return e;
		} else if ( "customXmlInsRangeStart".equals(name) ) {
			TrackChange e = new TrackChange();
			customXmlInsRangeStarts.add(e);
			return e;
		} else if ( "customXmlInsRangeEnd".equals(name) ) {
			Markup e = new Markup();
			customXmlInsRangeEnds.add(e);
			return e;
		} else if ( "customXmlDelRangeStart".equals(name) ) {
			TrackChange e = new TrackChange();
			customXmlDelRangeStarts.add(e);
			return e;
		} else if ( "customXmlDelRangeEnd".equals(name) ) {
			Markup e = new Markup();
			customXmlDelRangeEnds.add(e);
			return e;
		} else if ( "customXmlMoveFromRangeStart".equals(name) ) {
			TrackChange e = new TrackChange();
			customXmlMoveFromRangeStarts.add(e);
			return e;
		} else if ( "customXmlMoveFromRangeEnd".equals(name) ) {
			Markup e = new Markup();
			customXmlMoveFromRangeEnds.add(e);
			return e;
		} else if ( "customXmlMoveToRangeStart".equals(name) ) {
			TrackChange e = new TrackChange();
			customXmlMoveToRangeStarts.add(e);
			return e;
		} else if ( "customXmlMoveToRangeEnd".equals(name) ) {
			Markup e = new Markup();
			customXmlMoveToRangeEnds.add(e);
			return e;
		} else if ( "ins".equals(name) ) {
			RunTrackChange e = new RunTrackChange();
			insertions.add(e);
			return e;
		} else if ( "del".equals(name) ) {
			RunTrackChange e = new RunTrackChange();
			deletions.add(e);
			return e;
		} else if ( "moveFrom".equals(name) ) {
			RunTrackChange e = new RunTrackChange();
			moveFroms.add(e);
			return e;
		} else if ( "moveTo".equals(name) ) {
			RunTrackChange e = new RunTrackChange();
			moveTos.add(e);
			return e;
		} else if ( "oMathPara".equals(name) ) {
			MathPara e = new MathPara();
			oMathParas.add(e);
			return e;
		} else if ( "oMath".equals(name) ) {
			Math e = new Math();
			oMaths.add(e);
			return e;
		} else if ( "fldSimple".equals(name) ) {
			// A nested fldSimple becomes another SimpleField with its own createChild and lists,
			// so fields can nest as deeply as the input does, each level a separate object.
			SimpleField e = new SimpleField();
			simpleFields.add(e);
			return e;
		} else if ( "hyperlink".equals(name) ) {
			Hyperlink e = new Hyperlink();
			hyperlinks.add(e);
			return e;
		} else if ( "subDoc".equals(name) ) {
			Rel e = new Rel();
			subDocs.add(e);
			return e;
		} else {
			// Any other name, including null, throws a RuntimeException naming CT_SimpleField and
			// the rejected element.
			throw new RuntimeException("Element 'CT_SimpleField' sholdn't have child element '"+name+"'!");
		}
	}
}
