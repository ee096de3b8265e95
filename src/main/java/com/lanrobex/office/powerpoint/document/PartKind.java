package com.lanrobex.office.powerpoint.document;

/**
 * An enumeration of all the known (top-level) part types.
 * 
 */
public enum PartKind {

	/**
	 * The order of the constants fixes their ordinals, so inserting or reordering changes any
	 * stored ordinal value.
	 */
	PPT_CONTEXT, 
	PRESENTAION,
	PRESENTATION_PROPERTIES,
	THEME,
	TABLE_STYLE,
	COMMENT,
	COMMENT_AUTHOR,
	SLIDE_MASTER,
	SLIDE_LAYOUT,
	SLIDE,
	NOTE_MASTER,
	NOTE,
	HANDOUT_MASTER,
	RELATIONSHIP_TABLE,
	IMAGE,
	VEDIO,
	HYPELINK

}
