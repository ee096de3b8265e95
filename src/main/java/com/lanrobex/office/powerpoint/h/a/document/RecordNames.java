/*
 * Names used as the middle part of each PartName when the reader stores records; most keys add a
 * persist id or stream offset, but DOCUMENT_CONTAINER's key doesn't.
 */
package com.lanrobex.office.powerpoint.h.a.document;

public interface RecordNames {
	String CURRENT_USER_ATOM = "CurrentUserAtom";
	String USER_EDIT_ATOM = "UserEditAtom";
	String DOCUMENT_CONTAINER = "DocumentContainer";
	String MAIN_MASTER_CONTAINER = "MainMasterContainer";
	String NOTES_CONTAINER = "NotesContainer";
	String SLIDE_CONTAINER = "SlideContainer";
	String HANDOUT_CONTAINER = "HandoutContainer";
	String EXTERNAL_OLE_OBJECT_STG = "ExternalOleObjectStg";
	String EXTERNAL_OLE_OBJECT = "ExternalOleObject";
	String OLIVE_ART_PICTURE = "OliveArtPicture";
	String SOUND = "Sound";
}
