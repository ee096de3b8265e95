/*
 * Models one div entry: a numeric id attribute, optional children for block quoting, the body
 * flag, four signed margins and borders, plus any number of nested div groups. Nesting goes
 * through Divs, which holds Div nodes, so the two types together build a div tree of any depth.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Div extends ElementNode {

	/**
	 * Required: parsed through Long.parseLong, so a missing or out-of-range id throws
	 * NumberFormatException, and "15" gives 15.
	 */
	public BigInteger id;
	public OnOff blockQuote;
	public OnOff bodyDiv;
	public SignedTwipsMeasure marLeft;
	public SignedTwipsMeasure marRight;
	public SignedTwipsMeasure marTop;
	public SignedTwipsMeasure marBottom;
	public DivBorders divBorder;
	/**
	 * Each divsChild element adds one Divs group, so a single Div can hold several groups in
	 * document order.
	 */
	public List<Divs> divChildren = new ArrayList<Divs>();
	
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String v = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"id");
		id = BigInteger.valueOf(Long.parseLong(v));
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode newChild = null;
		// Single-valued children are assigned, so a repeated name keeps only the last node read.
		if("blockQuote".equals(name)){
			blockQuote = new OnOff();
			newChild = blockQuote;
		}else if("bodyDiv".equals(name)){
			bodyDiv = new OnOff();
			newChild = bodyDiv;
		}else if("marLeft".equals(name)){
			marLeft = new SignedTwipsMeasure();
			newChild = marLeft;
		}else if("marRight".equals(name)){
			marRight = new SignedTwipsMeasure();
			newChild = marRight;
		}else if("marTop".equals(name)){
			marTop = new SignedTwipsMeasure();
			newChild = marTop;
		}else if("marBottom".equals(name)){
			marBottom = new SignedTwipsMeasure();
			newChild = marBottom;
		}else if("divBdr".equals(name)){
			divBorder = new DivBorders();
			newChild = divBorder;
		}else if("divsChild".equals(name)){
			newChild = new Divs();
			divChildren.add((Divs)newChild);
		}else
			throw new RuntimeException(
					"Element 'CT_Div' sholdn't have child element '"
							+ name + "'!");
		return newChild;
	}

}
