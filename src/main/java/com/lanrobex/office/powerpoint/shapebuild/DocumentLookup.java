/*
 * Looks up the document container stored under the root part name "DocumentContainer" and returns
 * one of its three slide lists. Each method repeats the lookup from scratch and keeps no state, so
 * calls can come in any order and on any store.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class DocumentLookup {
	
	/**
	 * Returns the list from getSlidePersists. Null comes back when the store has no document
	 * entry, when that entry's element is not a DocumentContainer, or when the list itself is
	 * absent, so callers must check for null.
	 */
	public SlideListContainer getDocumentMaster(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		if (recordStore.contains(documentEntry)) {

			// The cast assumes the entity stored under this name is a RelationEntity; any other
			// entity type throws ClassCastException.
			document = (RelationEntity) recordStore.get(documentEntry);

			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorScheme = 
						thisDocument.getSlidePersists();
				
				if (colorScheme != null) {
					return colorScheme;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the list from getMasterPersists, with the same null cases as getDocumentMaster.
	 */
	public SlideListContainer getDocumentLayouts(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);

			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorScheme = 
						thisDocument.getMasterPersists();
				
				if (colorScheme != null) {
					return colorScheme;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the list from getNotesPersists, with the same null cases.
	 */
	public SlideListContainer getDocumentNotes(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/","DocumentContainer");

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);

			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorScheme = 
						thisDocument.getNotesPersists();
				
				if (colorScheme != null) {
					return colorScheme;
				}
			}
		}
		
		return null;
	}
}
