/*
 * Collects the compatibility-setting children of a CT_Compat element as separate OnOff fields.
 * readAttributes does nothing, so all data arrives through createChild. That method matches the
 * local name against a fixed chain of 65 names, creates a fresh OnOff, stores it in the field of
 * the same name, and returns it so the caller can fill it. A field stays null until its element is
 * seen, so null means the element was absent, not that the setting is off. Any unlisted child name
 * raises a RuntimeException that ends the parse.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Compat
 */
public class Compat extends ElementNode {
	// Each field holds the child element of the same name, or null when absent.
	public OnOff useSingleBorderforContiguousCells;
	/**
	 * Field names double as XML local names compared case-sensitively. For example,
	 * useSingleBorderforContiguousCells, with its lowercase "for", matches only that exact
	 * spelling.
	 */
	public OnOff wpJustification;
	public OnOff noTabHangInd;
	public OnOff noLeading;
	public OnOff spaceForUL;
	public OnOff noColumnBalance;
	public OnOff balanceSingleByteDoubleByteWidth;
	public OnOff noExtraLineSpacing;
	public OnOff doNotLeaveBackslashAlone;
	public OnOff ulTrailSpace;
	/**
	 * Adding a field here does nothing by itself. It stays null unless createChild gets a branch
	 * that tests the same name and assigns this field.
	 */
	public OnOff doNotExpandShiftReturn;
	public OnOff spacingInWholePoints;
	public OnOff lineWrapLikeWord6;
	public OnOff printBodyTextBeforeHeader;
	public OnOff printColBlack;
	public OnOff wpSpaceWidth;
	public OnOff showBreaksInFrames;
	public OnOff subFontBySize;
	public OnOff suppressBottomSpacing;
	public OnOff suppressTopSpacing;
	public OnOff suppressSpacingAtTopOfPage;
	public OnOff suppressTopSpacingWP;
	public OnOff suppressSpBfAfterPgBrk;
	public OnOff swapBordersFacingPages;
	public OnOff convMailMergeEsc;
	public OnOff truncateFontHeightsLikeWP6;
	public OnOff mwSmallCaps;
	public OnOff usePrinterMetrics;
	public OnOff doNotSuppressParagraphBorders;
	public OnOff wrapTrailSpaces;
	public OnOff footnoteLayoutLikeWW8;
	public OnOff shapeLayoutLikeWW8;
	/**
	 * Fields hold the OnOff node itself, not a boolean. Whatever value the element carries lives
	 * inside that node, and Compat reads none of it.
	 */
	public OnOff alignTablesRowByRow;
	public OnOff forgetLastTabAlignment;
	public OnOff adjustLineHeightInTable;
	public OnOff autoSpaceLikeWord95;
	public OnOff noSpaceRaiseLower;
	public OnOff doNotUseHTMLParagraphAutoSpacing;
	public OnOff layoutRawTableWidth;
	public OnOff layoutTableRowsApart;
	public OnOff useWord97LineBreakRules;
	public OnOff doNotBreakWrappedTables;
	public OnOff doNotSnapToGridInCell;
	public OnOff selectFldWithFirstOrLastChar;
	public OnOff applyBreakingRules;
	public OnOff doNotWrapTextWithPunct;
	public OnOff doNotUseEastAsianBreakRules;
	public OnOff useWord2002TableStyleRules;
	public OnOff growAutofit;
	public OnOff useFELayout;
	/**
	 * Each field is written by exactly one branch, and no branch writes two fields, so one child
	 * element affects one field.
	 */
	public OnOff useNormalStyleForList;
	public OnOff doNotUseIndentAsNumberingTabStop;
	public OnOff useAltKinsokuLineBreakRules;
	public OnOff allowSpaceOfSameStyleInTable;
	public OnOff doNotSuppressIndentation;
	public OnOff doNotAutofitConstrainedTables;
	public OnOff autofitToFirstFixedWidthCell;
	public OnOff underlineTabInNumList;
	public OnOff displayHangulFixedWidth;
	public OnOff splitPgBreakAndParaMark;
	public OnOff doNotVertAlignCellWithSp;
	public OnOff doNotBreakConstrainedForcedTable;
	public OnOff doNotVertAlignInTxbx;
	public OnOff useAnsiKerningPairs;
	/**
	 * cachedColBalance comes last in both the field list and the branch chain.
	 */
	public OnOff cachedColBalance;

	/**
	 * Left empty: any attributes on the compat element are ignored rather than rejected.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	/**
	 * Names are tested in order with String.equals. Each name occurs once in the chain, so at most
	 * one branch matches, and the order affects only speed: a cachedColBalance child matches after
	 * 64 failed comparisons.
	 */
	@Override
	public ElementNode createChild(String localName) {
		// Typed as OnOff because every branch creates one; the value is widened to ElementNode on
		// return.
		OnOff child;
		if ("useSingleBorderforContiguousCells".equals(localName)) {
			// The chained assignment makes the field and child refer to the same new node, so
			// whatever is later parsed into child shows through the field.
			child = useSingleBorderforContiguousCells = new OnOff();
		} else
		if ("wpJustification".equals(localName)) {
			child = wpJustification = new OnOff();
		} else
		if ("noTabHangInd".equals(localName)) {
			child = noTabHangInd = new OnOff();
		} else
		if ("noLeading".equals(localName)) {
			// A repeated element replaces the earlier node in its field. The earlier node was
			// already returned and parsed but is no longer reachable from Compat. For example, two
			// noLeading children leave only the second one in noLeading.
			child = noLeading = new OnOff();
		} else
		if ("spaceForUL".equals(localName)) {
			child = spaceForUL = new OnOff();
		} else
		if ("noColumnBalance".equals(localName)) {
			child = noColumnBalance = new OnOff();
		} else
		if ("balanceSingleByteDoubleByteWidth".equals(localName)) {
			child = balanceSingleByteDoubleByteWidth = new OnOff();
		} else
		if ("noExtraLineSpacing".equals(localName)) {
			child = noExtraLineSpacing = new OnOff();
		} else
		if ("doNotLeaveBackslashAlone".equals(localName)) {
			child = doNotLeaveBackslashAlone = new OnOff();
		} else
		if ("ulTrailSpace".equals(localName)) {
			child = ulTrailSpace = new OnOff();
		} else
		if ("doNotExpandShiftReturn".equals(localName)) {
			child = doNotExpandShiftReturn = new OnOff();
		} else
		if ("spacingInWholePoints".equals(localName)) {
			child = spacingInWholePoints = new OnOff();
		} else
		if ("lineWrapLikeWord6".equals(localName)) {
			child = lineWrapLikeWord6 = new OnOff();
		} else
		if ("printBodyTextBeforeHeader".equals(localName)) {
			child = printBodyTextBeforeHeader = new OnOff();
		} else
		if ("printColBlack".equals(localName)) {
			child = printColBlack = new OnOff();
		} else
		if ("wpSpaceWidth".equals(localName)) {
			child = wpSpaceWidth = new OnOff();
		} else
		if ("showBreaksInFrames".equals(localName)) {
			child = showBreaksInFrames = new OnOff();
		} else
		if ("subFontBySize".equals(localName)) {
			child = subFontBySize = new OnOff();
		} else
		if ("suppressBottomSpacing".equals(localName)) {
			child = suppressBottomSpacing = new OnOff();
		} else
		if ("suppressTopSpacing".equals(localName)) {
			child = suppressTopSpacing = new OnOff();
		} else
		if ("suppressSpacingAtTopOfPage".equals(localName)) {
			child = suppressSpacingAtTopOfPage = new OnOff();
		} else
		if ("suppressTopSpacingWP".equals(localName)) {
			child = suppressTopSpacingWP = new OnOff();
		} else
		if ("suppressSpBfAfterPgBrk".equals(localName)) {
			child = suppressSpBfAfterPgBrk = new OnOff();
		} else
		if ("swapBordersFacingPages".equals(localName)) {
			child = swapBordersFacingPages = new OnOff();
		} else
		if ("convMailMergeEsc".equals(localName)) {
			child = convMailMergeEsc = new OnOff();
		} else
		if ("truncateFontHeightsLikeWP6".equals(localName)) {
			child = truncateFontHeightsLikeWP6 = new OnOff();
		} else
		if ("mwSmallCaps".equals(localName)) {
			child = mwSmallCaps = new OnOff();
		} else
		if ("usePrinterMetrics".equals(localName)) {
			child = usePrinterMetrics = new OnOff();
		} else
		if ("doNotSuppressParagraphBorders".equals(localName)) {
			child = doNotSuppressParagraphBorders = new OnOff();
		} else
		if ("wrapTrailSpaces".equals(localName)) {
			child = wrapTrailSpaces = new OnOff();
		} else
		if ("footnoteLayoutLikeWW8".equals(localName)) {
			child = footnoteLayoutLikeWW8 = new OnOff();
		} else
		if ("shapeLayoutLikeWW8".equals(localName)) {
			child = shapeLayoutLikeWW8 = new OnOff();
		} else
		if ("alignTablesRowByRow".equals(localName)) {
			child = alignTablesRowByRow = new OnOff();
		} else
		if ("forgetLastTabAlignment".equals(localName)) {
			child = forgetLastTabAlignment = new OnOff();
		} else
		if ("adjustLineHeightInTable".equals(localName)) {
			child = adjustLineHeightInTable = new OnOff();
		} else
		if ("autoSpaceLikeWord95".equals(localName)) {
			child = autoSpaceLikeWord95 = new OnOff();
		} else
		if ("noSpaceRaiseLower".equals(localName)) {
			child = noSpaceRaiseLower = new OnOff();
		} else
		if ("doNotUseHTMLParagraphAutoSpacing".equals(localName)) {
			child = doNotUseHTMLParagraphAutoSpacing = new OnOff();
		} else
		if ("layoutRawTableWidth".equals(localName)) {
			child = layoutRawTableWidth = new OnOff();
		} else
		if ("layoutTableRowsApart".equals(localName)) {
			child = layoutTableRowsApart = new OnOff();
		} else
		if ("useWord97LineBreakRules".equals(localName)) {
			child = useWord97LineBreakRules = new OnOff();
		} else
		if ("doNotBreakWrappedTables".equals(localName)) {
			child = doNotBreakWrappedTables = new OnOff();
		} else
		if ("doNotSnapToGridInCell".equals(localName)) {
			child = doNotSnapToGridInCell = new OnOff();
		} else
		if ("selectFldWithFirstOrLastChar".equals(localName)) {
			child = selectFldWithFirstOrLastChar = new OnOff();
		} else
		if ("applyBreakingRules".equals(localName)) {
			child = applyBreakingRules = new OnOff();
		} else
		if ("doNotWrapTextWithPunct".equals(localName)) {
			child = doNotWrapTextWithPunct = new OnOff();
		} else
		if ("doNotUseEastAsianBreakRules".equals(localName)) {
			child = doNotUseEastAsianBreakRules = new OnOff();
		} else
		if ("useWord2002TableStyleRules".equals(localName)) {
			child = useWord2002TableStyleRules = new OnOff();
		} else
		if ("growAutofit".equals(localName)) {
			child = growAutofit = new OnOff();
		} else
		if ("useFELayout".equals(localName)) {
			child = useFELayout = new OnOff();
		} else
		if ("useNormalStyleForList".equals(localName)) {
			child = useNormalStyleForList = new OnOff();
		} else
		if ("doNotUseIndentAsNumberingTabStop".equals(localName)) {
			child = doNotUseIndentAsNumberingTabStop = new OnOff();
		} else
		if ("useAltKinsokuLineBreakRules".equals(localName)) {
			child = useAltKinsokuLineBreakRules = new OnOff();
		} else
		if ("allowSpaceOfSameStyleInTable".equals(localName)) {
			child = allowSpaceOfSameStyleInTable = new OnOff();
		} else
		if ("doNotSuppressIndentation".equals(localName)) {
			child = doNotSuppressIndentation = new OnOff();
		} else
		if ("doNotAutofitConstrainedTables".equals(localName)) {
			child = doNotAutofitConstrainedTables = new OnOff();
		} else
		if ("autofitToFirstFixedWidthCell".equals(localName)) {
			child = autofitToFirstFixedWidthCell = new OnOff();
		} else
		if ("underlineTabInNumList".equals(localName)) {
			child = underlineTabInNumList = new OnOff();
		} else
		if ("displayHangulFixedWidth".equals(localName)) {
			child = displayHangulFixedWidth = new OnOff();
		} else
		if ("splitPgBreakAndParaMark".equals(localName)) {
			child = splitPgBreakAndParaMark = new OnOff();
		} else
		if ("doNotVertAlignCellWithSp".equals(localName)) {
			child = doNotVertAlignCellWithSp = new OnOff();
		} else
		if ("doNotBreakConstrainedForcedTable".equals(localName)) {
			child = doNotBreakConstrainedForcedTable = new OnOff();
		} else
		if ("doNotVertAlignInTxbx".equals(localName)) {
			child = doNotVertAlignInTxbx = new OnOff();
		} else
		if ("useAnsiKerningPairs".equals(localName)) {
			child = useAnsiKerningPairs = new OnOff();
		} else
		if ("cachedColBalance".equals(localName)) {
			child = cachedColBalance = new OnOff();
		} else
			throw new RuntimeException("Element 'CT_Compat' sholdn't have child element '" + localName + "'!");
		// This line is reached only after some branch has assigned child, because unmatched names
		// leave through the exception. Matching is exact, so a child named noleading throws
		// instead of setting noLeading.
		return child;
	}

}
