/*
 * Collects run properties from child elements into per-property lists and has no attributes of its
 * own. createChild matches a child name, creates the node, appends it to the matching list and
 * returns it for the caller to fill. Every list therefore keeps its entries in the order the
 * children arrive, and a repeated child adds an entry instead of replacing one. Only ins, del,
 * moveFrom and moveTo are single fields, where the last occurrence wins. It accepts the same child
 * names as ParaRunProperties except rPrChange, which throws here.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParaRunPropertiesOriginal extends ElementNode {
	/**
	 * These four tracking fields start null and hold at most one node each; a repeated child
	 * overwrites the earlier one.
	 */
	public TrackChange insertion;
	public TrackChange deletion;
	public TrackChange moveFrom;
	public TrackChange moveTo;
	/**
	 * Every list is created with the object, so none is ever null, and a list is empty when its
	 * child never appears. For example, two b children give boldList a size of 2, with the first
	 * at index 0.
	 */
	public List<StringValue> rStyleList = new ArrayList<StringValue>();
	public List<Fonts> rFontsList = new ArrayList<Fonts>();
	public List<OnOff> boldList = new ArrayList<OnOff>();
	public List<OnOff> boldComplexScriptList = new ArrayList<OnOff>();
	public List<OnOff> italicList = new ArrayList<OnOff>();
	public List<OnOff> italicComplexScriptList = new ArrayList<OnOff>();
	public List<OnOff> capsList = new ArrayList<OnOff>();
	public List<OnOff> smallCapsList = new ArrayList<OnOff>();
	public List<OnOff> strikeList = new ArrayList<OnOff>();
	public List<OnOff> doubleStrikeList = new ArrayList<OnOff>();
	public List<OnOff> outlineList = new ArrayList<OnOff>();
	public List<OnOff> shadowList = new ArrayList<OnOff>();
	public List<OnOff> embossList = new ArrayList<OnOff>();
	public List<OnOff> imprintList = new ArrayList<OnOff>();
	public List<OnOff> noProofList = new ArrayList<OnOff>();
	public List<OnOff> snapToGridList = new ArrayList<OnOff>();
	public List<OnOff> vanishList = new ArrayList<OnOff>();
	public List<OnOff> webHiddenList = new ArrayList<OnOff>();
	public List<Color2> colorList = new ArrayList<Color2>();
	public List<SignedTwipsMeasure> spacingList = new ArrayList<SignedTwipsMeasure>();
	/**
	 * Filled from children named w.
	 */
	public List<TextScale> scaleList = new ArrayList<TextScale>();
	/**
	 * Filled from kern; sizeList and sizeComplexScriptList come from sz and szCs, and all three
	 * hold HalfPointMeasure.
	 */
	public List<HalfPointMeasure> kerningList = new ArrayList<HalfPointMeasure>();
	public List<SignedHpsMeasure> positionList = new ArrayList<SignedHpsMeasure>();
	public List<HalfPointMeasure> sizeList = new ArrayList<HalfPointMeasure>();
	public List<HalfPointMeasure> sizeComplexScriptList = new ArrayList<HalfPointMeasure>();
	public List<Highlight> highlightList = new ArrayList<Highlight>();
	public List<Underline> underlineList = new ArrayList<Underline>();
	public List<TextEffect> effectList = new ArrayList<TextEffect>();
	public List<Border> borderList = new ArrayList<Border>();
	public List<Shading> shadingList = new ArrayList<Shading>();
	public List<FitText> fitTextList = new ArrayList<FitText>();
	public List<VerticalAlignRun> verticalAlignList = new ArrayList<VerticalAlignRun>();
	public List<OnOff> rtlList = new ArrayList<OnOff>();
	public List<OnOff> complexScriptList = new ArrayList<OnOff>();
	public List<Em> emphasisMarkList = new ArrayList<Em>();
	public List<LanguageSettings> languageList = new ArrayList<LanguageSettings>();
	public List<EastAsianLayout> eastAsianLayoutList = new ArrayList<EastAsianLayout>();
	public List<OnOff> specVanishList = new ArrayList<OnOff>();
	public List<OnOff> oMathList = new ArrayList<OnOff>();

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		// Typed as ElementNode so every branch can share one return. Each list add casts it back
		// to the concrete type just created, so the cast cannot fail.
		ElementNode result;
		// The four tracking branches assign rather than append, so only the last ins, del,
		// moveFrom or moveTo survives.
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
			// From here on each branch appends instead of assigning, so arrival order is kept and
			// duplicates are kept too.
			result = new StringValue();
			this.rStyleList.add((StringValue) result);
		} else if ("rFonts".equals(name)) {
			result = new Fonts();
			this.rFontsList.add((Fonts) result);
		} else if ("b".equals(name)) {
			result = new OnOff();
			this.boldList.add((OnOff) result);
		} else if ("bCs".equals(name)) {
			result = new OnOff();
			this.boldComplexScriptList.add((OnOff) result);
		} else if ("i".equals(name)) {
			result = new OnOff();
			this.italicList.add((OnOff) result);
		} else if ("iCs".equals(name)) {
			result = new OnOff();
			this.italicComplexScriptList.add((OnOff) result);
		} else if ("caps".equals(name)) {
			result = new OnOff();
			this.capsList.add((OnOff) result);
		} else if ("smallCaps".equals(name)) {
			result = new OnOff();
			this.smallCapsList.add((OnOff) result);
		} else if ("strike".equals(name)) {
			result = new OnOff();
			this.strikeList.add((OnOff) result);
		} else if ("dstrike".equals(name)) {
			// dstrike feeds doubleStrikeList.
			result = new OnOff();
			this.doubleStrikeList.add((OnOff) result);
		} else if ("outline".equals(name)) {
			result = new OnOff();
			this.outlineList.add((OnOff) result);
		} else if ("shadow".equals(name)) {
			result = new OnOff();
			this.shadowList.add((OnOff) result);
		} else if ("emboss".equals(name)) {
			result = new OnOff();
			this.embossList.add((OnOff) result);
		} else if ("imprint".equals(name)) {
			result = new OnOff();
			this.imprintList.add((OnOff) result);
		} else if ("noProof".equals(name)) {
			result = new OnOff();
			this.noProofList.add((OnOff) result);
		} else if ("snapToGrid".equals(name)) {
			result = new OnOff();
			this.snapToGridList.add((OnOff) result);
		} else if ("vanish".equals(name)) {
			result = new OnOff();
			this.vanishList.add((OnOff) result);
		} else if ("webHidden".equals(name)) {
			result = new OnOff();
			this.webHiddenList.add((OnOff) result);
		} else if ("color".equals(name)) {
			result = new Color2();
			this.colorList.add((Color2) result);
		} else if ("spacing".equals(name)) {
			result = new SignedTwipsMeasure();
			this.spacingList.add((SignedTwipsMeasure) result);
		} else if ("w".equals(name)) {
			result = new TextScale();
			this.scaleList.add((TextScale) result);
		} else if ("kern".equals(name)) {
			result = new HalfPointMeasure();
			this.kerningList.add((HalfPointMeasure) result);
		} else if ("position".equals(name)) {
			result = new SignedHpsMeasure();
			this.positionList.add((SignedHpsMeasure) result);
		} else if ("sz".equals(name)) {
			// sz and szCs both create HalfPointMeasure nodes but go to separate lists.
			result = new HalfPointMeasure();
			this.sizeList.add((HalfPointMeasure) result);
		} else if ("szCs".equals(name)) {
			result = new HalfPointMeasure();
			this.sizeComplexScriptList.add((HalfPointMeasure) result);
		} else if ("highlight".equals(name)) {
			result = new Highlight();
			this.highlightList.add((Highlight) result);
		} else if ("u".equals(name)) {
			// u, bdr and shd feed underlineList, borderList and shadingList.
			result = new Underline();
			this.underlineList.add((Underline) result);
		} else if ("effect".equals(name)) {
			result = new TextEffect();
			this.effectList.add((TextEffect) result);
		} else if ("bdr".equals(name)) {
			result = new Border();
			this.borderList.add((Border) result);
		} else if ("shd".equals(name)) {
			result = new Shading();
			this.shadingList.add((Shading) result);
		} else if ("fitText".equals(name)) {
			result = new FitText();
			this.fitTextList.add((FitText) result);
		} else if ("vertAlign".equals(name)) {
			result = new VerticalAlignRun();
			this.verticalAlignList.add((VerticalAlignRun) result);
		} else if ("rtl".equals(name)) {
			result = new OnOff();
			this.rtlList.add((OnOff) result);
		} else if ("cs".equals(name)) {
			// cs feeds complexScriptList; em and lang below feed emphasisMarkList and
			// languageList.
			result = new OnOff();
			this.complexScriptList.add((OnOff) result);
		} else if ("em".equals(name)) {
			result = new Em();
			this.emphasisMarkList.add((Em) result);
		} else if ("lang".equals(name)) {
			result = new LanguageSettings();
			this.languageList.add((LanguageSettings) result);
		} else if ("eastAsianLayout".equals(name)) {
			result = new EastAsianLayout();
			this.eastAsianLayoutList.add((EastAsianLayout) result);
		} else if ("specVanish".equals(name)) {
			result = new OnOff();
			this.specVanishList.add((OnOff) result);
		} else if ("oMath".equals(name)) {
			result = new OnOff();
			this.oMathList.add((OnOff) result);
		} else {
			throw new RuntimeException("Element 'CT_ParaRPrOriginal' sholdn't have child element '" + name + "'!");
		}
		return result;
	}
}
