package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a set of run properties which are definitively applied to the contents of the host run.
 *
 */
public class RunProperties extends ElementNode {

	/**
	 * Referenced Style
	 */
	public StringValue runStyle;

	/**
	 * Choice Of Fonts For Run
	 */
	public Fonts fonts;

	/**
	 * Bold
	 */
	public OnOff bold;

	/**
	 * Boldness Complex Script
	 */
	public OnOff boldCs;

	/**
	 * Italics
	 */
	public OnOff italic;

	/**
	 * Italics Complex Script
	 */
	public OnOff italicCs;

	/**
	 * Display All Characters As Capital Letters
	 */
	public OnOff caps;

	/**
	 * Display Lowercase Characters As Capital Letters
	 */
	public OnOff smallCaps;

	/**
	 * Single Strikethrough
	 */
	public OnOff strike;

	/**
	 * Double Strikethrough
	 */
	public OnOff dstrike;

	/**
	 * Expressed Object Outline
	 */
	public OnOff outline;

	/**
	 * Shadowed Text
	 */
	public OnOff shadow;

	/**
	 * Imprint Or Embossed Text
	 */
	public OnOff emboss;

	/**
	 * Engraved Text
	 */
	public OnOff imprint;

	/**
	 * Do Not Check Spelling Or Grammar
	 */
	public OnOff noProof;

	/**
	 * Use Document Grid Settings For Inter-Character Spacing
	 */
	public OnOff snapToGrid;

	/**
	 * Hidden Text
	 */
	public OnOff vanish;

	/**
	 * Web Hidden Text
	 */
	public OnOff webHidden;

	/**
	 * Run Content Color
	 */
	public Color2 color;

	/**
	 * Spacing Between Characters
	 */
	public SignedTwipsMeasure spacing;

	/**
	 * Expanded/Compressed Text Run
	 */
	public TextScale width;

	/**
	 * Font Kerning
	 */
	public HalfPointMeasure kern;

	/**
	 * Baseline Text Position
	 */
	public SignedHpsMeasure position;

	/**
	 * Non Complex Script Font Size
	 */
	public HalfPointMeasure fontSize;

	/**
	 * Complex Script Font Size
	 */
	public HalfPointMeasure fontSizeCs;

	/**
	 * Run background color
	 */
	public Highlight highlight;

	/**
	 * Underline Formatting
	 */
	public Underline underline;

	/**
	 * Visual Effect
	 */
	public TextEffect effect;

	/**
	 * Run Border Object
	 */
	public Border border;

	/**
	 * Run Shading
	 */
	public Shading shading;

	/**
	 * Manual Run Width
	 */
	public FitText fitText;

	/**
	 * Vertical Positioning
	 */
	public VerticalAlignRun vertAlign;

	/**
	 * Right To Left Text
	 */
	public OnOff rtl;

	/**
	 * Complex Script Formatting
	 */
	public OnOff cs;

	/**
	 * Specifies that an emphasis mark shall be displayed above or below each non-blank character in the present run
	 * of text.
	 */
	public Em emphasisMark;

	/**
	 * Languages for run content
	 */
	public LanguageSettings language;

	/**
	 * Some frequently used features of East Asian text.
	 * These are expressed in terms of actions to be taken upon a given run.
	 */
	public EastAsianLayout eastAsianLayout;

	/**
	 * Specify Vanish For East Asian Text Formatting Marks
	 */
	public OnOff specVanish;

	/**
	 * Office Open XML Math
	 */
	public OnOff oMath;

	/**
	 * Previous Run Properties
	 */
	public RunPropertiesChange runPropertiesChange;

	/**
	 * Each child element creates a new value object and overwrites the field for its property. If
	 * a property element appears twice, the second one replaces the first.
	 */
	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// Element names are matched exactly as local names, and several names are abbreviations:
		// "b", "i", "u", "w", "sz", "bdr" and "shd".
		if ("rStyle".equals(name)) {
			runStyle = new StringValue();
			node = runStyle;
		}
		else if ("rFonts".equals(name)) {
			fonts = new Fonts();
			node = fonts;
		}
		else if ("b".equals(name)) {
			bold = new OnOff();
			node = bold;
		}
		else if ("bCs".equals(name)) {
			boldCs = new OnOff();
			node = boldCs;
		}
		else if ("i".equals(name)) {
			italic = new OnOff();
			node = italic;
		}
		else if ("iCs".equals(name)) {
			italicCs = new OnOff();
			node = italicCs;
		}
		else if ("caps".equals(name)) {
			caps = new OnOff();
			node = caps;
		}
		else if ("smallCaps".equals(name)) {
			smallCaps = new OnOff();
			node = smallCaps;
		}
		else if ("strike".equals(name)) {
			strike = new OnOff();
			node = strike;
		}
		else if ("dstrike".equals(name)) {
			dstrike = new OnOff();
			node = dstrike;
		}
		else if ("outline".equals(name)) {
			outline = new OnOff();
			node = outline;
		}
		else if ("shadow".equals(name)) {
			shadow = new OnOff();
			node = shadow;
		}
		else if ("emboss".equals(name)) {
			emboss = new OnOff();
			node = emboss;
		}
		else if ("imprint".equals(name)) {
			imprint = new OnOff();
			node = imprint;
		}
		else if ("noProof".equals(name)) {
			noProof = new OnOff();
			node = noProof;
		}
		else if ("snapToGrid".equals(name)) {
			snapToGrid = new OnOff();
			node = snapToGrid;
		}
		else if ("vanish".equals(name)) {
			vanish = new OnOff();
			node = vanish;
		}
		else if ("webHidden".equals(name)) {
			webHidden = new OnOff();
			node = webHidden;
		}
		else if ("color".equals(name)) {
			color = new Color2();
			node = color;
		}
		else if ("spacing".equals(name)) {
			spacing = new SignedTwipsMeasure();
			node = spacing;
		}
		else if ("w".equals(name)) {
			width = new TextScale();
			node = width;
		}
		else if ("kern".equals(name)) {
			kern = new HalfPointMeasure();
			node = kern;
		}
		else if ("position".equals(name)) {
			position = new SignedHpsMeasure();
			node = position;
		}
		else if ("sz".equals(name)) {
			fontSize = new HalfPointMeasure();
			node = fontSize;
		}
		else if ("szCs".equals(name)) {
			fontSizeCs = new HalfPointMeasure();
			node = fontSizeCs;
		}
		else if ("highlight".equals(name)) {
			highlight = new Highlight();
			node = highlight;
		}
		else if ("u".equals(name)) {
			underline = new Underline();
			node = underline;
		}
		else if ("effect".equals(name)) {
			effect = new TextEffect();
			node = effect;
		}
		else if ("bdr".equals(name)) {
			border = new Border();
			node = border;
		}
		else if ("shd".equals(name)) {
			shading = new Shading();
			node = shading;
		}
		else if ("fitText".equals(name)) {
			fitText = new FitText();
			node = fitText;
		}
		else if ("vertAlign".equals(name)) {
			vertAlign = new VerticalAlignRun();
			node = vertAlign;
		}
		else if ("rtl".equals(name)) {
			rtl = new OnOff();
			node = rtl;
		}
		else if ("cs".equals(name)) {
			cs = new OnOff();
			node = cs;
		}
		else if ("em".equals(name)) {
			emphasisMark = new Em();
			node = emphasisMark;
		}
		else if ("lang".equals(name)) {
			language = new LanguageSettings();
			node = language;
		}
		else if ("eastAsianLayout".equals(name)) {
			eastAsianLayout = new EastAsianLayout();
			node = eastAsianLayout;
		}
		else if ("specVanish".equals(name)) {
			specVanish = new OnOff();
			node = specVanish;
		}
		else if ("oMath".equals(name)) {
			oMath = new OnOff();
			node = oMath;
		}
		else if ("rPrChange".equals(name)) {
			runPropertiesChange = new RunPropertiesChange();
			node = runPropertiesChange;
		}
		else {
			// Any unknown child element stops the whole parse with an unchecked exception.
			throw new RuntimeException("Element 'CT_RPr' sholdn't have child element '" + name + "'!");
		}

		return node;
	}

	/**
	 * This element has no attributes of its own to read.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
