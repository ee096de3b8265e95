/*
 * Builds one set of run formatting properties from child elements and has no attributes of its
 * own. createChild matches the child name against a fixed set, stores a fresh node in the matching
 * field and returns it, so the caller fills the same instance the field holds. Fields whose
 * element never appears stay null. An rPrChange child becomes a ParaRunPropertiesChange, which
 * nests a ParaRunPropertiesOriginal holding the same properties as lists.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParaRunProperties extends ElementNode {
	public SignedHpsMeasure position;
	public  HalfPointMeasure size;
	public  HalfPointMeasure sizeComplexScript;
	public  Highlight highlight;
	public  Underline underline;
	public  TextEffect effect;
	public  Border border;
	public  Shading shading;
	public  FitText fitText;
	public  VerticalAlignRun verticalAlign;
	public  OnOff rtl;
	public  OnOff complexScript;
	public  Em emphasisMark;
	public  LanguageSettings language;
	public EastAsianLayout eastAsianLayout;
	public OnOff specVanish;
	public OnOff oMath;
	/**
	 * These four are set from the ins, del, moveFrom and moveTo children respectively.
	 */
	public TrackChange insertion;
	public TrackChange deletion;
	public TrackChange moveFrom;
	public TrackChange moveTo;
	/**
	 * Set from the rStyle child; rFonts below comes from the rFonts child.
	 */
	public  StringValue rStyle;
	public Fonts rFonts;
	public  OnOff bold;
	public  OnOff boldComplexScript;
	public  OnOff italic;
	public  OnOff italicComplexScript;
	public  OnOff caps;
	public  OnOff smallCaps;
	public  OnOff strike;
	public  OnOff doubleStrike;
	public  OnOff outline;
	public  OnOff shadow;
	public  OnOff emboss;
	public  OnOff imprint;
	public  OnOff noProof;
	public  OnOff snapToGrid;
	public  OnOff vanish;
	public  OnOff webHidden;
	public  Color2 color;
	public  SignedTwipsMeasure spacing;
	/**
	 * Filled from the child named w, not from a child named scale.
	 */
	public  TextScale scale;
	/**
	 * Filled from kern; size and sizeComplexScript above come from sz and szCs, and all three are
	 * HalfPointMeasure.
	 */
	public  HalfPointMeasure kerning;
	/**
	 * Filled from rPrChange and stays null when that child is absent.
	 */
	public  ParaRunPropertiesChange runPropertiesChange;

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		// Holds whichever new node the matched branch stored, so one return serves every branch.
		ElementNode result;
		// Each field holds at most one node. A repeated child replaces the earlier node, so the
		// last occurrence wins, unlike ParaRunPropertiesOriginal, which keeps lists.
		if ("ins".equals(name)) {
			this.insertion = new TrackChange();
			result = this.insertion;
		} else if ("del".equals(name)) {
			this.deletion = new TrackChange();
			result = this.deletion;
		} else if ("moveFrom".equals(name)) {
			this.moveFrom = new TrackChange();
			result = this.moveFrom;
		} else if ("moveTo".equals(name)) {
			this.moveTo = new TrackChange();
			result = this.moveTo;
		} else if ("rStyle".equals(name)) {
			this.rStyle = new StringValue();
			result = this.rStyle;
		} else if ("rFonts".equals(name)) {
			this.rFonts = new Fonts();
			result = this.rFonts;
		} else if ("b".equals(name)) {
			this.bold = new OnOff();
			result = this.bold;
		} else if ("bCs".equals(name)) {
			this.boldComplexScript = new OnOff();
			result = this.boldComplexScript;
		} else if ("i".equals(name)) {
			this.italic = new OnOff();
			result = this.italic;
		} else if ("iCs".equals(name)) {
			this.italicComplexScript = new OnOff();
			result = this.italicComplexScript;
		} else if ("caps".equals(name)) {
			this.caps = new OnOff();
			result = this.caps;
		} else if ("smallCaps".equals(name)) {
			this.smallCaps = new OnOff();
			result = this.smallCaps;
		} else if ("strike".equals(name)) {
			this.strike = new OnOff();
			result = this.strike;
		} else if ("dstrike".equals(name)) {
			this.doubleStrike = new OnOff();
			result = this.doubleStrike;
		} else if ("outline".equals(name)) {
			this.outline = new OnOff();
			result = this.outline;
		} else if ("shadow".equals(name)) {
			this.shadow = new OnOff();
			result = this.shadow;
		} else if ("emboss".equals(name)) {
			this.emboss = new OnOff();
			result = this.emboss;
		} else if ("imprint".equals(name)) {
			this.imprint = new OnOff();
			result = this.imprint;
		} else if ("noProof".equals(name)) {
			this.noProof = new OnOff();
			result = this.noProof;
		} else if ("snapToGrid".equals(name)) {
			this.snapToGrid = new OnOff();
			result = this.snapToGrid;
		} else if ("vanish".equals(name)) {
			this.vanish = new OnOff();
			result = this.vanish;
		} else if ("webHidden".equals(name)) {
			this.webHidden = new OnOff();
			result = this.webHidden;
		} else if ("color".equals(name)) {
			this.color = new Color2();
			result = this.color;
		} else if ("spacing".equals(name)) {
			this.spacing = new SignedTwipsMeasure();
			result = this.spacing;
		} else if ("w".equals(name)) {
			this.scale = new TextScale();
			result = this.scale;
		} else if ("kern".equals(name)) {
			this.kerning = new HalfPointMeasure();
			result = this.kerning;
		} else if ("position".equals(name)) {
			this.position = new SignedHpsMeasure();
			result = this.position;
		} else if ("sz".equals(name)) {
			this.size = new HalfPointMeasure();
			result = this.size;
		} else if ("szCs".equals(name)) {
			this.sizeComplexScript = new HalfPointMeasure();
			result = this.sizeComplexScript;
		} else if ("highlight".equals(name)) {
			this.highlight = new Highlight();
			result = this.highlight;
		} else if ("u".equals(name)) {
			this.underline = new Underline();
			result = this.underline;
		} else if ("effect".equals(name)) {
			this.effect = new TextEffect();
			result = this.effect;
		} else if ("bdr".equals(name)) {
			this.border = new Border();
			result = this.border;
		} else if ("shd".equals(name)) {
			this.shading = new Shading();
			result = this.shading;
		} else if ("fitText".equals(name)) {
			this.fitText = new FitText();
			result = this.fitText;
		} else if ("vertAlign".equals(name)) {
			this.verticalAlign = new VerticalAlignRun();
			result = this.verticalAlign;
		} else if ("rtl".equals(name)) {
			this.rtl = new OnOff();
			result = this.rtl;
		} else if ("cs".equals(name)) {
			this.complexScript = new OnOff();
			result = this.complexScript;
		} else if ("em".equals(name)) {
			this.emphasisMark = new Em();
			result = this.emphasisMark;
		} else if ("lang".equals(name)) {
			this.language = new LanguageSettings();
			result = this.language;
		} else if ("eastAsianLayout".equals(name)) {
			this.eastAsianLayout = new EastAsianLayout();
			result = this.eastAsianLayout;
		} else if ("specVanish".equals(name)) {
			this.specVanish = new OnOff();
			result = this.specVanish;
		} else if ("oMath".equals(name)) {
			this.oMath = new OnOff();
			result = this.oMath;
		} else if ("rPrChange".equals(name)) {
			this.runPropertiesChange = new ParaRunPropertiesChange();
			result = this.runPropertiesChange;
		} else {
			throw new RuntimeException("Element 'CT_ParaRPr' sholdn't have child element '" + name + "'!");
		}
		return result;
	}

}
