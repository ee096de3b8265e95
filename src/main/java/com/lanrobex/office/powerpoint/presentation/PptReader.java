package com.lanrobex.office.powerpoint.presentation;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedEditor;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.document.BinaryPart;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.document.SlideShape;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.shapebuild.EnumConverter;
import com.lanrobex.office.powerpoint.shapebuild.EnumConverter.ContainerKind;
import com.lanrobex.office.powerpoint.shapebuild.FontCache;
import com.lanrobex.office.powerpoint.shapebuild.MasterSlideLoader;
import com.lanrobex.office.powerpoint.shapebuild.NotesMasterLoader;
import com.lanrobex.office.powerpoint.shapebuild.NotesPageLoader;
import com.lanrobex.office.powerpoint.shapebuild.PictureLoader;
import com.lanrobex.office.powerpoint.shapebuild.ShowPropertiesBuilder;
import com.lanrobex.office.powerpoint.shapebuild.SlideIdLoader;
import com.lanrobex.office.powerpoint.shapebuild.SlideLoader;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.slideshow.records.SlideHeaderAtom;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the render model of a binary .ppt from the records that {@link
 * com.lanrobex.office.powerpoint.cache.PptExtractor} put into the store: fonts, pictures and
 * presentation properties, then the masters, the notes master and notes pages, and each slide
 * with a layout over its master's shapes.
 */
public class PptReader extends BackgroundTask {

	/** picture keys by blip store index, shared by every builder */
	private Map<Integer, SequenceKey> pictureKeys = new HashMap<Integer, SequenceKey>();
	/** master keys by persist id */
	private Map<Integer, SequenceKey> masterKeys = new HashMap<Integer, SequenceKey>();
	/** notes page keys by persist id */
	private Map<Integer, SequenceKey> notesKeys = new HashMap<Integer, SequenceKey>();

	@Override
	public void execute(SynchronizedEditor editor, EntityStore store) throws Exception {
		PPTContext context = editor.getContext();

		FontCache fontCache = new FontCache(context);
		for (BinaryPart font : fontCache.readFontsByName(store).values()) {
			editor.applyBinaryPart(font);
		}
		Map<Integer, ShapeProperties3> fonts = fontCache.readFontsById(store);

		PictureLoader pictureLoader = new PictureLoader(context, pictureKeys);
		for (Map.Entry<SequenceKey, ImageFile> picture : pictureLoader.loadPictures(store).entrySet()) {
			editor.applyImageFile(picture.getKey(), picture.getValue());
		}

		editor.applyLineRegistry(new ShowPropertiesBuilder(fonts).buildProperties(store));

		SlideIdLoader ids = new SlideIdLoader();
		for (Integer masterId : ids.loadMasterIds(store)) {
			checkCancelled();
			MasterSlideLoader loader = new MasterSlideLoader(masterId, context, pictureKeys, fonts, store,
					ContainerKind.Master);
			BackgroundShape master = loader.buildMasterSlide();
			if (master != null) {
				SequenceKey key = context.getCache().getGenerator(PPTContext.SLIDE_TYPE_KEY).nextKey();
				masterKeys.put(masterId, key);
				editor.applyBackgroundShape(key, master);
			}
		}

		DocumentContainer document = findDocument(store);
		loadNotes(editor, store, document, ids);

		Map<Integer, Integer> masterPersistIds = persistIdsBySlideId(document == null ? null : document.getMasterPersists());
		Map<Integer, Integer> notesPersistIds = persistIdsBySlideId(document == null ? null : document.getNotesPersists());
		// a slide's number in the show, the text of its slide number field
		int number = 0;
		for (Integer slideId : ids.loadSlideIds(store)) {
			checkCancelled();
			number++;
			SlideHeaderAtom slideAtom = ((SlideContainer2) ((RelationEntity) store.get(new PartName("/",
					"SlideContainer", slideId))).getElement()).getSlideAtom();
			SequenceKey masterKey = slideAtom == null ? null : masterKeys.get(masterPersistIds.get(slideAtom.getMasterId()));
			if (masterKey == null && !masterKeys.isEmpty()) {
				// a slide on a title master takes the first main master
				masterKey = masterKeys.values().iterator().next();
			}
			if (masterKey == null) {
				continue;
			}
			// A slide container can be built only once (its shape keys are then taken), so the
			// layout of a binary slide is its master's shape tree, typed by the slide atom.
			BackgroundShape master = context.getSlideData(masterKey);
			PlaceholderShape layout = new PlaceholderShape(context, master.getOwner(), masterKey);
			if (slideAtom != null) {
				layout.setType(EnumConverter.toSlideLayout(slideAtom.getLayoutId()));
			}
			SequenceKey layoutKey = context.getCache().getGenerator(master.getKey()).nextKey();
			editor.applyPlaceholderShape(layoutKey, layout);

			SequenceKey notesKey = slideAtom == null ? null : notesKeys.get(notesPersistIds.get(slideAtom.getNotesId()));
			ChildShape slide = new SlideLoader(slideId, layoutKey, notesKey, context, pictureKeys, store,
					ContainerKind.Slide, number).loadSlide();
			if (slide != null) {
				editor.applyChildShape(slide);
			}
		}
	}

	/**
	 * The notes master named by the document atom, then every notes page under it.
	 */
	private void loadNotes(SynchronizedEditor editor, EntityStore store, DocumentContainer document,
			SlideIdLoader ids) {
		if (document == null || document.getDocumentAtom() == null) {
			return;
		}
		PPTContext context = editor.getContext();
		SlideShape notesMaster = new NotesMasterLoader(document.getDocumentAtom().getNotesMasterId(), context,
				pictureKeys, store, ContainerKind.NotesMaster).loadNotesMaster();
		if (notesMaster == null) {
			return;
		}
		SequenceKey notesMasterKey = context.getCache().getGenerator(PPTContext.DRAWING_TYPE_KEY).nextKey();
		editor.applySlideShape(notesMasterKey, notesMaster);
		for (Integer notesId : ids.loadNoteIds(store)) {
			checkCancelled();
			GroupShape notes = new NotesPageLoader(notesId, notesMasterKey, context, pictureKeys, store,
					ContainerKind.Notes).loadNotesPage();
			if (notes != null) {
				SequenceKey key = context.getCache().getGenerator(notesMaster.getKey()).nextKey();
				notesKeys.put(notesId, key);
				editor.applyGroupShape(key, notes);
			}
		}
	}

	private static DocumentContainer findDocument(EntityStore store) {
		PartName name = new PartName("/", "DocumentContainer");
		if (store.contains(name)) {
			PptRecordItem record = ((RelationEntity) store.get(name)).getElement();
			if (record instanceof DocumentContainer) {
				return (DocumentContainer) record;
			}
		}
		return null;
	}

	/**
	 * Slide atoms name their master and notes by slide id; the store holds them by persist id.
	 */
	private static Map<Integer, Integer> persistIdsBySlideId(SlideListContainer list) {
		Map<Integer, Integer> ids = new HashMap<Integer, Integer>();
		if (list != null) {
			for (SlideListContainer.PersistEntry entry : list.getPersistEntries()) {
				ids.put(entry.getPersistAtom().getSlideId(), entry.getPersistAtom().getPersistId());
			}
		}
		return ids;
	}
}
