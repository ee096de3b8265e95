package com.lanrobex.sdk.word.demo.office.xml.dml;

/**
 * Takes the body properties of a shape's text (bodyPr): wrapping, anchoring and the autofit
 * scales.
 */
public interface TextBodyProperties {
	void setFontScale(int percent);

	void setLineSpacingReduction(int percent);

	void setWrap(boolean wrap);

	/** -1 while unset. */
	int getAnchor();

	void setAnchor(int anchor);
}
