/*
 * Gathers the run-level formatting of text. Attributes give language, size, weight, underline and
 * strike styles, spacing, baseline and proofing flags, and children give line, fill, effect,
 * highlight, underline, font, hyperlink and extension settings. createChild stores each child node
 * in its own field and returns it for further parsing, and readAttributes overwrites a field only
 * when its attribute exists. The constructor presets dirty and smartTagClean to true, so those two
 * stay true unless an attribute says otherwise.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextCharacterProperties extends ElementNode {
	public boolean kumimoji;

	public String language;

	public String alternateLanguage;

	public int size;

	public boolean bold;

	public boolean italic;

	public String underline;

	public String strike;

	public int kerning;

	public String capitalization;

	public int spacing;

	public boolean normalizeHeight;

	public int baseline;

	public boolean noProof;

	public boolean dirty;

	public boolean error;

	public boolean smartTagClean;

	public long smartTagId;

	public String bookmark;

	/**
	 * ln and uLn both become ArtFillModel nodes but are stored in separate fields, outline and
	 * underlineProperties.
	 */
	public ArtFillModel outline;

	/**
	 * The fill fields are independent: reading one fill child does not clear another, so more than
	 * one can be non-null.
	 */
	public NoFill noFill;

	public SolidColorFill solidFill;

	public GradientFillProperties gradientFill;

	public BlipFill blipFill;

	public PatternFillProperties patternFill;

	public GroupFill groupFill;

	public EffectList effectList;

	public EffectDag effectDag;

	public Color2 highlight;

	/**
	 * uLnTx and uFillTx are stored as EmptyElement nodes, and each field is non-null exactly when
	 * its child appeared.
	 */
	public EmptyElement underlineTx;

	public ArtFillModel underlineProperties;

	public EmptyElement underlineFillTx;

	public FillProperties underlineFill;

	/**
	 * latin, ea, cs and sym each get their own TextFont, and a repeated name replaces the earlier
	 * one.
	 */
	public TextFont latin;

	public TextFont eastAsian;

	public TextFont complexScript;

	public TextFont symbol;

	public Hyperlink hyperlinkClick;

	public Hyperlink hyperlinkMouseOver;

	public ExtensionList extList;

	public TextCharacterProperties() {
		// Only these four fields get explicit starting values; every other field keeps its Java
		// default until an attribute sets it.
		dirty = true;
		error = false;
		smartTagClean = true;
		smartTagId = 0;
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("ln".equals(name)) {
			outline = new ArtFillModel();
			child = outline;
		} else if ("noFill".equals(name)) {
			noFill = new NoFill();
			child = noFill;
		} else if ("solidFill".equals(name)) {
			solidFill = new SolidColorFill();
			child = solidFill;
		} else if ("gradFill".equals(name)) {
			gradientFill = new GradientFillProperties();
			child = gradientFill;
		} else if ("blipFill".equals(name)) {
			blipFill = new BlipFill();
			child = blipFill;
		} else if ("pattFill".equals(name)) {
			patternFill = new PatternFillProperties();
			child = patternFill;
		} else if ("grpFill".equals(name)) {
			groupFill = new GroupFill();
			child = groupFill;
		} else if ("effectLst".equals(name)) {
			effectList = new EffectList();
			child = effectList;
		} else if ("effectDag".equals(name)) {
			effectDag = new EffectDag();
			child = effectDag;
		} else if ("highlight".equals(name)) {
			highlight = new Color2();
			child = highlight;
		} else if ("uLnTx".equals(name)) {
			underlineTx = new EmptyElement();
			child = underlineTx;
		} else if ("uLn".equals(name)) {
			underlineProperties = new ArtFillModel();
			child = underlineProperties;
		} else if ("uFillTx".equals(name)) {
			underlineFillTx = new EmptyElement();
			child = underlineFillTx;
		} else if ("uFill".equals(name)) {
			underlineFill = new FillProperties();
			child = underlineFill;
		} else if ("latin".equals(name)) {
			latin = new TextFont();
			child = latin;
		} else if ("ea".equals(name)) {
			eastAsian = new TextFont();
			child = eastAsian;
		} else if ("cs".equals(name)) {
			complexScript = new TextFont();
			child = complexScript;
		} else if ("sym".equals(name)) {
			symbol = new TextFont();
			child = symbol;
		} else if ("hlinkClick".equals(name)) {
			hyperlinkClick = new Hyperlink();
			child = hyperlinkClick;
		} else if ("hlinkMouseOver".equals(name)) {
			hyperlinkMouseOver = new Hyperlink();
			child = hyperlinkMouseOver;
		} else if ("extLst".equals(name)) {
			extList = new ExtensionList();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_TextCharacterProperties' sholdn't have child element '" + (name)
					+ "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String kumi = attrs.getValue("kumimoji");
		if (kumi != null) {
			kumimoji = Boolean.parseBoolean(kumi) || "1".equals(kumi);
		}
		String lang = attrs.getValue("lang");
		if (lang != null) {
			language = new String(lang);
		}
		String altLang = attrs.getValue("altLang");
		if (altLang != null) {
			alternateLanguage = new String(altLang);
		}
		String sz = attrs.getValue("sz");
		if (sz != null) {
			// Stored as a raw integer; sz="1800" stores 1800, and a missing sz leaves 0.
			size = Integer.parseInt(sz);
		}
		String bol = attrs.getValue("b");
		if (bol != null) {
			// Parsed as a boolean, unlike the string kept by TableStyleTextStyle for the same b
			// attribute; "1" or "true" gives true.
			bold = Boolean.parseBoolean(bol) || "1".equals(bol);
		}
		String ita = attrs.getValue("i");
		if (ita != null) {
			italic = Boolean.parseBoolean(ita) || "1".equals(ita);
		}
		String under = attrs.getValue("u");
		if (under != null) {
			// u and strike are kept as their attribute text, with no check against a set of
			// allowed values.
			underline = new String(under);
		}
		String strk = attrs.getValue("strike");
		if (strk != null) {
			strike = new String(strk);
		}
		String kern = attrs.getValue("kern");
		if (kern != null) {
			kerning = Integer.parseInt(kern);
		}
		String cap = attrs.getValue("cap");
		if (cap != null) {
			capitalization = new String(cap);
		}
		String spc = attrs.getValue("spc");
		if (spc != null) {
			spacing = Integer.parseInt(spc);
		}
		String nH = attrs.getValue("normalizeH");
		if (nH != null) {
			normalizeHeight = Boolean.parseBoolean(nH) || "1".equals(nH);
		}
		String base = attrs.getValue("baseline");
		if (base != null) {
			// A signed integer; baseline="-25000" stores -25000.
			baseline = Integer.parseInt(base);
		}
		String nPr = attrs.getValue("noProof");
		if (nPr != null) {
			noProof = Boolean.parseBoolean(nPr) || "1".equals(nPr);
		}
		String drty = attrs.getValue("dirty");
		if (drty != null) {
			// An explicit dirty="0" clears the true default set in the constructor.
			dirty = Boolean.parseBoolean(drty) || "1".equals(drty);
		}
		String err = attrs.getValue("err");
		if (err != null) {
			error = Boolean.parseBoolean(err) || "1".equals(err);
		}
		String smtCl = attrs.getValue("smtClean");
		if (smtCl != null) {
			smartTagClean = Boolean.parseBoolean(smtCl) || "1".equals(smtCl) ? true : false;
		}
		String smtId = attrs.getValue("smtId");
		if (smtId != null) {
			// smtId is parsed as a long, and a value outside the long range throws
			// NumberFormatException.
			smartTagId = Long.parseLong(smtId);
		}
		String bm = attrs.getValue("bmk");
		if (bm != null) {
			bookmark = new String(bm);
		}
	}
}
