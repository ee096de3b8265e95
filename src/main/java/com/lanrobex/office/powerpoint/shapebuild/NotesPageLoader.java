/*
 * Builds a notes page as a GroupShape from the NotesContainer record matching slideId. The drawing
 * record yields the root shape, the notes master style given to the constructor is attached, and a
 * background is added when present. Visibility comes from the record's flags atom. The page is
 * cached and returned, or null is returned when the record is absent or of another type.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.FlagsAtom;
import com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Map;

public class NotesPageLoader extends SlideShapeBuilder {
	private GroupShape notesPage;
	private SequenceKey notesStyle;
	
	public NotesPageLoader(int notesId, SequenceKey notesMasterStyle, PPTContext context, Map<Integer, SequenceKey> titleStyle, EntityStore recordStore, EnumConverter.ContainerKind textBoxStyle) {
		super(notesId, context, titleStyle, recordStore, textBoxStyle);
		
		// Stored only so that it can be passed into each GroupShape built by loadNotesPage.
		notesStyle = notesMasterStyle;
	}
	
	public GroupShape loadNotesPage() {
		this.loadContainers();
		
		ShapeFormat background = null;
		DrawingContainer notesPageDrawList;
		
		FlagsAtom flagsRecord;
		PlainGroupShape rootShape;
		
		PptRecordItem notesPageElement;
		DocumentContainer notesPageRecord;
		
		PartName notesPageName = new PartName("/", "NotesContainer", this.slideId);
		
		if (this.recordStore.contains(notesPageName)) {
			notesPageElement = ((RelationEntity)this.recordStore.get(notesPageName)).getElement();
			
			if (notesPageElement instanceof DocumentContainer) {
				notesPageRecord = (DocumentContainer)notesPageElement;
				
				notesPageDrawList = notesPageRecord.getColorAtom();
				rootShape = this.buildRootShape(notesPageDrawList);
				// The flags atom is not null-checked, so the record must carry one or setVisible
				// below throws a NullPointerException.
				flagsRecord = notesPageRecord.getFlagsAtom();
				
				notesPage = new GroupShape(this.context, rootShape, notesStyle);
				
				// The background is applied only when both the root container and its background
				// shape exist.
				if (notesPageDrawList.getRootContainer() != null) {
					if (notesPageDrawList.getRootContainer().getBackgroundShape() != null) {
						background = buildBackground(notesPageDrawList.getRootContainer().getBackgroundShape());
					} else {
						background = null;
					}
				} else {
					background = null;
				}
				
				if (background != null) {
					notesPage.setBackgroundFormat(background);
				}
				
				// A set first flag makes the page visible and a clear one hides it.
				notesPage.setVisible(flagsRecord.isFirstFlagSet());
				
				return notesPage;
			}
		}
		
		return null;
	}

	public GroupShape getNotesPage() {
		return notesPage;
	}
	
	public int getNotesId() {
		return this.slideId;
	}

	public void setNotesId(int slideId) {
		this.slideId = slideId;
	}
	
}
