package com.lanrobex.office.powerpoint.drawingml.base;

/**
 * Kind of a package part stored in the entity store.
 */
public enum ContentType {
	ContentTypes,
	Relationships,
	CoreProperties,
	ApplicationProperties,
	Presentation,
	SlideMaster,
	SlideLayout,
	Theme,
	NotesMaster,
	handoutMaster,
	CommentAuthors,
	PresentationProperties,
	ViewProperties,
	TableStyles,
	Slide,
	NotesSlide,
	Comments,
	Charts,
	CustomXML
}
