/*
 * Holds the core paragraph formatting, built the same way as ParagraphProperties: readAttributes
 * reads nothing, and createChild creates one typed node per recognised child and stores it in its
 * field. It accepts the same children as ParagraphProperties except rPr, sectPr and pPrChange,
 * which throw here. ParagraphPropertiesChange uses this type for its pPr child, so a recorded
 * earlier formatting state cannot nest another change.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParagraphPropertiesBase extends ElementNode {
	
	/**
	 * Fields are null until their child element is met; null means absent rather than a default.
	 */
	public Justification justification;

	public TextDirection textDirection;

	public TextAlignment textAlignment;

	public TextboxTightWrap textboxTightWrap;

	public DecimalNumber outlineLevel;

	public DecimalNumber divId;

	public Cnf conditionalStyle;

	/**
	 * pStyle keeps the style reference as a StringValue node rather than as a plain String.
	 */
	public StringValue pStyle;

	public OnOff keepNext;

	public OnOff keepLines;

	public OnOff pageBreakBefore;

	public FramePr frame;

	public OnOff widowControl;

	public NumPr numbering;

	public OnOff suppressLineNumbers;

	public ParagraphBorders borders;

	public Shading shading;

	public Tabs tabs;

	public OnOff suppressAutoHyphens;

	public OnOff kinsoku;

	public OnOff wordWrap;

	public OnOff overflowPunct;

	public OnOff topLinePunct;

	public OnOff autoSpaceDE;

	public OnOff autoSpaceDN;

	public OnOff bidi;

	public OnOff adjustRightInd;

	public OnOff snapToGrid;

	public Spacing spacing;

	public Indentation indentation;

	public OnOff contextualSpacing;

	public OnOff mirrorIndents;

	public OnOff suppressOverlap;

	/**
	 * The element's own attributes are ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Matching is exact and case-sensitive on unprefixed local names. Several XML names differ
	 * from field names: ind fills indentation, pBdr borders, shd shading, numPr numbering, framePr
	 * frame, jc justification, outlineLvl outlineLevel and cnfStyle conditionalStyle. A repeated
	 * child replaces the earlier node.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode child;
		if ("pStyle".equals(name)) {
			this.pStyle = new StringValue();
			child = this.pStyle;
		}

		else if ("keepNext".equals(name)) {
			this.keepNext = new OnOff();
			child = this.keepNext;
		}

		else if ("keepLines".equals(name)) {
			this.keepLines = new OnOff();
			child = this.keepLines;
		}

		else if ("pageBreakBefore".equals(name)) {
			this.pageBreakBefore = new OnOff();
			child = this.pageBreakBefore;
		}

		else if ("framePr".equals(name)) {
			this.frame = new FramePr();
			child = this.frame;
		}

		else if ("widowControl".equals(name)) {
			this.widowControl = new OnOff();
			child = this.widowControl;
		}

		else if ("numPr".equals(name)) {
			this.numbering = new NumPr();
			child = this.numbering;
		}

		else if ("suppressLineNumbers".equals(name)) {
			this.suppressLineNumbers = new OnOff();
			child = this.suppressLineNumbers;
		}

		else if ("pBdr".equals(name)) {
			// pBdr passes its up to six edges to ParagraphBorders, which rejects any other child
			// itself.
			this.borders = new ParagraphBorders();
			child = this.borders;
		}

		else if ("shd".equals(name)) {
			this.shading = new Shading();
			child = this.shading;
		}

		else if ("tabs".equals(name)) {
			this.tabs = new Tabs();
			child = this.tabs;
		}

		else if ("suppressAutoHyphens".equals(name)) {
			this.suppressAutoHyphens = new OnOff();
			child = this.suppressAutoHyphens;
		}

		else if ("kinsoku".equals(name)) {
			this.kinsoku = new OnOff();
			child = this.kinsoku;
		}

		else if ("wordWrap".equals(name)) {
			this.wordWrap = new OnOff();
			child = this.wordWrap;
		}

		else if ("overflowPunct".equals(name)) {
			this.overflowPunct = new OnOff();
			child = this.overflowPunct;
		}

		else if ("topLinePunct".equals(name)) {
			this.topLinePunct = new OnOff();
			child = this.topLinePunct;
		}

		else if ("autoSpaceDE".equals(name)) {
			this.autoSpaceDE = new OnOff();
			child = this.autoSpaceDE;
		}

		else if ("autoSpaceDN".equals(name)) {
			this.autoSpaceDN = new OnOff();
			child = this.autoSpaceDN;
		}

		else if ("bidi".equals(name)) {
			this.bidi = new OnOff();
			child = this.bidi;
		}

		else if ("adjustRightInd".equals(name)) {
			this.adjustRightInd = new OnOff();
			child = this.adjustRightInd;
		}

		else if ("snapToGrid".equals(name)) {
			this.snapToGrid = new OnOff();
			child = this.snapToGrid;
		}

		else if ("spacing".equals(name)) {
			this.spacing = new Spacing();
			child = this.spacing;
		}

		else if ("ind".equals(name)) {
			this.indentation = new Indentation();
			child = this.indentation;
		}

		else if ("contextualSpacing".equals(name)) {
			this.contextualSpacing = new OnOff();
			child = this.contextualSpacing;
		}

		else if ("mirrorIndents".equals(name)) {
			this.mirrorIndents = new OnOff();
			child = this.mirrorIndents;
		}

		else if ("suppressOverlap".equals(name)) {
			this.suppressOverlap = new OnOff();
			child = this.suppressOverlap;
		}

		else if ("jc".equals(name)) {
			this.justification = new Justification();
			child = this.justification;
		}

		else if ("textDirection".equals(name)) {
			this.textDirection = new TextDirection();
			child = this.textDirection;
		}

		else if ("textAlignment".equals(name)) {
			this.textAlignment = new TextAlignment();
			child = this.textAlignment;
		}

		else if ("textboxTightWrap".equals(name)) {
			this.textboxTightWrap = new TextboxTightWrap();
			child = this.textboxTightWrap;
		}

		else if ("outlineLvl".equals(name)) {
			// outlineLvl and divId share the DecimalNumber type, so only the field tells them
			// apart.
			this.outlineLevel = new DecimalNumber();
			child = this.outlineLevel;
		}

		else if ("divId".equals(name)) {
			this.divId = new DecimalNumber();
			child = this.divId;
		}

		else if ("cnfStyle".equals(name)) {
			this.conditionalStyle = new Cnf();
			child = this.conditionalStyle;
		}

		else {
			// rPr, sectPr and pPrChange reach this branch, as does any unknown name. The message
			// names the rejected child.
			throw new RuntimeException(
					"Element 'CT_PPrBase' sholdn't have child element '" + name + "'!");
		}
		// The returned node is the stored one, so anything later read into it is visible through
		// this object's fields.
		return child;
	}
}
