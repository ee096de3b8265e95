/*
 * Reads the blip store of the document's drawing group and turns it into two maps held by this
 * object: blip index to picture id, and sequence key to image file. For each blip that has an
 * "OliveArtPicture" entry in the store, loadPictures wraps the raw bytes in an ImageFile. It files
 * that image under a key taken from, or added to, the shared pictureCache, which maps blip index
 * to key. Both maps grow across calls and are never cleared, and the first value stored for a key
 * or index wins. Context and pictureCache must be supplied, through the two-argument constructor
 * or the setters, before loadPictures runs.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.drawing.records.shapes.BlipStoreEntry;
import com.lanrobex.office.drawing.records.shapes.EscherContainer;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.CachedBytesEntity;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.docrecord.EscherDataRecord;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureLoader {

	// Maps each blip store index to the picture id stored there.
	private Map<Integer, Integer> shapeIds = new HashMap<Integer, Integer>();

	// Pictures loaded from the record store, keyed by their sequence key.
	private Map<SequenceKey, ImageFile> pictures = new HashMap<SequenceKey, ImageFile>();
	
	private PPTContext context;
	
	/**
	 * Shared map from blip index to the sequence key its picture uses; entries added here are
	 * visible to whoever passed the map in, so the same index keeps the same key across loaders.
	 */
	private Map<Integer, SequenceKey> pictureCache;
	
	public PictureLoader() {
		
	}
	
	public PictureLoader(PPTContext context, Map<Integer, SequenceKey> pictureCache) {
		this();
		this.pictureCache = pictureCache;
		this.context = context;
	}

	/**
	 * Walks from the document to the drawing group, root container, blip store and entry list,
	 * stopping quietly if any link is missing. It returns the pictures map in every case, whether
	 * empty or partly filled.
	 */
	public Map<SequenceKey, ImageFile> loadPictures(EntityStore recordStore) {
		// Load the document container.
		RelationEntity document;
		PartName documentEntry = new PartName("/", "DocumentContainer");
		if (recordStore.contains(documentEntry)) {
			document = (RelationEntity) recordStore.get(documentEntry);
			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				if (thisDocument.getEscherDrawingGroup() != null) {

					EscherDataRecord drawingGroups = thisDocument
							.getEscherDrawingGroup();

					if (drawingGroups.getRootContainer() != null) {

						EscherContainer container = drawingGroups
								.getRootContainer();

						if (container.getBlipStore() != null) {

							int currentIndex = 0;
							EscherContainer blibStoreContainer = container
									.getBlipStore();

							if (blibStoreContainer != null) {

								List<BlipStoreEntry> blibs = blibStoreContainer.getBlipEntries();
								
								if (blibs != null) {
									// Runs once per blip entry; currentIndex is both the list
									// position and the pictureCache key.
									while (currentIndex != blibs.size()) {

										BlipStoreEntry blib = blibs.get(currentIndex);

										int imageId = blib.getPictureId();

										PartName imageEntry = new PartName("/",
												"OliveArtPicture", imageId);

										// A blip without a stored picture entry is skipped and
										// gets no key, so its index stays absent from
										// pictureCache.
										if (recordStore.contains(imageEntry)) {

											CachedBytesEntity rawImage = (CachedBytesEntity) recordStore.get(imageEntry);

											// Create a new image file from the raw
											// bytes.
											ImageFile image = new ImageFile(
													context, rawImage.getFile(),
													rawImage.getName());
											SequenceKey imageKey = null;

											// A new key is drawn only for an index with no cached
											// key; for example, a second call over the same store
											// finds index 0 already mapped and reuses its key.
											if (pictureCache.get(currentIndex) == null) {
												// When no generator is registered, imageKey stays
												// null, and HashMap then files the image under the
												// null key.
												if (context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY) != null) {
													 imageKey = context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY).nextKey();
													pictureCache.put(new Integer(
															currentIndex),
															imageKey);
												}
											} else {
												imageKey = pictureCache
														.get(currentIndex);
											}

											// An image already stored under this key is kept, and
											// the new ImageFile is dropped.
											if (pictures.get(imageKey) == null) {
												pictures.put(imageKey, image);
											}
										}

										++currentIndex;
									}
								}
							}
						}
					}
				}
			}
		}

		// Return the picture map.
		return pictures;
	}

	/**
	 * Builds the blip-index to picture-id map from the same chain of records as loadPictures. An
	 * index already present keeps its earlier id, and the shared map is returned whether or not
	 * anything was added.
	 */
	public Map<Integer, Integer> loadShapeIds(EntityStore recordStore) {
		// Load the document container.
		RelationEntity document;
		PartName documentEntry = new PartName("/",
				"DocumentContainer");

		if (recordStore.contains(documentEntry)) {

			document = (RelationEntity) recordStore.get(documentEntry);

			PptRecordItem record = document.getElement();

			if (record instanceof DocumentContainer) {
				DocumentContainer thisDocument = (DocumentContainer) record;

				if (thisDocument.getEscherDrawingGroup() != null) {
					EscherDataRecord drawingGroups = thisDocument
							.getEscherDrawingGroup();

					if (drawingGroups.getRootContainer() != null) {
						EscherContainer container = drawingGroups
								.getRootContainer();

						if (container.getBlipStore() != null) {
							int currentIndex = 0;
							EscherContainer blibStoreContainer = container.getBlipStore();

							List<BlipStoreEntry> blibs = blibStoreContainer.getBlipEntries();

							while (currentIndex != blibs.size()) {
								BlipStoreEntry blib = blibs.get(currentIndex);

								if (shapeIds.get(new Integer(currentIndex)) == null) {
									int shapeId = blib.getPictureId();
									shapeIds.put(new Integer(currentIndex),
											shapeId);
								}

								currentIndex++;
							}
						}
					}
				}
			}
		}

		return shapeIds;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<Integer, Integer> getShapeIds() {
		return shapeIds;
	}

	public Map<SequenceKey, ImageFile> getPictures() {
		return pictures;
	}

	public PPTContext getContext() {
		return context;
	}

	public void setContext(PPTContext context) {
		this.context = context;
	}

	public Map<Integer, SequenceKey> getPictureCache() {
		return pictureCache;
	}

	public void setPictureCache(Map<Integer, SequenceKey> pictureCache) {
		this.pictureCache = pictureCache;
	}
}
