/*
 * Parses one numbering level: readAttributes reads the required 'ilvl' plus optional 'tplc' and
 * 'tentative', and readChild maps each of twelve child names to its own single field and returns
 * the new node. A repeated child replaces the earlier node, so only the last one of each name is
 * kept.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumberingLevel extends ElementNode {
	public BigInteger ilvl;
	/**
	 * Text of 'tplc' as default-charset bytes, not hex-decoded, stored the same way HexBytes
	 * stores 'val'.
	 */
	public byte[] tplc;
	public String tentative;
	public DecimalNumber start;
	public NumFmt numFmt;
	public DecimalNumber lvlRestart;
	public StringValue pStyle;
	public OnOff isLgl;
	public LevelSuffix suff;
	public LevelText lvlText;
	public DecimalNumber lvlPicBulletId;
	public LvlLegacy legacy;
	public Justification lvlJc;
	public ParagraphProperties pPr;
	public RunProperties rPr;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'ilvl' attribute
		String ilvlValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ilvl");
		// ilvl is required: a missing attribute makes Long.parseLong throw NumberFormatException,
		// while ilvl="3" gives 3.
		ilvl = BigInteger.valueOf(Long.parseLong(ilvlValue));

		// read 'tplc' attribute
		String tplcValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tplc");
		if (tplcValue != null)
			tplc = new String(tplcValue).getBytes();

		// read 'tentative' attribute
		String tentativeValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tentative");
		if (tentativeValue != null)
			tentative = new String(tentativeValue);
	}

	@Override
	public ElementNode readChild(String localName) {
		ElementNode node;
		
		// Three children (start, lvlRestart, lvlPicBulletId) share DecimalNumber but land in
		// separate fields, so only the field tells them apart.
		if ("start".equals(localName)) {
			start = new DecimalNumber();
			node = start;
		} else if ("numFmt".equals(localName)) {
			numFmt = new NumFmt();
			node = numFmt;
		} else if ("lvlRestart".equals(localName)) {
			lvlRestart = new DecimalNumber();
			node = lvlRestart;
		} else if ("pStyle".equals(localName)) {
			pStyle = new StringValue();
			node = pStyle;
		} else if ("isLgl".equals(localName)) {
			isLgl = new OnOff();
			node = isLgl;
		} else if ("suff".equals(localName)) {
			suff = new LevelSuffix();
			node = suff;
		} else if ("lvlText".equals(localName)) {
			lvlText = new LevelText();
			node = lvlText;
		} else if ("lvlPicBulletId".equals(localName)) {
			lvlPicBulletId = new DecimalNumber();
			node = lvlPicBulletId;
		} else if ("legacy".equals(localName)) {
			legacy = new LvlLegacy();
			node = legacy;
		} else if ("lvlJc".equals(localName)) {
			lvlJc = new Justification();
			node = lvlJc;
		} else if ("pPr".equals(localName)) {
			// pPr and rPr nest full property nodes, so a level can carry its own paragraph and run
			// formatting.
			pPr = new ParagraphProperties();
			node = pPr;
		} else if ("rPr".equals(localName)) {
			rPr = new RunProperties();
			node = rPr;
		} else {
			// Any other name throws a RuntimeException and leaves every field untouched.
			throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + localName + "'!");
		}
		
		return node;
	}
	
	
}
