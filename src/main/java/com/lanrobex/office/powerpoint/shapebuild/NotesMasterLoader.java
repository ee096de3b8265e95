/*
 * Builds the notes master as a SlideShape from the NotesContainer record whose id is the inherited
 * slideId. It pairs the root shape built from that record's drawing data with a font scheme from
 * ThemeColorLoader, then adds a background when one is present. The result is cached, so
 * getNotesMaster returns null until loadNotesMaster succeeds.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.document.SlideShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Map;

public class NotesMasterLoader extends SlideShapeBuilder {
	private SlideShape notesMaster;
	
	public NotesMasterLoader(int notesId, PPTContext context, Map<Integer, SequenceKey> titleStyle, EntityStore recordStore, EnumConverter.ContainerKind bodyStyle) {
		super(notesId, context, titleStyle, recordStore, bodyStyle);
	}
	
	public SlideShape loadNotesMaster() {
		DrawingContainer notesMasterDrawList;
		FontScheme fontScheme;
		PlainGroupShape rootShape;
		
		PptRecordItem notesMasterElement;
		
		ShapeFormat background = null;
		ThemeColorLoader stack;
		
		// Inherited set-up runs first, before any record is read from the store.
		this.loadContainers();
		
		PartName notesMasterName = new PartName("/", "NotesContainer", this.slideId);
		
		// Returns null and leaves the cached notesMaster as it was when the part is missing or its
		// element is not a DocumentContainer.
		if (this.recordStore.contains(notesMasterName)) {
			notesMasterElement = ((RelationEntity)recordStore.get(notesMasterName)).getElement();
			
			if (notesMasterElement instanceof DocumentContainer) {
				notesMasterDrawList = ((DocumentContainer)notesMasterElement).getColorAtom();
				rootShape = this.buildRootShape(notesMasterDrawList);
				
				stack = new ThemeColorLoader(this.slideId, this.context);
				fontScheme = stack.loadNotesColorScheme(this.recordStore);
				
				notesMaster = new SlideShape(this.context, fontScheme, rootShape);
				
				// setBackgroundFormat is called only when both the root container and its
				// background shape exist; otherwise the shape is returned without it.
				if (notesMasterDrawList.getRootContainer() != null) {
					if (notesMasterDrawList.getRootContainer().getBackgroundShape() != null) {
						background = buildBackground(notesMasterDrawList.getRootContainer().getBackgroundShape());
					} else {
						background = null;
					}
				} else {
					background = null;
				}
				
				if (background != null) {
					notesMaster.setBackgroundFormat(background);
				}
				
				return notesMaster;
			}
		}
		
		return null;
	}
	
	public SlideShape getNotesMaster() {
		return notesMaster;
	}
	
	public int getNotesId() {
		return slideId;
	}

	/**
	 * Changing the id does not rebuild the cached notesMaster; loadNotesMaster must run again to
	 * read the new record.
	 */
	public void setNotesId(int notesId) {
		this.slideId = notesId;
	}
}
