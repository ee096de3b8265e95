/*
 * Collects the earlier formatting stored inside a tracked change: it accepts the same child names
 * and node types as RunProperties except rPrChange, but appends each node to a list instead of
 * assigning a single field. A repeated child, such as two b elements, is therefore kept twice in
 * arrival order rather than the second replacing the first. Unknown names throw a RuntimeException
 * naming CT_RPrOriginal, and readAttributes reads nothing.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies a set of run properties which is used to specify the specific formatting of a given value
 * in order to remember it during the accept/reject process.
 *
 */
public class RunPropertiesOriginal extends ElementNode {

	/**
	 * Run Properties
	 */
	public List<StringValue> runStyles = new ArrayList<StringValue>();
	/**
	 * fonts, boldCs, italicCs, caps, smallCaps and fontSizeCs keep the same names as the
	 * single-valued fields in RunProperties even though they are lists here, so code moved between
	 * the two classes must change from field access to list access.
	 */
	public List<Fonts> fonts = new ArrayList<Fonts>();
	/**
	 * Every list starts empty and is never null; an absent property shows up as an empty list,
	 * whereas RunProperties leaves its field null. Code reading a single value must pick the first
	 * or the last element when a property repeats, since no choice is made here.
	 */
	public List<OnOff> bolds = new ArrayList<OnOff>();
	public List<OnOff> boldCs = new ArrayList<OnOff>();
	public List<OnOff> italics = new ArrayList<OnOff>();
	public List<OnOff> italicCs = new ArrayList<OnOff>();
	public List<OnOff> caps = new ArrayList<OnOff>();
	public List<OnOff> smallCaps = new ArrayList<OnOff>();
	public List<OnOff> strikes = new ArrayList<OnOff>();
	public List<OnOff> dstrikes = new ArrayList<OnOff>();
	public List<OnOff> outlines = new ArrayList<OnOff>();
	public List<OnOff> shadows = new ArrayList<OnOff>();
	public List<OnOff> embosses = new ArrayList<OnOff>();
	public List<OnOff> imprints = new ArrayList<OnOff>();
	public List<OnOff> noProofs = new ArrayList<OnOff>();
	public List<OnOff> snapToGrids = new ArrayList<OnOff>();
	public List<OnOff> vanishes = new ArrayList<OnOff>();
	public List<OnOff> webHiddens = new ArrayList<OnOff>();
	/**
	 * Element by element the node types match those of RunProperties, so a node taken out of its
	 * list here is the same kind of object as the corresponding RunProperties field.
	 */
	public List<Color2> colors = new ArrayList<Color2>();
	public List<SignedTwipsMeasure> spacings = new ArrayList<SignedTwipsMeasure>();
	public List<TextScale> widths = new ArrayList<TextScale>();
	public List<HalfPointMeasure> kerns = new ArrayList<HalfPointMeasure>();
	public List<SignedHpsMeasure> positions = new ArrayList<SignedHpsMeasure>();
	public List<HalfPointMeasure> fontSizes = new ArrayList<HalfPointMeasure>();
	public List<HalfPointMeasure> fontSizeCs = new ArrayList<HalfPointMeasure>();
	public List<Highlight> highlights = new ArrayList<Highlight>();
	public List<Underline> underlines = new ArrayList<Underline>();
	public List<TextEffect> effects = new ArrayList<TextEffect>();
	public List<Border> borders = new ArrayList<Border>();
	public List<Shading> shadings = new ArrayList<Shading>();
	public List<FitText> fitTexts = new ArrayList<FitText>();
	public List<VerticalAlignRun> vertAligns = new ArrayList<VerticalAlignRun>();
	public List<OnOff> rtls = new ArrayList<OnOff>();
	public List<OnOff> css = new ArrayList<OnOff>();
	public List<Em> emphasisMarks = new ArrayList<Em>();
	public List<LanguageSettings> languages = new ArrayList<LanguageSettings>();
	public List<EastAsianLayout> eastAsianLayouts = new ArrayList<EastAsianLayout>();
	public List<OnOff> specVanishes = new ArrayList<OnOff>();
	public List<OnOff> oMaths = new ArrayList<OnOff>();

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// Names are matched exactly and case-sensitively, and the name-to-type mapping mirrors
		// RunProperties.createChild, so a child added there needs a matching branch and list here.
		if ("rStyle".equals(name)) {
			node = new StringValue();
			runStyles.add((StringValue) node);
		}
		else if ("rFonts".equals(name)) {
			node = new Fonts();
			fonts.add((Fonts) node);
		}
		else if ("b".equals(name)) {
			node = new OnOff();
			bolds.add((OnOff) node);
		}
		else if ("bCs".equals(name)) {
			// b and bCs both build OnOff nodes; only the target list distinguishes them, and the
			// same holds for every OnOff branch below.
			node = new OnOff();
			boldCs.add((OnOff) node);
		}
		else if ("i".equals(name)) {
			node = new OnOff();
			italics.add((OnOff) node);
		}
		else if ("iCs".equals(name)) {
			node = new OnOff();
			italicCs.add((OnOff) node);
		}
		else if ("caps".equals(name)) {
			node = new OnOff();
			caps.add((OnOff) node);
		}
		else if ("smallCaps".equals(name)) {
			node = new OnOff();
			smallCaps.add((OnOff) node);
		}
		else if ("strike".equals(name)) {
			node = new OnOff();
			strikes.add((OnOff) node);
		}
		else if ("dstrike".equals(name)) {
			node = new OnOff();
			dstrikes.add((OnOff) node);
		}
		else if ("outline".equals(name)) {
			node = new OnOff();
			outlines.add((OnOff) node);
		}
		else if ("shadow".equals(name)) {
			node = new OnOff();
			shadows.add((OnOff) node);
		}
		else if ("emboss".equals(name)) {
			node = new OnOff();
			embosses.add((OnOff) node);
		}
		else if ("imprint".equals(name)) {
			node = new OnOff();
			imprints.add((OnOff) node);
		}
		else if ("noProof".equals(name)) {
			node = new OnOff();
			noProofs.add((OnOff) node);
		}
		else if ("snapToGrid".equals(name)) {
			node = new OnOff();
			snapToGrids.add((OnOff) node);
		}
		else if ("vanish".equals(name)) {
			node = new OnOff();
			vanishes.add((OnOff) node);
		}
		else if ("webHidden".equals(name)) {
			node = new OnOff();
			webHiddens.add((OnOff) node);
		}
		else if ("color".equals(name)) {
			node = new Color2();
			colors.add((Color2) node);
		}
		else if ("spacing".equals(name)) {
			node = new SignedTwipsMeasure();
			spacings.add((SignedTwipsMeasure) node);
		}
		else if ("w".equals(name)) {
			// The one-letter name w maps to the widths list of TextScale nodes.
			node = new TextScale();
			widths.add((TextScale) node);
		}
		else if ("kern".equals(name)) {
			// kern, sz and szCs all build HalfPointMeasure nodes and differ only by list.
			node = new HalfPointMeasure();
			kerns.add((HalfPointMeasure) node);
		}
		else if ("position".equals(name)) {
			node = new SignedHpsMeasure();
			positions.add((SignedHpsMeasure) node);
		}
		else if ("sz".equals(name)) {
			node = new HalfPointMeasure();
			fontSizes.add((HalfPointMeasure) node);
		}
		else if ("szCs".equals(name)) {
			node = new HalfPointMeasure();
			fontSizeCs.add((HalfPointMeasure) node);
		}
		else if ("highlight".equals(name)) {
			node = new Highlight();
			highlights.add((Highlight) node);
		}
		else if ("u".equals(name)) {
			node = new Underline();
			underlines.add((Underline) node);
		}
		else if ("effect".equals(name)) {
			node = new TextEffect();
			effects.add((TextEffect) node);
		}
		else if ("bdr".equals(name)) {
			node = new Border();
			borders.add((Border) node);
		}
		else if ("shd".equals(name)) {
			node = new Shading();
			shadings.add((Shading) node);
		}
		else if ("fitText".equals(name)) {
			node = new FitText();
			fitTexts.add((FitText) node);
		}
		else if ("vertAlign".equals(name)) {
			node = new VerticalAlignRun();
			vertAligns.add((VerticalAlignRun) node);
		}
		else if ("rtl".equals(name)) {
			node = new OnOff();
			rtls.add((OnOff) node);
		}
		else if ("cs".equals(name)) {
			node = new OnOff();
			css.add((OnOff) node);
		}
		else if ("em".equals(name)) {
			node = new Em();
			emphasisMarks.add((Em) node);
		}
		else if ("lang".equals(name)) {
			node = new LanguageSettings();
			languages.add((LanguageSettings) node);
		}
		else if ("eastAsianLayout".equals(name)) {
			node = new EastAsianLayout();
			eastAsianLayouts.add((EastAsianLayout) node);
		}
		else if ("specVanish".equals(name)) {
			node = new OnOff();
			specVanishes.add((OnOff) node);
		}
		else if ("oMath".equals(name)) {
			node = new OnOff();
			oMaths.add((OnOff) node);
		}
		else {
			// The exception carries the rejected name, so an unexpected child surfaces as a
			// RuntimeException rather than being skipped.
			throw new RuntimeException("Element 'CT_RPrOriginal' sholdn't have child element '" + name + "'!");
		}

		// The returned node is the same instance just appended, so anything filled into it later
		// is visible through its list.
		return node;
	}

	/**
	 * No attributes are read; any attribute on this element is ignored.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
