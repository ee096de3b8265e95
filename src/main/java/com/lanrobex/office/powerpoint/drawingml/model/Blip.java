/*
 * Represents a picture reference. Two relationship-namespace attributes hold the embedded and
 * linked image ids, and cstate holds the compression state. The children are image effects sorted
 * into one list per effect kind, plus an optional extension list. createChild matches the child's
 * local name, creates the node, appends it to the matching list and returns it. Because each kind
 * has its own list, the relative order of different effects is not recorded.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Blip extends ElementNode {

	public ExtensionList extensions;

	/**
	 * r:embed (Embedded Picture Relationship ID)
	 */
	public String embed;

	/**
	 * r:link (Linked Picture Relationship ID)
	 */
	public String link;

	/**
	 * Each effect list starts empty and gains one entry per matching child; repeated children of
	 * the same kind are all kept, in document order.
	 */
	public List<AlphaBiLevelEffect> alphaBiLevelEffects = new ArrayList<AlphaBiLevelEffect>();

	public List<AlphaCeilingEffect> alphaCeilingEffects = new ArrayList<AlphaCeilingEffect>();

	public List<AlphaFloorEffect> alphaFloorEffects = new ArrayList<AlphaFloorEffect>();

	public List<AlphaInverseEffect> alphaInvEffects = new ArrayList<AlphaInverseEffect>();

	public List<AlphaModulateEffect> alphaModEffects = new ArrayList<AlphaModulateEffect>();

	public List<AlphaModulateFixedEffect> alphaModFixEffects = new ArrayList<AlphaModulateFixedEffect>();

	public List<AlphaReplaceEffect> alphaReplEffects = new ArrayList<AlphaReplaceEffect>();

	public List<BiLevelEffect> biLevelEffects = new ArrayList<BiLevelEffect>();

	public List<EffectBlur> blurEffects = new ArrayList<EffectBlur>();

	public List<ColorChangeEffect> colorChangeEffects = new ArrayList<ColorChangeEffect>();

	public List<ColorReplaceEffect> colorReplEffects = new ArrayList<ColorReplaceEffect>();

	public List<DuotoneEffect> duotoneEffects = new ArrayList<DuotoneEffect>();

	public List<FillOverlayEffect> fillOverlayEffects = new ArrayList<FillOverlayEffect>();

	public List<GrayscaleEffect> grayscaleEffects = new ArrayList<GrayscaleEffect>();

	public List<HSLEffect> hslEffects = new ArrayList<HSLEffect>();

	public List<LuminanceEffect> luminanceEffects = new ArrayList<LuminanceEffect>();

	public List<TintEffect> tintEffects = new ArrayList<TintEffect>();

	/**
	 * cstate : (Compression State)
	 */
	public String state = "none";

	public Blip() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// embed and link are matched by namespace URI and local name through the two-argument
		// getValue, not by qualified name.
		String value = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"embed");
		// Both ids are optional and stay null when absent. Many other nodes here copy required
		// attributes without a null check, but these are checked first.
		if (value != null) {
			embed = new String(value);
		}

		value = attributes.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"link");
		if (value != null) {
			link = new String(value);
		}

		value = attributes.getValue("cstate");
		// state keeps its initial "none" unless cstate is given.
		if (value != null) {
			state = new String(value);
		}

	}

	@Override
	public ElementNode createChild(String localName) {

		ElementNode n;
		// Example: children alphaMod, tint, alphaMod give two entries in alphaModEffects and one
		// in tintEffects, and the interleaving between them is lost.
		if ("alphaBiLevel".equals(localName)) {
			n = new AlphaBiLevelEffect();
			alphaBiLevelEffects.add((AlphaBiLevelEffect) n);

		} else if ("alphaCeiling".equals(localName)) {
			n = new AlphaCeilingEffect();
			this.alphaCeilingEffects.add((AlphaCeilingEffect) n);

		} else if ("alphaFloor".equals(localName)) {
			n = new AlphaFloorEffect();
			alphaFloorEffects.add((AlphaFloorEffect) n);

		} else if ("alphaInv".equals(localName)) {
			n = new AlphaInverseEffect();
			alphaInvEffects.add((AlphaInverseEffect) n);

		} else if ("alphaMod".equals(localName)) {
			n = new AlphaModulateEffect();
			alphaModEffects.add((AlphaModulateEffect) n);

		} else if ("alphaModFix".equals(localName)) {
			n = new AlphaModulateFixedEffect();
			alphaModFixEffects.add((AlphaModulateFixedEffect) n);

		} else if ("alphaRepl".equals(localName)) {
			n = new AlphaReplaceEffect();
			alphaReplEffects.add((AlphaReplaceEffect) n);

		} else if ("biLevel".equals(localName)) {
			n = new BiLevelEffect();
			biLevelEffects.add((BiLevelEffect) n);

		} else if ("blur".equals(localName)) {
			n = new EffectBlur();
			blurEffects.add((EffectBlur) n);

		} else if ("clrChange".equals(localName)) {
			n = new ColorChangeEffect();
			colorChangeEffects.add((ColorChangeEffect) n);

		} else if ("clrRepl".equals(localName)) {
			n = new ColorReplaceEffect();
			colorReplEffects.add((ColorReplaceEffect) n);

		} else if ("duotone".equals(localName)) {
			n = new DuotoneEffect();
			duotoneEffects.add((DuotoneEffect) n);

		} else if ("fillOverlay".equals(localName)) {
			n = new FillOverlayEffect();
			fillOverlayEffects.add((FillOverlayEffect) n);

		} else if ("grayscl".equals(localName)) {
			n = new GrayscaleEffect();
			grayscaleEffects.add((GrayscaleEffect) n);

		} else if ("hsl".equals(localName)) {
			n = new HSLEffect();
			hslEffects.add((HSLEffect) n);

		} else if ("lum".equals(localName)) {
			n = new LuminanceEffect();
			luminanceEffects.add((LuminanceEffect) n);

		} else if ("tint".equals(localName)) {
			n = new TintEffect();
			tintEffects.add((TintEffect) n);

		} else if ("extLst".equals(localName)) {
			// extLst is stored in a single field, so a repeated extLst replaces the earlier one.
			this.extensions = new ExtensionList();
			n = extensions;
		} else {
			// Any other child name, including a misspelled effect name, throws RuntimeException.
			throw new RuntimeException(
					"Element 'CT_Blip' sholdn't have child element '"
							+ localName + "'!");
		}
		return n;
	}
}
