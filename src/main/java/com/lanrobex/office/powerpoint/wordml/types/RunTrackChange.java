package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.AccentHandler;
import com.lanrobex.office.powerpoint.math.BarElement;
import com.lanrobex.office.powerpoint.math.BorderBoxElement;
import com.lanrobex.office.powerpoint.math.BoxElement;
import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.EquationArray;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.Function;
import com.lanrobex.office.powerpoint.math.GroupCharacter;
import com.lanrobex.office.powerpoint.math.LimitLowerElement;
import com.lanrobex.office.powerpoint.math.LimitUpperElement;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.math.MatrixElement;
import com.lanrobex.office.powerpoint.math.NaryElement;
import com.lanrobex.office.powerpoint.math.Phantom;
import com.lanrobex.office.powerpoint.math.PreScriptHandler;
import com.lanrobex.office.powerpoint.math.RadicalHandler;
import com.lanrobex.office.powerpoint.math.SubScriptHandler;
import com.lanrobex.office.powerpoint.math.SubSupScriptHandler;
import com.lanrobex.office.powerpoint.math.SuperScriptHandler;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_RunTrackChange
 *
 */

public class RunTrackChange extends ElementNode {

	/**
	 * ATTRIBUTE.
	 * ./@id
	 * <p>
	 * An identifier used to distinguish one tracked change from another
	 */
	public BigInteger revisionId; // @id

	/**
	 * ATTRIBUTE.
	 * ./@author
	 * <p>
	 * The author of this tracked change
	 */
	public String author; // @author

	/**
	 * ATTRIBUTE.
	 * ./@date
	 * <p>
	 * The date the change was made
	 */
	public Date date; // @date

	/**
	 * ELEMENT.
	 * ./customXml
	 * <p>
	 * Run Content (Inline-Level) Custom XML.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();

	/**
	 * ELEMENT.
	 * ./smartTag
	 * <p>
	 * Run Content (Inline-Level) Smart Tag.
	 */
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();

	/**
	 * ELEMENT.
	 * ./sdt
	 * <p>
	 * Run Content (Inline-Level) Content Control.
	 */
	public List<SdtRun> sdts = new ArrayList<SdtRun>();

	/**
	 * ELEMENT.
	 * ./r
	 * <p>
	 * Text Range.
	 */
	public List<Run> runs = new ArrayList<Run>();

	/**
	 * ELEMENT.
	 * ./proofErr
	 * <p>
	 * Proofing Error Anchor.
	 */
	public List<ProofError> proofErrors = new ArrayList<ProofError>();

	/**
	 * ELEMENT.
	 * ./permStart
	 * <p>
	 * Start Editable Range for Permissions.
	 */
	public List<PermissionRangeStart> permStarts = new ArrayList<PermissionRangeStart>();

	/**
	 * ELEMENT.
	 * ./permEnd
	 * <p>
	 * End Editable Range for Permissions.
	 */
	public List<PermissionRangeEnd> permEnds = new ArrayList<PermissionRangeEnd>();

	/**
	 * ELEMENT.
	 * ./bookmarkStart
	 * <p>
	 * Bookmark Start.
	 */
	public List<Bookmark> bookmarkStarts = new ArrayList<Bookmark>();

	/**
	 * ELEMENT.
	 * ./bookmarkEnd
	 * <p>
	 * Bookmark End.
	 */
	public List<MarkupRange> bookmarkEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./moveFromRangeStart
	 * <p>
	 * Start Moved Range Bookmark.
	 */
	public List<MoveBookmark> moveFromRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * ELEMENT.
	 * ./moveFromRangeEnd
	 * <p>
	 * End Moved Range Bookmark.
	 */
	public List<MarkupRange> moveFromRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./moveToRangeStart
	 * <p>
	 * Start Moved To Range Bookmark.
	 */
	public List<MoveBookmark> moveToRangeStarts = new ArrayList<MoveBookmark>();

	/**
	 * ELEMENT.
	 * ./moveToRangeEnd
	 * <p>
	 * End Moved To Range Bookmark.
	 */
	public List<MarkupRange> moveToRangeEnds = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./commentRangeStart
	 * <p>
	 * Start of Comment Range.
	 */
	public List<MarkupRange> commentRangeStarts = new ArrayList<MarkupRange>();

	/**
	 * ELEMENT.
	 * ./commentRangeEnd
	 * <p>
	 * End of Comment Range.
	 */
	public List<MarkupRange> commentRangeEnds = new ArrayList<MarkupRange>();


	/**
	 * ELEMENT.
	 * ./customXmlInsRangeStart
	 * <p>
	 * Inserted Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlInsRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlInsRangeEnd
	 * <p>
	 * Inserted Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlInsRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlDelRangeStart
	 * <p>
	 * Deleted Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlDelRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlDelRangeEnd
	 * <p>
	 * Deleted Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlDelRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveFromRangeStart
	 * <p>
	 * Moved From Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlMoveFromRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveFromRangeEnd
	 * <p>
	 * Move From Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlMoveFromRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveToRangeStart
	 * <p>
	 * Moved To Custom XML Block Bookmark Range Start.
	 */
	public List<TrackChange> customXmlMoveToRangeStarts = new ArrayList<TrackChange>();

	/**
	 * ELEMENT.
	 * ./customXmlMoveToRangeEnd
	 * <p>
	 * Move To Custom XML Block Bookmark Range End.
	 */
	public List<Markup> customXmlMoveToRangeEnds = new ArrayList<Markup>();

	/**
	 * ELEMENT.
	 * ./ins
	 * <p>
	 * Inserted Run Content.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./del
	 * <p>
	 * Deleted Run Content.
	 */
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./moveFrom
	 * <p>
	 * Move Source Run Content.
	 */
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./moveTo
	 * <p>
	 * Move Destination Run Content.
	 */
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();

	/**
	 * ELEMENT.
	 * ./oMathPara
	 * <p>
	 * Office Math.
	 */
	public List<MathPara> oMathParas = new ArrayList<MathPara>();

	/**
	 * ELEMENT.
	 * ./oMath
	 * <p>
	 * Office Math.
	 */
	public List<Math> oMaths = new ArrayList<Math>();

	/**
	 * ELEMENT.
	 * ./acc
	 * <p>
	 * Accent Object.
	 */
	public List<AccentHandler> accents = new ArrayList<AccentHandler>();

	/**
	 * ELEMENT.
	 * ./bar
	 * <p>
	 * Bar.
	 */
	public List<BarElement> bars = new ArrayList<BarElement>();

	/**
	 * ELEMENT.
	 * ./box
	 * <p>
	 * Box Object.
	 */
	public List<BoxElement> boxes = new ArrayList<BoxElement>();

	/**
	 * ELEMENT.
	 * ./borderBox
	 * <p>
	 * Border-Box Object.
	 */
	public List<BorderBoxElement> borderBoxes = new ArrayList<BorderBoxElement>();

	/**
	 * ELEMENT.
	 * ./d
	 * <p>
	 * Delimiter Object.
	 */
	public List<Delimiter> delimiters = new ArrayList<Delimiter>();

	/**
	 * ELEMENT.
	 * ./eqArr
	 * <p>
	 * Equation Array.
	 */
	public List<EquationArray> eqArrays = new ArrayList<EquationArray>();

	/**
	 * ELEMENT.
	 * ./f
	 * <p>
	 * Fraction.
	 */
	public List<Fraction> fractions = new ArrayList<Fraction>();

	/**
	 * ELEMENT.
	 * ./func
	 * <p>
	 * Function Apply Object.
	 */
	public List<Function> functions = new ArrayList<Function>();

	/**
	 * ELEMENT.
	 * ./groupChr
	 * <p>
	 * Group-Character Object.
	 */
	public List<GroupCharacter> groupChars = new ArrayList<GroupCharacter>();

	/**
	 * ELEMENT.
	 * ./limLow
	 * <p>
	 * Lower-Limit Object .
	 */
	public List<LimitLowerElement> limLows = new ArrayList<LimitLowerElement>();

	/**
	 * ELEMENT.
	 * ./limUpp
	 * <p>
	 * Upper-Limit Object .
	 */
	public List<LimitUpperElement> limUpps = new ArrayList<LimitUpperElement>();

	/**
	 * ELEMENT.
	 * ./m
	 * <p>
	 * Matrix.
	 */
	public List<MatrixElement> matrices = new ArrayList<MatrixElement>();

	/**
	 * ELEMENT.
	 * ./nary
	 * <p>
	 * N-ary Operator Object.
	 */
	public List<NaryElement> nAries = new ArrayList<NaryElement>();

	/**
	 * ELEMENT.
	 * ./phant
	 * <p>
	 * Phantom Object.
	 */
	public List<Phantom> phantoms = new ArrayList<Phantom>();

	/**
	 * ELEMENT.
	 * ./rad
	 * <p>
	 * Radical Object.
	 */
	public List<RadicalHandler> radicals = new ArrayList<RadicalHandler>();

	/**
	 * ELEMENT.
	 * ./sPre
	 * <p>
	 * Pre-Sub-Superscript Object.
	 */
	public List<PreScriptHandler> preScripts = new ArrayList<PreScriptHandler>();

	/**
	 * ELEMENT.
	 * ./sSub
	 * <p>
	 * Subscript Object.
	 */
	public List<SubScriptHandler> subScripts = new ArrayList<SubScriptHandler>();

	/**
	 * ELEMENT.
	 * ./sSubSup
	 * <p>
	 * Sub-Superscript Object.
	 */
	public List<SubSupScriptHandler> subSupScripts = new ArrayList<SubSupScriptHandler>();

	/**
	 * ELEMENT.
	 * ./sSup
	 * <p>
	 * Superscript Object.
	 */
	public List<SuperScriptHandler> supScripts = new ArrayList<SuperScriptHandler>();

	/**
	 * ELEMENT.
	 * ./r
	 * <p>
	 * Run. Never filled, since "r" is matched by the earlier branch.
	 */
	public List<Run> trackedRuns = new ArrayList<Run>();


	/**
	 * Called with the attributes of the ins, del, moveFrom or moveTo element that opened this
	 * node. The id is required here: a missing id gives a null string and Long.parseLong throws
	 * NumberFormatException, and so does an id above the long range, even though the field is a
	 * BigInteger.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id is parsed as a signed long before widening, so "42" gives 42 and "-1" is accepted
		// as -1.
		revisionId = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
		// The author is copied with no null check. A missing author makes new String(null) throw a
		// NullPointerException, so a tracked change without an author aborts the parse.
		String author_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
		author = new String(author_);
		// The date is optional; when it is absent the date field stays null, and callers must
		// check for that.
		String date_ = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
		if (date_ != null)
			date = DateTimeValue.parseDateTime(date_);
	}

	/**
	 * Maps each child element name to a new node, appends it to the list for that name, and
	 * returns it so the parser can fill it. Lists keep document order only within one element
	 * kind; the relative order of different kinds is not recorded.
	 */
	@Override
	public ElementNode createChild(String name) {
		// Every branch either sets ret or throws, so null is never returned.
		ElementNode ret = null;
		if ( "customXml".equals(name) ) {
				ret = new CustomXmlRun();
				customXmls.add((CustomXmlRun) ret);
		} else if ( "smartTag".equals(name) ) {
				ret = new SmartTagRun();
				smartTags.add((SmartTagRun) ret);
		} else if ( "sdt".equals(name) ) {
				ret = new SdtRun();
				sdts.add((SdtRun) ret);
		} else if ( "r".equals(name) ) {
				ret = new Run();
				runs.add((Run) ret);
		} else if ( "proofErr".equals(name) ) {
				ret = new ProofError();
				proofErrors.add((ProofError) ret);
		} else if ( "permStart".equals(name) ) {
				ret = new PermissionRangeStart();
				permStarts.add((PermissionRangeStart) ret);
		} else if ( "permEnd".equals(name) ) {
				ret = new PermissionRangeEnd();
				permEnds.add((PermissionRangeEnd) ret);
		} else if ( "bookmarkStart".equals(name) ) {
				ret = new Bookmark();
				bookmarkStarts.add((Bookmark) ret);
		} else if ( "bookmarkEnd".equals(name) ) {
				ret = new MarkupRange();
				bookmarkEnds.add((MarkupRange) ret);
		} else if ( "moveFromRangeStart".equals(name) ) {
				ret = new MoveBookmark();
				moveFromRangeStarts.add((MoveBookmark) ret);
		} else if ( "moveFromRangeEnd".equals(name) ) {
				ret = new MarkupRange();
				moveFromRangeEnds.add((MarkupRange) ret);
		} else if ( "moveToRangeStart".equals(name) ) {
				ret = new MoveBookmark();
				moveToRangeStarts.add((MoveBookmark) ret);
		} else if ( "moveToRangeEnd".equals(name) ) {
				ret = new MarkupRange();
				moveToRangeEnds.add((MarkupRange) ret);
		} else if ( "commentRangeStart".equals(name) ) {
				ret = new MarkupRange();
				commentRangeStarts.add((MarkupRange) ret);
		} else if ( "commentRangeEnd".equals(name) ) {
				ret = new MarkupRange();
				commentRangeEnds.add((MarkupRange) ret);
		} else if ( "customXmlInsRangeStart".equals(name) ) {
				ret = new TrackChange();
				customXmlInsRangeStarts.add((TrackChange) ret);
		} else if ( "customXmlInsRangeEnd".equals(name) ) {
				ret = new Markup();
				customXmlInsRangeEnds.add((Markup) ret);
		} else if ( "customXmlDelRangeStart".equals(name) ) {
				ret = new TrackChange();
				customXmlDelRangeStarts.add((TrackChange) ret);
		} else if ( "customXmlDelRangeEnd".equals(name) ) {
				ret = new Markup();
				customXmlDelRangeEnds.add((Markup) ret);
		} else if ( "customXmlMoveFromRangeStart".equals(name) ) {
				ret = new TrackChange();
				customXmlMoveFromRangeStarts.add((TrackChange) ret);
		} else if ( "customXmlMoveFromRangeEnd".equals(name) ) {
				ret = new Markup();
				customXmlMoveFromRangeEnds.add((Markup) ret);
		} else if ( "customXmlMoveToRangeStart".equals(name) ) {
				ret = new TrackChange();
				customXmlMoveToRangeStarts.add((TrackChange) ret);
		} else if ( "customXmlMoveToRangeEnd".equals(name) ) {
				ret = new Markup();
				customXmlMoveToRangeEnds.add((Markup) ret);
		} else if ( "ins".equals(name) ) {
				ret = new RunTrackChange();
				insertions.add((RunTrackChange) ret);
		} else if ( "del".equals(name) ) {
				ret = new RunTrackChange();
				deletions.add((RunTrackChange) ret);
		} else if ( "moveFrom".equals(name) ) {
				ret = new RunTrackChange();
				moveFroms.add((RunTrackChange) ret);
		} else if ( "moveTo".equals(name) ) {
				ret = new RunTrackChange();
				moveTos.add((RunTrackChange) ret);
		} else if ( "oMathPara".equals(name) ) {
				ret = new MathPara();
				oMathParas.add((MathPara) ret);
		} else if ( "oMath".equals(name) ) {
				ret = new Math();
				oMaths.add((Math) ret);
		} else if ( "acc".equals(name) ) {
				ret = new AccentHandler();
				accents.add((AccentHandler) ret);
		} else if ( "bar".equals(name) ) {
				ret = new BarElement();
				bars.add((BarElement) ret);
		} else if ( "box".equals(name) ) {
				ret = new BoxElement();
				boxes.add((BoxElement) ret);
		} else if ( "borderBox".equals(name) ) {
				ret = new BorderBoxElement();
				borderBoxes.add((BorderBoxElement) ret);
		} else if ( "d".equals(name) ) {
				ret = new Delimiter();
				delimiters.add((Delimiter) ret);
		} else if ( "eqArr".equals(name) ) {
				ret = new EquationArray();
				eqArrays.add((EquationArray) ret);
		} else if ( "f".equals(name) ) {
				ret = new Fraction();
				fractions.add((Fraction) ret);
		} else if ( "func".equals(name) ) {
				ret = new Function();
				functions.add((Function) ret);
		} else if ( "groupChr".equals(name) ) {
				ret = new GroupCharacter();
				groupChars.add((GroupCharacter) ret);
		} else if ( "limLow".equals(name) ) {
				ret = new LimitLowerElement();
				limLows.add((LimitLowerElement) ret);
		} else if ( "limUpp".equals(name) ) {
				ret = new LimitUpperElement();
				limUpps.add((LimitUpperElement) ret);
		} else if ( "m".equals(name) ) {
				ret = new MatrixElement();
				matrices.add((MatrixElement) ret);
		} else if ( "nary".equals(name) ) {
				ret = new NaryElement();
				nAries.add((NaryElement) ret);
		} else if ( "phant".equals(name) ) {
				ret = new Phantom();
				phantoms.add((Phantom) ret);
		} else if ( "rad".equals(name) ) {
				ret = new RadicalHandler();
				radicals.add((RadicalHandler) ret);
		} else if ( "sPre".equals(name) ) {
				ret = new PreScriptHandler();
				preScripts.add((PreScriptHandler) ret);
		} else if ( "sSub".equals(name) ) {
				ret = new SubScriptHandler();
				subScripts.add((SubScriptHandler) ret);
		} else if ( "sSubSup".equals(name) ) {
				ret = new SubSupScriptHandler();
				subSupScripts.add((SubSupScriptHandler) ret);
		} else if ( "sSup".equals(name) ) {
				ret = new SuperScriptHandler();
				supScripts.add((SuperScriptHandler) ret);
		} else if ( "r".equals(name) ) {
				ret = new Run();
				trackedRuns.add((Run) ret);
		} else {
			throw new RuntimeException("Element 'CT_RunTrackChange' sholdn't have child element '"+name+"'!");
		}
		return ret;
	}
}
