/*
 * Lists the views, from single slides and masters through to outline and thumbnails.
 */
package com.lanrobex.office.powerpoint.common;

/**
 * Different view types.
 */
public enum ViewType {
	
	SlideView,
	
	SlideMasterView,
	
	NotesView,
	
	HandoutView,
	
	NotesMasterView,
	
	OutlineView,
	
	SlideSorterView,
	
	SlideThumbnailView
	
}
