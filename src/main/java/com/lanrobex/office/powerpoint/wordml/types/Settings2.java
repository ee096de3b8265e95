/*
 * Holds the parsed content of a CT_Settings element, with one public field for each child element
 * name it accepts. Parsing goes through the two ElementNode overrides: readAttributes does
 * nothing, and createChild maps a child's name to a fresh node of the matching type, stores it in
 * a field and returns that same object for the caller to fill. Single-occurrence settings sit in
 * plain fields that stay null until their element is seen, while the three repeatable children are
 * appended to lists that start empty. A child name outside the accepted set makes createChild
 * throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathProperties;
import com.lanrobex.office.powerpoint.drawingml.base.schemalibrary.SchemaLibrary;

import java.util.ArrayList;
import java.util.List;

/** Corresponding Type: complexType CT_Settings. */
public class Settings2 extends ElementNode {
	/**
	 * Every single-valued field below is null until createChild meets the element with the same
	 * name. If that element appears twice, the second node overwrites the field and the first is
	 * no longer reachable through this object.
	 */
	public WriteProtection writeProtection;
	public View2 view;
	public Zoom zoom;
	/**
	 * Many settings share the OnOff type, but each createChild branch constructs its own instance,
	 * so no two fields refer to the same node and filling one never affects another.
	 */
	public OnOff removePersonalInformation;
	public OnOff removeDateAndTime;
	public OnOff doNotDisplayPageBoundaries;
	public OnOff displayBackgroundShape;
	public OnOff printPostScriptOverText;
	public OnOff printFractionalCharacterWidth;
	public OnOff printFormsData;
	public OnOff embedTrueTypeFonts;
	public OnOff embedSystemFonts;
	public OnOff saveSubsetFonts;
	public OnOff saveFormsData;
	public OnOff mirrorMargins;
	public OnOff alignBordersAndEdges;
	public OnOff bordersDoNotSurroundHeader;
	public OnOff bordersDoNotSurroundFooter;
	public OnOff gutterAtTop;
	public OnOff hideSpellingErrors;
	public OnOff hideGrammaticalErrors;
	/**
	 * Filled by repeated activeWritingStyle elements (the element name is singular, the field
	 * plural), with one entry per occurrence in document order. It is initialised here so it is an
	 * empty list rather than null when none occur.
	 */
	public List<WritingStyle> activeWritingStyles = new ArrayList<WritingStyle>();
	public Proof proofState;
	public OnOff formsDesign;
	public Rel attachedTemplate;
	public OnOff linkStyles;
	/**
	 * stylePaneFormatFilter and stylePaneSortMethod use ShortHexNumber, which keeps the val
	 * attribute as the raw bytes of its text rather than as a parsed number, so readers of these
	 * fields get characters, not a value.
	 */
	public ShortHexNumber stylePaneFormatFilter;
	public ShortHexNumber stylePaneSortMethod;
	public DocType documentType;
	public MailMerge mailMerge;
	public TrackChangesView revisionView;
	public OnOff trackRevisions;
	public OnOff doNotTrackMoves;
	public OnOff doNotTrackFormatting;
	public DocProtect documentProtection;
	public OnOff autoFormatOverride;
	public OnOff styleLockTheme;
	public OnOff styleLockQFSet;
	/**
	 * TwipsMeasure and DecimalNumber fields such as this one are parsed entirely by their own
	 * classes. This class stores the node without converting, range-checking or defaulting its
	 * value.
	 */
	public TwipsMeasure defaultTabStop;
	public OnOff autoHyphenation;
	public DecimalNumber consecutiveHyphenLimit;
	public TwipsMeasure hyphenationZone;
	public OnOff doNotHyphenateCaps;
	public OnOff showEnvelope;
	public DecimalNumber summaryLength;
	/**
	 * StringValue backs the style names here, each attachedSchemas entry, and decimalSymbol and
	 * listSeparator, and each use still gets a separate instance.
	 */
	public StringValue clickAndTypeStyle;
	public StringValue defaultTableStyle;
	public OnOff evenAndOddHeaders;
	public OnOff bookFoldRevPrinting;
	public OnOff bookFoldPrinting;
	public DecimalNumber bookFoldPrintingSheets;
	public TwipsMeasure drawingGridHorizontalSpacing;
	public TwipsMeasure drawingGridVerticalSpacing;
	public DecimalNumber displayHorizontalDrawingGridEvery;
	public DecimalNumber displayVerticalDrawingGridEvery;
	public OnOff doNotUseMarginsForDrawingGridOrigin;
	public TwipsMeasure drawingGridHorizontalOrigin;
	public TwipsMeasure drawingGridVerticalOrigin;
	public OnOff doNotShadeFormData;
	public OnOff noPunctuationKerning;
	public CharacterSpacing characterSpacingControl;
	public OnOff printTwoOnOne;
	public OnOff strictFirstAndLastChars;
	public Kinsoku noLineBreaksAfter;
	public Kinsoku noLineBreaksBefore;
	public OnOff savePreviewPicture;
	public OnOff doNotValidateAgainstSchema;
	public OnOff saveInvalidXml;
	public OnOff ignoreMixedContent;
	public OnOff alwaysShowPlaceholderText;
	public OnOff doNotDemarcateInvalidXml;
	public OnOff saveXmlDataOnly;
	public OnOff useXSLTWhenSaving;
	public SaveThroughXslt saveThroughXslt;
	public OnOff showXMLTags;
	public OnOff alwaysMergeEmptyNamespace;
	/**
	 * Filled by attachedSchema elements, one StringValue per occurrence in arrival order.
	 * Duplicate entries are kept, not merged.
	 */
	public List<StringValue> attachedSchemas = new ArrayList<StringValue>();
	public OnOff updateFields;
	public LanguageSettings themeFontLang;
	public ColorSchemeMapping clrSchemeMapping;
	/**
	 * hdrShapeDefaults and shapeDefaults both use ShapeDefaults, whose createChild throws for
	 * every child, so either element can be read only when it has no nested elements.
	 */
	public ShapeDefaults hdrShapeDefaults;
	public FtnDocProps footnotePr;
	public EdnDocProps endnotePr;
	public Compat compat;
	public DocVars docVars;
	public DocRsids rsids;
	/**
	 * MathProperties comes from the math package rather than wordml.types, but the mathPr child is
	 * created and stored exactly like the other settings.
	 */
	public MathProperties mathPr;
	public OnOff uiCompat97To2003;
	public OnOff doNotIncludeSubdocsInStats;
	public OnOff doNotAutoCompressPictures;
	/**
	 * forceUpgrade carries no value of its own here; a non-null Empty node only records that the
	 * element occurred.
	 */
	public Empty forceUpgrade;
	public Captions captions;
	public ReadingModeInkLockDown readModeInkLockDown;
	/**
	 * Filled by smartTagType elements, which are appended in order like the other two lists.
	 */
	public List<SmartTagType> smartTagTypes = new ArrayList<SmartTagType>();
	public SchemaLibrary schemaLibrary;
	public ShapeDefaults shapeDefaults;
	public OnOff doNotEmbedSmartTags;
	public StringValue decimalSymbol;
	public StringValue listSeparator;

	/**
	 * Attributes on the settings element itself are discarded, so every setting reaches this
	 * object as a child element through createChild.
	 */
	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
	}

	/**
	 * Matches the name with String.equals against fixed unprefixed literals, so the comparison is
	 * exact and case-sensitive. A name that carries a namespace prefix, differs in case, or is
	 * null matches no branch and ends in the throw at the bottom. For example, name "zoom" builds
	 * a Zoom, assigns it to zoom and returns that same object, so whatever the caller then reads
	 * into it is visible through the field.
	 */
	@Override
	public ElementNode createChild(String name) {
		// The literals are all distinct, so branch order does not change which branch runs; it
		// only affects how many comparisons a late name such as listSeparator costs.
		if ( "writeProtection".equals(name) ) {
			writeProtection = new WriteProtection();
			return writeProtection;
		} else if ( "view".equals(name) ) {
			view = new View2();
			return view;
		} else if ( "zoom".equals(name) ) {
			zoom = new Zoom();
			return zoom;
		} else if ( "removePersonalInformation".equals(name) ) {
			removePersonalInformation = new OnOff();
			return removePersonalInformation;
		} else if ( "removeDateAndTime".equals(name) ) {
			removeDateAndTime = new OnOff();
			return removeDateAndTime;
		} else if ( "doNotDisplayPageBoundaries".equals(name) ) {
			doNotDisplayPageBoundaries = new OnOff();
			return doNotDisplayPageBoundaries;
		} else if ( "displayBackgroundShape".equals(name) ) {
			displayBackgroundShape = new OnOff();
			return displayBackgroundShape;
		} else if ( "printPostScriptOverText".equals(name) ) {
			printPostScriptOverText = new OnOff();
			return printPostScriptOverText;
		} else if ( "printFractionalCharacterWidth".equals(name) ) {
			printFractionalCharacterWidth = new OnOff();
			return printFractionalCharacterWidth;
		} else if ( "printFormsData".equals(name) ) {
			printFormsData = new OnOff();
			return printFormsData;
		} else if ( "embedTrueTypeFonts".equals(name) ) {
			embedTrueTypeFonts = new OnOff();
			return embedTrueTypeFonts;
		} else if ( "embedSystemFonts".equals(name) ) {
			embedSystemFonts = new OnOff();
			return embedSystemFonts;
		} else if ( "saveSubsetFonts".equals(name) ) {
			saveSubsetFonts = new OnOff();
			return saveSubsetFonts;
		} else if ( "saveFormsData".equals(name) ) {
			saveFormsData = new OnOff();
			return saveFormsData;
		} else if ( "mirrorMargins".equals(name) ) {
			mirrorMargins = new OnOff();
			return mirrorMargins;
		} else if ( "alignBordersAndEdges".equals(name) ) {
			alignBordersAndEdges = new OnOff();
			return alignBordersAndEdges;
		} else if ( "bordersDoNotSurroundHeader".equals(name) ) {
			bordersDoNotSurroundHeader = new OnOff();
			return bordersDoNotSurroundHeader;
		} else if ( "bordersDoNotSurroundFooter".equals(name) ) {
			bordersDoNotSurroundFooter = new OnOff();
			return bordersDoNotSurroundFooter;
		} else if ( "gutterAtTop".equals(name) ) {
			gutterAtTop = new OnOff();
			return gutterAtTop;
		} else if ( "hideSpellingErrors".equals(name) ) {
			hideSpellingErrors = new OnOff();
			return hideSpellingErrors;
		} else if ( "hideGrammaticalErrors".equals(name) ) {
			hideGrammaticalErrors = new OnOff();
			return hideGrammaticalErrors;
		} else if ( "activeWritingStyle".equals(name) ) {
			WritingStyle e = new WritingStyle();
			activeWritingStyles.add(e);
			return e;
		} else if ( "proofState".equals(name) ) {
			proofState = new Proof();
			return proofState;
		} else if ( "formsDesign".equals(name) ) {
			formsDesign = new OnOff();
			return formsDesign;
		} else if ( "attachedTemplate".equals(name) ) {
			attachedTemplate = new Rel();
			return attachedTemplate;
		} else if ( "linkStyles".equals(name) ) {
			linkStyles = new OnOff();
			return linkStyles;
		} else if ( "stylePaneFormatFilter".equals(name) ) {
			stylePaneFormatFilter = new ShortHexNumber();
			return stylePaneFormatFilter;
		} else if ( "stylePaneSortMethod".equals(name) ) {
			stylePaneSortMethod = new ShortHexNumber();
			return stylePaneSortMethod;
		} else if ( "documentType".equals(name) ) {
			documentType = new DocType();
			return documentType;
		} else if ( "mailMerge".equals(name) ) {
			mailMerge = new MailMerge();
			return mailMerge;
		} else if ( "revisionView".equals(name) ) {
			revisionView = new TrackChangesView();
			return revisionView;
		} else if ( "trackRevisions".equals(name) ) {
			trackRevisions = new OnOff();
			return trackRevisions;
		} else if ( "doNotTrackMoves".equals(name) ) {
			doNotTrackMoves = new OnOff();
			return doNotTrackMoves;
		} else if ( "doNotTrackFormatting".equals(name) ) {
			doNotTrackFormatting = new OnOff();
			return doNotTrackFormatting;
		} else if ( "documentProtection".equals(name) ) {
			documentProtection = new DocProtect();
			return documentProtection;
		} else if ( "autoFormatOverride".equals(name) ) {
			autoFormatOverride = new OnOff();
			return autoFormatOverride;
		} else if ( "styleLockTheme".equals(name) ) {
			styleLockTheme = new OnOff();
			return styleLockTheme;
		} else if ( "styleLockQFSet".equals(name) ) {
			styleLockQFSet = new OnOff();
			return styleLockQFSet;
		} else if ( "defaultTabStop".equals(name) ) {
			defaultTabStop = new TwipsMeasure();
			return defaultTabStop;
		} else if ( "autoHyphenation".equals(name) ) {
			autoHyphenation = new OnOff();
			return autoHyphenation;
		} else if ( "consecutiveHyphenLimit".equals(name) ) {
			consecutiveHyphenLimit = new DecimalNumber();
			return consecutiveHyphenLimit;
		} else if ( "hyphenationZone".equals(name) ) {
			hyphenationZone = new TwipsMeasure();
			return hyphenationZone;
		} else if ( "doNotHyphenateCaps".equals(name) ) {
			doNotHyphenateCaps = new OnOff();
			return doNotHyphenateCaps;
		} else if ( "showEnvelope".equals(name) ) {
			showEnvelope = new OnOff();
			return showEnvelope;
		} else if ( "summaryLength".equals(name) ) {
			summaryLength = new DecimalNumber();
			return summaryLength;
		} else if ( "clickAndTypeStyle".equals(name) ) {
			clickAndTypeStyle = new StringValue();
			return clickAndTypeStyle;
		} else if ( "defaultTableStyle".equals(name) ) {
			defaultTableStyle = new StringValue();
			return defaultTableStyle;
		} else if ( "evenAndOddHeaders".equals(name) ) {
			evenAndOddHeaders = new OnOff();
			return evenAndOddHeaders;
		} else if ( "bookFoldRevPrinting".equals(name) ) {
			bookFoldRevPrinting = new OnOff();
			return bookFoldRevPrinting;
		} else if ( "bookFoldPrinting".equals(name) ) {
			bookFoldPrinting = new OnOff();
			return bookFoldPrinting;
		} else if ( "bookFoldPrintingSheets".equals(name) ) {
			bookFoldPrintingSheets = new DecimalNumber();
			return bookFoldPrintingSheets;
		} else if ( "drawingGridHorizontalSpacing".equals(name) ) {
			drawingGridHorizontalSpacing = new TwipsMeasure();
			return drawingGridHorizontalSpacing;
		} else if ( "drawingGridVerticalSpacing".equals(name) ) {
			drawingGridVerticalSpacing = new TwipsMeasure();
			return drawingGridVerticalSpacing;
		} else if ( "displayHorizontalDrawingGridEvery".equals(name) ) {
			displayHorizontalDrawingGridEvery = new DecimalNumber();
			return displayHorizontalDrawingGridEvery;
		} else if ( "displayVerticalDrawingGridEvery".equals(name) ) {
			displayVerticalDrawingGridEvery = new DecimalNumber();
			return displayVerticalDrawingGridEvery;
		} else if ( "doNotUseMarginsForDrawingGridOrigin".equals(name) ) {
			doNotUseMarginsForDrawingGridOrigin = new OnOff();
			return doNotUseMarginsForDrawingGridOrigin;
		} else if ( "drawingGridHorizontalOrigin".equals(name) ) {
			drawingGridHorizontalOrigin = new TwipsMeasure();
			return drawingGridHorizontalOrigin;
		} else if ( "drawingGridVerticalOrigin".equals(name) ) {
			drawingGridVerticalOrigin = new TwipsMeasure();
			return drawingGridVerticalOrigin;
		} else if ( "doNotShadeFormData".equals(name) ) {
			doNotShadeFormData = new OnOff();
			return doNotShadeFormData;
		} else if ( "noPunctuationKerning".equals(name) ) {
			noPunctuationKerning = new OnOff();
			return noPunctuationKerning;
		} else if ( "characterSpacingControl".equals(name) ) {
			characterSpacingControl = new CharacterSpacing();
			return characterSpacingControl;
		} else if ( "printTwoOnOne".equals(name) ) {
			printTwoOnOne = new OnOff();
			return printTwoOnOne;
		} else if ( "strictFirstAndLastChars".equals(name) ) {
			strictFirstAndLastChars = new OnOff();
			return strictFirstAndLastChars;
		} else if ( "noLineBreaksAfter".equals(name) ) {
			noLineBreaksAfter = new Kinsoku();
			return noLineBreaksAfter;
		} else if ( "noLineBreaksBefore".equals(name) ) {
			noLineBreaksBefore = new Kinsoku();
			return noLineBreaksBefore;
		} else if ( "savePreviewPicture".equals(name) ) {
			savePreviewPicture = new OnOff();
			return savePreviewPicture;
		} else if ( "doNotValidateAgainstSchema".equals(name) ) {
			doNotValidateAgainstSchema = new OnOff();
			return doNotValidateAgainstSchema;
		} else if ( "saveInvalidXml".equals(name) ) {
			saveInvalidXml = new OnOff();
			return saveInvalidXml;
		} else if ( "ignoreMixedContent".equals(name) ) {
			ignoreMixedContent = new OnOff();
			return ignoreMixedContent;
		} else if ( "alwaysShowPlaceholderText".equals(name) ) {
			alwaysShowPlaceholderText = new OnOff();
			return alwaysShowPlaceholderText;
		} else if ( "doNotDemarcateInvalidXml".equals(name) ) {
			doNotDemarcateInvalidXml = new OnOff();
			return doNotDemarcateInvalidXml;
		} else if ( "saveXmlDataOnly".equals(name) ) {
			saveXmlDataOnly = new OnOff();
			return saveXmlDataOnly;
		} else if ( "useXSLTWhenSaving".equals(name) ) {
			useXSLTWhenSaving = new OnOff();
			return useXSLTWhenSaving;
		} else if ( "saveThroughXslt".equals(name) ) {
			saveThroughXslt = new SaveThroughXslt();
			return saveThroughXslt;
		} else if ( "showXMLTags".equals(name) ) {
			showXMLTags = new OnOff();
			return showXMLTags;
		} else if ( "alwaysMergeEmptyNamespace".equals(name) ) {
			alwaysMergeEmptyNamespace = new OnOff();
			return alwaysMergeEmptyNamespace;
		} else if ( "updateFields".equals(name) ) {
			updateFields = new OnOff();
			return updateFields;
		} else if ( "hdrShapeDefaults".equals(name) ) {
			hdrShapeDefaults = new ShapeDefaults();
			return hdrShapeDefaults;
		} else if ( "footnotePr".equals(name) ) {
			footnotePr = new FtnDocProps();
			return footnotePr;
		} else if ( "endnotePr".equals(name) ) {
			endnotePr = new EdnDocProps();
			return endnotePr;
		} else if ( "compat".equals(name) ) {
			compat = new Compat();
			return compat;
		} else if ( "docVars".equals(name) ) {
			docVars = new DocVars();
			return docVars;
		} else if ( "rsids".equals(name) ) {
			rsids = new DocRsids();
			return rsids;
		} else if ( "mathPr".equals(name) ) {
			mathPr = new MathProperties();
			return mathPr;
		} else if ( "uiCompat97To2003".equals(name) ) {
			uiCompat97To2003 = new OnOff();
			return uiCompat97To2003;
		} else if ( "attachedSchema".equals(name) ) {
			StringValue e = new StringValue();
			attachedSchemas.add(e);
			return e;
		} else if ( "themeFontLang".equals(name) ) {
			themeFontLang = new LanguageSettings();
			return themeFontLang;
		} else if ( "clrSchemeMapping".equals(name) ) {
			clrSchemeMapping = new ColorSchemeMapping();
			return clrSchemeMapping;
		} else if ( "doNotIncludeSubdocsInStats".equals(name) ) {
			doNotIncludeSubdocsInStats = new OnOff();
			return doNotIncludeSubdocsInStats;
		} else if ( "doNotAutoCompressPictures".equals(name) ) {
			doNotAutoCompressPictures = new OnOff();
			return doNotAutoCompressPictures;
		} else if ( "forceUpgrade".equals(name) ) {
			forceUpgrade = new Empty();
			return forceUpgrade;
		} else if ( "captions".equals(name) ) {
			captions = new Captions();
			return captions;
		} else if ( "readModeInkLockDown".equals(name) ) {
			readModeInkLockDown = new ReadingModeInkLockDown();
			return readModeInkLockDown;
		} else if ( "smartTagType".equals(name) ) {
			SmartTagType e = new SmartTagType();
			smartTagTypes.add(e);
			return e;
		} else if ( "schemaLibrary".equals(name) ) {
			schemaLibrary = new SchemaLibrary();
			return schemaLibrary;
		} else if ( "shapeDefaults".equals(name) ) {
			shapeDefaults = new ShapeDefaults();
			return shapeDefaults;
		} else if ( "doNotEmbedSmartTags".equals(name) ) {
			doNotEmbedSmartTags = new OnOff();
			return doNotEmbedSmartTags;
		} else if ( "decimalSymbol".equals(name) ) {
			decimalSymbol = new StringValue();
			return decimalSymbol;
		} else if ( "listSeparator".equals(name) ) {
			listSeparator = new StringValue();
			return listSeparator;
		} else {
			// Unknown names are rejected rather than skipped. The RuntimeException message
			// includes the offending name, or the text null, and the exception propagates out of
			// createChild to the caller, so one unexpected element under settings is enough to
			// fail.
			throw new RuntimeException("Element 'CT_Settings' sholdn't have child element '"+name+"'!");
		}
	}
}
