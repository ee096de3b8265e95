package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Text Spacing. (Annotated)
 * <p>
 * This element specifies the spacing used between paragraphs or lines of text.
 * It can either be a percentage spacing based off the text size
 * (<b>&lt;spcPct&gt;</b>) or an absolute point size (<b>&lt;spcPts&gt;</b>).
 * </p>
 */
public class TextSpacing extends ElementNode {

    /* Child elements */

	/**
	 * Percentage Spacing. (Annotated)
	 * <p>
	 * This element is similar to all DrawingML elements that deal with
	 * percentages. This value is assumed to be a unit-less value. This value
	 * represents a multiplier for the current font's line spacing value. To
	 * determine the amount of reduction to apply for the line spacing (in text
	 * space) multiply this value with the line spacing value for the current
	 * font.
	 * </p>
	 * <p>
	 * For example, Font has a line spacing of 1.32 and the spcPct value is
	 * 90000, then the resulting line spacing will be 1.32 * 90000 (90%) = 1.188
	 * in text
	 * </p>
	 */
	public TextSpacingPercent percentSpacing;

	/**
	 * Point Spacing. (Annotated)
	 * <p>
	 * This element is a DrawingML primitive type. This value is a measurement
	 * of points in DrawingML. Every 1 point is equivalent to 1/72 of an inch.
	 * </p>
	 */
	public TextSpacingPoint pointSpacing;

    /**
     * Spacing carries no attributes of its own. The value lives in the spcPct or spcPts child.
     */
    @Override
    public void readAttributes(Attributes attributes) throws SAXException {
        // None.
    }

    @Override
    public ElementNode createChild(String name) {
        // The two children are alternatives, but nothing here clears the other, so a second,
        // different child leaves both fields set. A repeat of the same child replaces it, and
        // other names throw.
        ElementNode e;

        if ("spcPct".equals(name)) {
            e = this.percentSpacing = new TextSpacingPercent();
        } else if ("spcPts".equals(name)) {
            this.pointSpacing = new TextSpacingPoint();
            e = this.pointSpacing;
        } else {
            throw new RuntimeException("Element 'CT_TextSpacing' sholdn't have child element '" + name + "'!");
        }

        return e;
    }

}
