/*
 * Parses table cell properties: the constructor sets defaults for margins, text direction,
 * anchoring and overflow, and readAttributes overrides each one that is present. startChild then
 * attaches border lines, 3-D settings, fills and extensions. Each fill kind has its own field, and
 * this parser does not prevent more than one from being set. A repeated child replaces the earlier
 * node, and unknown names throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCellProperties extends ElementNode {
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public int marginBottom;
	public String vertical;
	public String anchor;
	public boolean anchorCenter;
	public String horizontalOverflow;
	/**
	 * Border lines come from lnL, lnR, lnT, lnB, lnTlToBr and lnBlToTr, each parsed as an
	 * ArtFillModel; any line that is absent stays null.
	 */
	public ArtFillModel lineLeft;
	public ArtFillModel lineRight;
	public ArtFillModel lineTop;
	public ArtFillModel lineBottom;
	public ArtFillModel lineTopLeftToBottomRight;
	public ArtFillModel lineBottomLeftToTopRight;
	public Cell3D cell3D;
	public NoFill noFill;
	public SolidColorFill solidFill;
	public GradientFillProperties gradientFill;
	public BlipFill blipFill;
	public PatternFillProperties patternFill;
	public GroupFill groupFill;
	public ExtensionList extensionList;

	/**
	 * These values stay in force for every attribute the element omits, because readAttributes
	 * assigns only the attributes present. For example, a cell with only marL='0' keeps 91440 on
	 * the right and 45720 at the top and bottom.
	 */
	public TableCellProperties() {
		this.marginLeft = 91440;
		this.marginRight = 91440;
		this.marginTop = 45720;
		this.marginBottom = 45720;
		this.vertical = "horz";
		this.anchor = "t";
		this.anchorCenter = false;
		this.horizontalOverflow = "clip";
	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("marL");
		if (value != null) {
			// Margins parse with Integer.parseInt, so non-numeric text or a value beyond int range
			// throws NumberFormatException.
			this.marginLeft = Integer.parseInt(value);
		}
		value = attr.getValue("marR");
		if (value != null) {
			this.marginRight = Integer.parseInt(value);
		}
		value = attr.getValue("marT");
		if (value != null) {
			this.marginTop = Integer.parseInt(value);
		}
		value = attr.getValue("marB");
		if (value != null) {
			this.marginBottom = Integer.parseInt(value);
		}
		value = attr.getValue("vert");
		if (value != null) {
			// vert, anchor and horzOverflow are kept as raw text, and nothing here checks them
			// against a set of known values.
			this.vertical = new String(value);
		}
		value = attr.getValue("anchor");
		if (value != null) {
			this.anchor = new String(value);
		}
		value = attr.getValue("anchorCtr");
		if (value != null) {
			// The flag is true for 'true' in any case or for '1'; any other text, including '0',
			// sets it false.
			this.anchorCenter = (Boolean.parseBoolean(value) || "1".equals(value));
		}
		value = attr.getValue("horzOverflow");
		if (value != null) {
			this.horizontalOverflow = new String(value);
		}
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("lnL".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineLeft = (ArtFillModel) node;
		} else if ("lnR".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineRight = (ArtFillModel) node;
		} else if ("lnT".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineTop = (ArtFillModel) node;
		} else if ("lnB".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineBottom = (ArtFillModel) node;
		} else if ("lnTlToBr".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineTopLeftToBottomRight = (ArtFillModel) node;
		} else if ("lnBlToTr".equals(nodeName)) {
			node = new ArtFillModel();
			this.lineBottomLeftToTopRight = (ArtFillModel) node;
		} else if ("cell3D".equals(nodeName)) {
			// cell3D is stored as a Cell3D node, whatever that type parses.
			node = new Cell3D();
			this.cell3D = (Cell3D) node;
		} else if ("noFill".equals(nodeName)) {
			node = new NoFill();
			this.noFill = (NoFill) node;
		} else if ("solidFill".equals(nodeName)) {
			node = new SolidColorFill();
			this.solidFill = (SolidColorFill) node;
		} else if ("gradFill".equals(nodeName)) {
			node = new GradientFillProperties();
			this.gradientFill = (GradientFillProperties) node;
		} else if ("blipFill".equals(nodeName)) {
			node = new BlipFill();
			this.blipFill = (BlipFill) node;
		} else if ("pattFill".equals(nodeName)) {
			node = new PatternFillProperties();
			this.patternFill = (PatternFillProperties) node;
		} else if ("grpFill".equals(nodeName)) {
			node = new GroupFill();
			this.groupFill = (GroupFill) node;
		} else if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableCellProperties' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return node;
	}
}
