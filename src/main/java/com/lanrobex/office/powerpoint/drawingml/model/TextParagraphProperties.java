/*
 * Reads paragraph-level formatting for a text paragraph. readAttributes parses margins, level,
 * indent, tab size, the alignment strings and four boolean flags from the element's attributes.
 * createChild creates a node for each spacing, bullet, tab list, default run properties or
 * extension child, stores it in its own field and returns it to the caller. Callers read the
 * results from these public fields after parsing.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextParagraphProperties extends ElementNode {
	/**
	 * Numeric and boolean fields keep the Java defaults 0 and false when their attribute is
	 * absent, and string fields stay null.
	 */
	public int marginLeft;
	public int marginRight;
	public int level ;
	public int indent;
	public String alignment;
	public int defaultTabSize;
	public boolean rightToLeft;
	public boolean eastAsianLineBreak;
	public String fontAlignment;
	public boolean latinLineBreak;
	public boolean hangingPunctuation;

	public TextSpacing lineSpacing;
	public TextSpacing spaceBefore;
	public TextSpacing spaceAfter;
	public TextCharacterProperties defaultRunProperties;

    /**
     * The bullet fields are set independently of each other; nothing clears the others, so buNone
     * followed by buChar leaves both bulletNone and bulletChar non-null.
     */
    public TextBulletColorFollowText bulletColorFollowText;
    public Color2 bulletColor;

    public TextBulletSizeFollowText bulletSizeFollowText;
    public TextBulletSizePercent bulletSizePercent;
    public TextBulletSizePoint bulletSizePoints;

    public TextBulletTypefaceFollowText bulletFontFollowText;
    public TextFont bulletFont;

    public TextNoBullet bulletNone;
    public TextAutonumberBullet bulletAutoNumber;
    public TextCharBullet bulletChar;
    public TextBlipBullet bulletPicture;

	public TextTabStopList tabStops;
	public ExtensionList extensionList;
	


	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value;
		
		// Integer.parseInt throws NumberFormatException on non-integer text such as 12.5, or on
		// values beyond int range, and that exception propagates out of readAttributes.
		value = attributes.getValue("marL");
		if (value != null) {
			this.marginLeft = Integer.parseInt(value);
		}

		value = attributes.getValue("marR");
		if (value != null) {
			this.marginRight = Integer.parseInt(value);
		}

		value = attributes.getValue("lvl"); // ST_TextIndentLevelType
		if (value != null) {
			this.level = Integer.parseInt(value);
		}

		value = attributes.getValue("indent");
		if (value != null) {
			this.indent = Integer.parseInt(value);
		}

		value = attributes.getValue("algn"); // ST_TextAlignType
		if (value != null) {
			// Keeps the raw attribute text in a new String; the alignment value is not checked
			// against any list of allowed values.
			this.alignment = new String(value);
		}

		value = attributes.getValue("defTabSz");
		if (value != null) {
			this.defaultTabSize = Integer.parseInt(value);
		}

		// The result is true for 1 or for true in any letter case, so rtl="1" and rtl="TRUE" both
		// give true, while "0" or any other text gives false.
		value = attributes.getValue("rtl"); // xsd:boolean
		if (value != null) {
			this.rightToLeft = ("1".equals(value) || Boolean.parseBoolean(value));
		}

		value = attributes.getValue("eaLnBrk"); // xsd:boolean
		if (value != null) {
			this.eastAsianLineBreak = ("1".equals(value) || Boolean.parseBoolean(value));
		}

		value = attributes.getValue("fontAlgn");
		if (value != null) {
			this.fontAlignment = new String(value);
		}

		value = attributes.getValue("latinLnBrk"); // xsd:boolean
		if (value != null) {
			this.latinLineBreak = ("1".equals(value) || Boolean.parseBoolean(value));
		}

		value = attributes.getValue("hangingPunct"); // xsd:boolean
		if (value != null) {
			this.hangingPunctuation = ("1".equals(value) || Boolean.parseBoolean(value));
		}


	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode e;
		
		// A repeated child name replaces the earlier node in its field rather than collecting both
		// nodes.
		if ("lnSpc".equals(name)) {
			this.lineSpacing = new TextSpacing();
			e = this.lineSpacing;
		} else if ("spcBef".equals(name)) {
			e = this.spaceBefore = new TextSpacing();
		} else if ("spcAft".equals(name)) {
			e = this.spaceAfter = new TextSpacing();
		} else if ("buClrTx".equals(name)) {
			e = this.bulletColorFollowText = new TextBulletColorFollowText();
		} else if ("buClr".equals(name)) {
			e = this.bulletColor = new Color2();
		} else if ("buSzTx".equals(name)) {
			e = this.bulletSizeFollowText = new TextBulletSizeFollowText();
		} else if ("buSzPct".equals(name)) {
			e = this.bulletSizePercent = new TextBulletSizePercent();
		} else if ("buSzPts".equals(name)) {
			e = this.bulletSizePoints = new TextBulletSizePoint();
		} else if ("buFontTx".equals(name)) {
			e = this.bulletFontFollowText = new TextBulletTypefaceFollowText();
		} else if ("buFont".equals(name)) {
			e = this.bulletFont = new TextFont();
        } else if ("buNone".equals(name)) {
            e = this.bulletNone = new TextNoBullet();
        } else if ("buAutoNum".equals(name)) {
            e = this.bulletAutoNumber = new TextAutonumberBullet();
        } else if ("buChar".equals(name)) {
            e = this.bulletChar = new TextCharBullet();
        } else if ("buBlip".equals(name)) {
            e = this.bulletPicture = new TextBlipBullet();
		} else if ("tabLst".equals(name)) {
			e = this.tabStops = new TextTabStopList();
		} else if ("defRPr".equals(name)) {
			e = this.defaultRunProperties = new TextCharacterProperties();
		} else if ("extLst".equals(name)) {
			e = this.extensionList = new ExtensionList();
		} else {
			// An unknown child name raises a RuntimeException, which propagates to the caller of
			// createChild.
			throw new RuntimeException("Element 'CT_TextParagraphProperties' sholdn't have child element '" + name + "'!");
		}
		
		return e;
	}
	
}
