/*
 * Builds the notes page for one slide id from the record store. It loads the shared containers,
 * finds the "SlideContainer" entry for slideId, builds the shape tree of its drawing, and wraps
 * that tree with the master reference in a PlaceholderShape. The slide header atom then sets the
 * layout type, whether the drawing's own background is used, and visibility. The built page stays
 * in a field, and mapColorIndex can point the loader at another id before the next loadNotes call.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideHeaderAtom;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Map;

public class NotesSlideLoader extends SlideShapeBuilder {

	/**
	 * Slide data.
	 */
	private PlaceholderShape notesSlide;

	/**
	 * Master reference.
	 */
	private SequenceKey masterRef;

	/**
	 * The slide id, context, picture lookup, store and container kind go to the superclass; only
	 * masterRef is kept here, and it is passed to every PlaceholderShape this loader builds.
	 */
	public NotesSlideLoader(int slideId, SequenceKey masterRef,
			PPTContext context, Map<Integer, SequenceKey> pictureLookup, EntityStore recordStore, EnumConverter.ContainerKind colorScheme) {
		super(slideId, context, pictureLookup, recordStore, colorScheme);
		this.masterRef = masterRef;
	}

	/**
	 * Returns null when no "SlideContainer" entry exists for slideId or its element is not a
	 * SlideContainer2; in that case the notesSlide field keeps whatever an earlier call built.
	 */
	public PlaceholderShape loadNotes() {
		ShapeFormat format = null;

		// Load the containers.
		loadContainers();

		// Load the slide container.
		RelationEntity slide;
		PartName slideEntry = new PartName("/",
				"SlideContainer", slideId);

		if (recordStore.contains(slideEntry)) {

			slide = (RelationEntity) recordStore.get(slideEntry);

			PptRecordItem record = slide.getElement();

			if (record instanceof SlideContainer2) {
				SlideContainer2 thisMaster = (SlideContainer2) record;
				DrawingContainer masterDrawing = thisMaster.getDrawingContainer();

				PlainGroupShape rootGroup = buildRootShape(masterDrawing);

				// Build up the SlideAtom.
				SlideHeaderAtom slideAtom = thisMaster.getSlideAtom();

				notesSlide = new PlaceholderShape(context, rootGroup,
						masterRef);

				// The layout id from the header atom is mapped through EnumConverter.toSlideLayout
				// before it is stored as the page type.
				notesSlide.setType(EnumConverter.toSlideLayout(slideAtom.getLayoutId()));

				// The background comes from this drawing when the second flag is clear, or when it
				// is set and the third flag is clear; with both flags set, format stays null and
				// no background format is assigned.
				if (!slideAtom.isSecondFlagSet()) {
					if (masterDrawing.getRootContainer() != null
							&& masterDrawing.getRootContainer()
									.getBackgroundShape() != null) {
						format = buildBackground(masterDrawing
								.getRootContainer().getBackgroundShape());
					}
				} else {
					if (!slideAtom.isThirdFlagSet()) {
						if (masterDrawing.getRootContainer() != null
								&& masterDrawing.getRootContainer()
										.getBackgroundShape() != null) {
							format = buildBackground(masterDrawing
									.getRootContainer().getBackgroundShape());
						}
					}
				}

				if (format != null) {
					notesSlide.setBackgroundFormat(format);
				}
				// Visibility follows the first flag of the header atom.
				notesSlide.setVisible(slideAtom.isFirstFlagSet());
				return notesSlide;
			}
		}

		return null;
	}

	public PlaceholderShape getNotes() {
		return notesSlide;
	}
	
	public int getSlideId3() {
		return this.slideId;
	}
	
	/**
	 * Replaces the slide id that loadNotes reads, so one loader can be reused for another notes
	 * page; the previously built page stays in notesSlide until the next successful load.
	 */
	public void mapColorIndex(int slideId) {
		this.slideId = slideId;
	}
}
