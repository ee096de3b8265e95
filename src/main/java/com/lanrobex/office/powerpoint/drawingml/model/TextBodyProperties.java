/*
 * Parses the layout settings of a text body: rotation, overflow, wrapping, insets, columns and
 * anchoring come from attributes, and autofit, warp, 3D and extension settings come from children.
 * readAttributes sets a field only when its attribute is present, so absent ones keep their Java
 * defaults (0, false or null). Flags accept "true" in any case or "1". Integer attributes must
 * parse, or NumberFormatException propagates.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextBodyProperties extends ElementNode {
	public int rotation;

	public boolean spaceFirstLastPara;

	public String verticalOverflow;

	public String horizontalOverflow;

	public String vertical;

	public String wrap;

	/**
	 * The insets are boxed Integers, so an absent attribute stays null and can be told apart from
	 * an explicit 0.
	 */
	public Integer leftInset;

	public Integer topInset;

	public Integer rightInset;

	public Integer bottomInset;

	public int numColumns;

	public int spaceColumns;

	public boolean rightToLeftColumns;

	public boolean fromWordArt;

	public String anchor;

	public boolean anchorCenter;

	public boolean forceAntiAlias;

	/**
	 * Starts false and, like the other flags, changes only when the upright attribute is given.
	 */
	public boolean upright = false;

	public boolean compatibleLineSpacing;

	public PresetTextShape presetTextWarp;

	/**
	 * The three autofit fields are independent: if more than one autofit child appears, each one
	 * is kept, so several can be non-null.
	 */
	public TextNoAutofit noAutofit;

	public TextNormalAutofit normalAutofit;

	public TextShapeAutofit shapeAutofit;

	public Scene3D scene3D;

	public Shape3D shape3D;

	public FlatText flatText;

	public ExtensionList extList;

	public TextBodyProperties() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		// Each recognised child replaces any earlier node of the same name, and an unknown name
		// throws.
		if ("prstTxWarp".equals(name)) {
			presetTextWarp = new PresetTextShape();
			child = presetTextWarp;
		} else if ("noAutofit".equals(name)) {
			noAutofit = new TextNoAutofit();
			child = noAutofit;
		} else if ("normAutofit".equals(name)) {
			normalAutofit = new TextNormalAutofit();
			child = normalAutofit;
		} else if ("spAutoFit".equals(name)) {
			// Matching uses case-sensitive equals, so only the exact spelling "spAutoFit" selects
			// the shape autofit node.
			shapeAutofit = new TextShapeAutofit();
			child = shapeAutofit;
		} else if ("scene3d".equals(name)) {
			scene3D = new Scene3D();
			child = scene3D;
		} else if ("sp3d".equals(name)) {
			shape3D = new Shape3D();
			child = shape3D;
		} else if ("flatTx".equals(name)) {
			flatText = new FlatText();
			child = flatText;
		} else if ("extLst".equals(name)) {
			extList = new ExtensionList();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_TextBodyProperties' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String rot = attrs.getValue("rot");
		if (rot != null) {
			// Stored as the raw integer with no unit conversion; for example, rot="5400000" stores
			// 5400000.
			rotation = Integer.parseInt(rot);
		}
		String spcFLP = attrs.getValue("spcFirstLastPara");
		if (spcFLP != null) {
			// Example: "1" or "TRUE" gives true, while "0", "false" or "yes" gives false.
			spaceFirstLastPara = Boolean.parseBoolean(spcFLP) || "1".equals(spcFLP);
		}
		String vertOF = attrs.getValue("vertOverflow");
		if (vertOF != null) {
			verticalOverflow = new String(vertOF);
		}
		String horzOF = attrs.getValue("horzOverflow");
		if (horzOF != null) {
			horizontalOverflow = new String(horzOF);
		}
		String vert = attrs.getValue("vert");
		if (vert != null) {
			vertical = new String(vert);
		}
		String wr = attrs.getValue("wrap");
		if (wr != null) {
			wrap = new String(wr);
		}
		String lIns = attrs.getValue("lIns");
		if (lIns != null) {
			// The result of parseInt is autoboxed into the Integer field; "-10" stores -10, while
			// "10.5" throws NumberFormatException.
			leftInset = Integer.parseInt(lIns);
		}
		String tIns = attrs.getValue("tIns");
		if (tIns != null) {
			topInset = Integer.parseInt(tIns);
		}
		String rIns = attrs.getValue("rIns");
		if (rIns != null) {
			rightInset = Integer.parseInt(rIns);
		}
		String bIns = attrs.getValue("bIns");
		if (bIns != null) {
			bottomInset = Integer.parseInt(bIns);
		}
		String numCol = attrs.getValue("numCol");
		if (numCol != null) {
			// Stays 0, not 1, when numCol is absent.
			numColumns = Integer.parseInt(numCol);
		}
		String spaceCol = attrs.getValue("spcCol");
		if (spaceCol != null) {
			spaceColumns = Integer.parseInt(spaceCol);
		}
		String rtlCol = attrs.getValue("rtlCol");
		if (rtlCol != null) {
			rightToLeftColumns = Boolean.parseBoolean(rtlCol) || "1".equals(rtlCol);
		}
		String wordArt = attrs.getValue("fromWordArt");
		if (wordArt != null) {
			fromWordArt = Boolean.parseBoolean(wordArt) || "1".equals(wordArt);
		}
		String anch = attrs.getValue("anchor");
		if (anch != null) {
			anchor = new String(anch);
		}
		String anchCtr = attrs.getValue("anchorCtr");
		if (anchCtr != null) {
			anchorCenter = Boolean.parseBoolean(anchCtr) || "1".equals(anchCtr);
		}
		String aa = attrs.getValue("forceAA");
		if (aa != null) {
			forceAntiAlias = Boolean.parseBoolean(aa) || "1".equals(aa);
		}
		String upr = attrs.getValue("upright");
		if (upr != null) {
			upright = Boolean.parseBoolean(upr) || "1".equals(upr);
		}
		String compat = attrs.getValue("compatLnSpc");
		if (compat != null) {
			// Uses the same true-or-"1" rule as the other flags.
			compatibleLineSpacing = Boolean.parseBoolean(compat) || "1".equals(compat) ? true : false;
		}
	}
}
