package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Document-wide math settings (mathPr); every field stays null unless its child element appears.
 */
public class MathProperties extends ElementNode {

	public StringValue mathFont;
	public BreakBinValue breakBinary;
	public BreakBinSubValue breakBinarySubtraction;
	public OnOff smallFraction;
	public OnOff displayDefault;
	public TwipsMeasureValue leftMargin;
	public TwipsMeasureValue rightMargin;
	public MathJc defaultJustification;
	public TwipsMeasureValue preSpacing;
	public TwipsMeasureValue postSpacing;
	public TwipsMeasureValue interSpacing;
	public TwipsMeasureValue intraSpacing;
	public TwipsMeasureValue wrapIndent;
	public OnOff wrapRight;
	public StringValue integralLimits;
	public StringValue naryLimits;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated child replaces the earlier
	 * one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("mathFont".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.mathFont = new StringValue();
			return this.mathFont;
		} else if ("brkBin".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.breakBinary = new BreakBinValue();
			return this.breakBinary;
		} else if ("brkBinSub".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.breakBinarySubtraction = new BreakBinSubValue();
			return this.breakBinarySubtraction;
		} else if ("smallFrac".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.smallFraction = new OnOff();
			return this.smallFraction;
		} else if ("dispDef".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.displayDefault = new OnOff();
			return this.displayDefault;
		} else if ("lMargin".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.leftMargin = new TwipsMeasureValue();
			return this.leftMargin;
		} else if ("rMargin".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.rightMargin = new TwipsMeasureValue();
			return this.rightMargin;
		} else if ("defJc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.defaultJustification = new MathJc();
			return this.defaultJustification;
		} else if ("preSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.preSpacing = new TwipsMeasureValue();
			return this.preSpacing;
		} else if ("postSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.postSpacing = new TwipsMeasureValue();
			return this.postSpacing;
		} else if ("interSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.interSpacing = new TwipsMeasureValue();
			return this.interSpacing;
		} else if ("intraSp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.intraSpacing = new TwipsMeasureValue();
			return this.intraSpacing;
		} else if ("wrapIndent".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.wrapIndent = new TwipsMeasureValue();
			return this.wrapIndent;
		} else if ("wrapRight".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.wrapRight = new OnOff();
			return this.wrapRight;
		} else if ("intLim".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.integralLimits = new StringValue();
			return this.integralLimits;
		} else if ("naryLim".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.naryLimits = new StringValue();
			return this.naryLimits;
		} else {
			throw new RuntimeException("Element 'CT_MathPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
