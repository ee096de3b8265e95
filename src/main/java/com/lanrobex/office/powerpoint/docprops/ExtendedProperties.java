/*
 * Builds an object tree for an extended-properties element during a parse. Each child name maps to
 * one typed node: counts become IntValue, flags become BooleanValue, text becomes StringValue, and
 * the vector-shaped children get wrapper nodes. startChild creates the node, stores it in its
 * field and returns it. A repeated child overwrites its field, absent children leave theirs null,
 * and an unknown name throws.
 */
package com.lanrobex.office.powerpoint.docprops;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.schema.types.BooleanValue;
import com.lanrobex.office.powerpoint.schema.types.IntValue;
import com.lanrobex.office.powerpoint.schema.types.StringValue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExtendedProperties extends ElementNode {
	
	/**
	 * docSecurity is declared first but is the last name checked in startChild; the order does not
	 * matter, because the names are distinct and each check returns at once.
	 */
	public IntValue docSecurity;
	
	public StringValue template;
	
	public StringValue manager;
	
	public StringValue company;
	
	public IntValue pages;

	public IntValue words;
	
	public IntValue characters;
	
	public StringValue presentationFormat;

	public IntValue lines;

	public IntValue paragraphs;

	public IntValue slides;

	public IntValue notes;

	public IntValue totalTime;

	public IntValue hiddenSlides;

	public IntValue mmClips;

	public BooleanValue scaleCrop;

	/**
	 * The heading-pairs and titles-of-parts wrappers each hold a single vector child, and each is
	 * created empty here until its own startChild runs.
	 */
	public HeadingPairsVector headingPairs;

	public TitlesOfPartsVector titlesOfParts;

	public BooleanValue linksUpToDate;

	public IntValue charactersWithSpaces;

	public BooleanValue sharedDoc;

	public StringValue hyperlinkBase;

	/**
	 * HLinks reuses the HeadingPairsVector type because both elements accept just one "vector"
	 * child; the two fields still keep separate instances.
	 */
	public HeadingPairsVector hLinks;

	public BooleanValue hyperlinksChanged;

	/**
	 * Holds the signature wrapper, whose only accepted child is "blob".
	 */
	public DigitalSignatureBlob digSig;

	public StringValue application;

	public StringValue appVersion;

	@Override
    public void readAttributes(Attributes attr) throws SAXException  {
	}

	/**
	 * Child names here begin with a capital letter, unlike the core properties names, and matching
	 * is case-sensitive, so "pages" would throw where "Pages" is accepted.
	 */
	@Override
	public ElementNode startChild(String localName) {
		
		if ("Template".equals(localName)) {
			this.template = new StringValue();
			return this.template;
		}
		if ("Manager".equals(localName)) {
			this.manager = new StringValue();
			return this.manager;
		}
		if ("Company".equals(localName)) {
			this.company = new StringValue();
			return this.company;
		}
		if ("Pages".equals(localName)) {
			this.pages = new IntValue();
			return this.pages;
		}
		if ("Words".equals(localName)) {
			this.words = new IntValue();
			return this.words;
		}
		if ("Characters".equals(localName)) {
			this.characters = new IntValue();
			return this.characters;
		}
		if ("PresentationFormat".equals(localName)) {
			this.presentationFormat = new StringValue();
			return this.presentationFormat;
		}
		if ("Lines".equals(localName)) {
			this.lines = new IntValue();
			return this.lines;
		}
		if ("Paragraphs".equals(localName)) {
			this.paragraphs = new IntValue();
			return this.paragraphs;
		}
		if ("Slides".equals(localName)) {
			this.slides = new IntValue();
			return this.slides;
		}
		if ("Notes".equals(localName)) {
			this.notes = new IntValue();
			return this.notes;
		}
		if ("TotalTime".equals(localName)) {
			this.totalTime = new IntValue();
			return this.totalTime;
		}
		if ("HiddenSlides".equals(localName)) {
			this.hiddenSlides = new IntValue();
			return this.hiddenSlides;
		}
		if ("MMClips".equals(localName)) {
			this.mmClips = new IntValue();
			return this.mmClips;
		}
		if ("ScaleCrop".equals(localName)) {
			this.scaleCrop = new BooleanValue();
			return this.scaleCrop;
		}
		if ("HeadingPairs".equals(localName)) {
			this.headingPairs = new HeadingPairsVector();
			return this.headingPairs;
		}
		if ("TitlesOfParts".equals(localName)) {
			this.titlesOfParts = new TitlesOfPartsVector();
			return this.titlesOfParts;
		}
		if ("LinksUpToDate".equals(localName)) {
			this.linksUpToDate = new BooleanValue();
			return this.linksUpToDate;
		}
		if ("CharactersWithSpaces".equals(localName)) {
			this.charactersWithSpaces = new IntValue();
			return this.charactersWithSpaces;
		}
		if ("SharedDoc".equals(localName)) {
			this.sharedDoc = new BooleanValue();
			return this.sharedDoc;
		}
		if ("HyperlinkBase".equals(localName)) {
			this.hyperlinkBase = new StringValue();
			return this.hyperlinkBase;
		}
		if ("HLinks".equals(localName)) {
			this.hLinks = new HeadingPairsVector();
			return this.hLinks;
		}
		if ("HyperlinksChanged".equals(localName)) {
			this.hyperlinksChanged = new BooleanValue();
			return this.hyperlinksChanged;
		}
		if ("DigSig".equals(localName)) {
			this.digSig = new DigitalSignatureBlob();
			return this.digSig;
		}
		if ("Application".equals(localName)) {
			this.application = new StringValue();
			return this.application;
		}
		if ("AppVersion".equals(localName)) {
			this.appVersion = new StringValue();
			return this.appVersion;
		}
		if ("DocSecurity".equals(localName)) {
			this.docSecurity = new IntValue();
			return this.docSecurity;
		}
		// Any child name that does not match exactly ends the parse with this exception.
		throw new RuntimeException("Element 'CT_Properties' sholdn't have child element '" + localName + "'!");
	}

}
