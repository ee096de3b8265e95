/*
 * Relation tags set on records the reader stores as RelationEntity objects.
 */
package com.lanrobex.office.powerpoint.h.a.document;

// 文档中读出的记录的类型。
public enum RecordType {
	CurrentUserAtom,
	UserEditAtom,
	DocumentContainer,
	MainMasterContainer,
	NotesContainer,
	SlideContainer,
	HandoutContainer,
	ExternalOleObjectStg,
	ExternalOleObject,
	OliveArtPicutre,
	Sound;
}
