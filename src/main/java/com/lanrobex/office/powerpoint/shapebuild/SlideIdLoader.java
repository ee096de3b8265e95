/*
 * Collects persist ids from the document container's slide lists into Integer arrays, one method
 * per kind of page. Note and handout ids both come from the notes list, and layout and master ids
 * both come from the master list. Slide and master ids are kept only when the store holds a
 * matching container of the expected record type. Each method rebuilds its array from scratch,
 * stores it in the matching field and returns it, so ids keep the list order, and an absent
 * document or list gives an empty array, never null.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlidePersistAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import java.util.ArrayList;

public class SlideIdLoader {

	/**
	 * Each field holds the array from the most recent call of its load method and is null before
	 * that.
	 */
	private Integer[] noteIds;

	private Integer[] layoutIds;

	private Integer[] slideIds;

	private Integer[] masterIds;

	private Integer[] handoutIds;

	/**
	 * Reads every entry of the notes persist list in order, with no check that a page exists for
	 * the id.
	 */
	public Integer[] loadNoteIds(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		ArrayList<Integer> noteList = new ArrayList<Integer>();

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				// Note ids come from the notes list (instance 2, held as the handout color set).
				SlideListContainer colorSchemeAtom = thisDocument
						.getNotesPersists();

				if (colorSchemeAtom != null) {
					SlideListContainer.PersistEntry[] records = colorSchemeAtom
							.getPersistEntries();

					int currentRecord = 0;

					// The loop runs once per persist entry; duplicate ids in the list are kept as
					// duplicates.
					while (currentRecord != records.length) {
						SlidePersistAtom slideAtom = records[currentRecord]
								.getPersistAtom();

						int noteSlideId = slideAtom.getPersistId();
						noteList.add(new Integer(noteSlideId));
						++currentRecord;
					}
				}

			}
		}

		noteIds = noteList.toArray(new Integer[noteList.size()]);

		return noteIds;
	}

	/**
	 * Reads every entry of the master persist list without filtering, so the result holds the same
	 * ids that loadMasterIds reads before its filter.
	 */
	public Integer[] loadLayoutIds(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		ArrayList<Integer> layoutList = new ArrayList<Integer>();

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				// Layout and master ids come from the masters list (instance 1, held as the notes color
				// set); slide ids from the slides list (instance 0, held as the master color set).
				SlideListContainer colorSchemeAtom = thisDocument
						.getMasterPersists();

				if (colorSchemeAtom != null) {
					SlideListContainer.PersistEntry[] records = colorSchemeAtom
							.getPersistEntries();

					int currentRecord = 0;

					while (currentRecord != records.length) {
						SlidePersistAtom slideAtom = records[currentRecord]
								.getPersistAtom();

						int layoutId = slideAtom.getPersistId();
						layoutList.add(new Integer(layoutId));
						++currentRecord;
					}
				}

			}
		}

		layoutIds = layoutList.toArray(new Integer[layoutList.size()]);

		return layoutIds;
	}

	/**
	 * Reads the slide persist list and keeps an id only if the store has a "SlideContainer" entry
	 * for it whose element is a SlideContainer2; for ids 5, 6 and 7 where only 5 and 7 have such
	 * entries, the result is [5, 7].
	 */
	public Integer[] loadSlideIds(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		ArrayList<Integer> slideList = new ArrayList<Integer>();

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorSchemeAtom = thisDocument
						.getSlidePersists();

				if (colorSchemeAtom != null) {
					SlideListContainer.PersistEntry[] records = colorSchemeAtom
							.getPersistEntries();

					int currentRecord = 0;

					while (currentRecord != records.length) {
						SlidePersistAtom slideAtom = records[currentRecord]
								.getPersistAtom();

						int slideId = slideAtom.getPersistId();
						PartName slideEntry = new PartName("/",
								"SlideContainer", slideId);

						// An id with no stored slide entry is skipped rather than failing, and the
						// index still advances.
						if (recordStore.contains(slideEntry)) {
							RelationEntity slideEntity = (RelationEntity) recordStore
									.get(slideEntry);

							PptRecordItem slideRecord = slideEntity
									.getElement();

							if (slideRecord instanceof SlideContainer2) {
								slideList.add(Integer.valueOf(slideId));
							}
						}
						++currentRecord;
					}
				}

			}
		}

		slideIds = slideList.toArray(new Integer[slideList.size()]);

		return slideIds;
	}

	/**
	 * Keeps a master persist id only when a "MainMasterContainer" entry exists for it and its
	 * element is a ShapeContainer; other ids are dropped and the rest keep their order.
	 */
	public Integer[] loadMasterIds(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		ArrayList<Integer> masterList = new ArrayList<Integer>();

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorSchemeAtom = thisDocument
						.getMasterPersists();

				if (colorSchemeAtom != null) {
					SlideListContainer.PersistEntry[] records = colorSchemeAtom
							.getPersistEntries();

					int currentRecord = 0;

					while (currentRecord != records.length) {
						SlidePersistAtom slideAtom = records[currentRecord]
								.getPersistAtom();

						int masterId = slideAtom.getPersistId();
						PartName masterEntry = new PartName("/",
								"MainMasterContainer", masterId);

						if (recordStore.contains(masterEntry)) {
							RelationEntity masterEntity = (RelationEntity) recordStore
									.get(masterEntry);

							PptRecordItem masterRecord = masterEntity
									.getElement();

							if (masterRecord instanceof ShapeContainer) {
								masterList.add(Integer.valueOf(masterId));
							}
						}
						++currentRecord;
					}
				}

			}
		}

		masterIds = masterList
				.toArray(new Integer[masterList.size()]);

		return masterIds;
	}

	/**
	 * Reads the notes persist list exactly as loadNoteIds does, so the two arrays hold the same
	 * ids in the same order.
	 */
	public Integer[] loadHandoutIds(EntityStore recordStore) {
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		ArrayList<Integer> handoutList = new ArrayList<Integer>();

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				SlideListContainer colorSchemeAtom = thisDocument
						.getNotesPersists();

				if (colorSchemeAtom != null) {
					SlideListContainer.PersistEntry[] records = colorSchemeAtom
							.getPersistEntries();

					int currentRecord = 0;

					while (currentRecord != records.length) {
						SlidePersistAtom slideAtom = records[currentRecord]
								.getPersistAtom();

						int handoutId = slideAtom.getPersistId();
						handoutList.add(new Integer(handoutId));
						++currentRecord;
					}
				}

			}
		}

		// The array is sized to the list, so an empty list yields a zero-length array.
		handoutIds = handoutList.toArray(new Integer[handoutList.size()]);

		return handoutIds;
	}
}
