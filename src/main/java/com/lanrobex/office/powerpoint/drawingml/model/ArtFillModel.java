/*
 * Holds the properties of a DrawingML line. readAttributes reads the width, cap, compound type and
 * alignment attributes. createChild is called once per child name: it builds a typed node, stores
 * it in that child's field and returns it so the caller can fill it in. Any unknown child name
 * throws, so the names checked in createChild are the full set of children this node accepts.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineProperties
 */
public class ArtFillModel extends ElementNode {
	/**
	 * Stays 0 when the w attribute is absent; a value that is present but not an integer makes
	 * parseInt throw NumberFormatException.
	 */
	public int width;
	public String cap;
	public String compoundLine;
	public String alignment;

	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public PatternFillProperties patternFill;

	public PresetLineDashProperties presetDash;
	public DashStopList customDash;

	public LineJoinRound roundJoin;
	public LineJoinBevel bevelJoin;
	public LineJoinMiterProperties miterJoin;

	public LineEndProperties headEnd;
	public LineEndProperties tailEnd;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			String tmp = attrs.getValue("w");
			if (tmp != null) {
				this.width = Integer.parseInt(tmp);
			}
		}
		{
			String tmp = attrs.getValue("cap");
			if (tmp != null) {
				// new String makes a separate copy of the attribute value; cap, cmpd and algn stay
				// null when absent.
				this.cap = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("cmpd");
			if (tmp != null) {
				this.compoundLine = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("algn");
			if (tmp != null) {
				this.alignment = new String(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Each branch overwrites its field, so if a child name repeats, for example two tailEnd
		// elements, only the last node is kept.
		ElementNode node;
		if ("noFill".equals(name)) {
			this.noFill = new NoFill();
			node = this.noFill;
		} else if ("solidFill".equals(name)) {
			this.solidFill = new SolidColorFill();
			node = this.solidFill;
		} else if ("gradFill".equals(name)) {
			this.gradientFill = new GradientFillProperties();
			node = this.gradientFill;
		} else if ("pattFill".equals(name)) {
			this.patternFill = new PatternFillProperties();
			node = this.patternFill;
		} else if ("prstDash".equals(name)) {
			this.presetDash = new PresetLineDashProperties();
			node = this.presetDash;
		} else if ("custDash".equals(name)) {
			this.customDash = new DashStopList();
			node = this.customDash;
		} else if ("round".equals(name)) {
			this.roundJoin = new LineJoinRound();
			node = this.roundJoin;
		} else if ("bevel".equals(name)) {
			this.bevelJoin = new LineJoinBevel();
			node = this.bevelJoin;
		} else if ("miter".equals(name)) {
			this.miterJoin = new LineJoinMiterProperties();
			node = this.miterJoin;
		} else if ("headEnd".equals(name)) {
			this.headEnd = new LineEndProperties();
			node = this.headEnd;
		} else if ("tailEnd".equals(name)) {
			this.tailEnd = new LineEndProperties();
			node = this.tailEnd;
		} else if ("extLst".equals(name)) {
			this.extensionList = new ExtensionList();
			node = this.extensionList;
		} else {
			throw new RuntimeException("Element 'CT_LineProperties' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
