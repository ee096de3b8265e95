/*
 * Builds one paragraph node. The caller passes each child element name to createChild, which
 * creates the matching node, records it here and returns it for the caller to fill in. Paragraph
 * properties, end-of-paragraph run properties and math each go into a single field, while runs,
 * line breaks and fields share one list.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.MathElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextParagraph extends ElementNode {
	public TextParagraphProperties paragraphProperties;
	/**
	 * Holds r, br and fld nodes in the order createChild is called, so a run, a break and another
	 * run stay interleaved as [run, break, run].
	 */
	public List<ElementNode> runs = new ArrayList<ElementNode>();
    public TextCharacterProperties endParagraphRunProperties;
    public MathElement math;

	
	public TextParagraph(){}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode e;
		
		// A repeated pPr, endParaRPr or m replaces the node stored in its field instead of keeping
		// both.
		if ("pPr".equals(name)) {
			e = paragraphProperties = new TextParagraphProperties();
		} else if ("r".equals(name)){
			e = new RegularTextRun();
			runs.add(e);
		} else if ("br".equals(name)){
			e = new TextLineBreak();
			runs.add(e);
		} else if ("fld".equals(name)){
			e = new TextField();
			runs.add(e);
		} else if ("endParaRPr".equals(name)){
			endParagraphRunProperties = new TextCharacterProperties();
			e = endParagraphRunProperties;
		} else if ("m".equals(name)){
			math = new MathElement();
			e = math;
		} else {
			throw new RuntimeException("Element 'CT_TextParagraph' sholdn't have child element '" + name + "'!");
		}
		
		return e;
	}

}
