package com.lanrobex.office.powerpoint.common;

/**
 * Holds the text box enums; it has no instances.
 */
public final class TextBoxEnums {
	private TextBoxEnums() {}
	
	/**
	 * define the reaction of text when it not fit into a shape.
	 */
	public enum AutoFitMode {
		NoFix,
		NormalScaleFix,
		ShapeFix
	}
	
	/**
	 * Only left and center positions are listed, with no right-side anchors.
	 */
	public enum TextAnchor {
		TOP_LEFT,
		TOP_CENTER,
		CENTER_LEFT,
		CENTER,
		BOTTOM_LEFT,
		BOTTOM_CENTER
	}
	
	/**
	 * Direction or rotation in which text flows inside a box.
	 */
	public enum TextDirection {
		Horizontal,
		Vertical,
		Vertical270,
		EastAsianVertical,
		MongolianVerticl,
		WordArtVertical,
		WordArtVerticalRightToLeft
	}

	public enum TextOverflow {
		Overflow,
		Clip,
		Ellipsis
	}
}
