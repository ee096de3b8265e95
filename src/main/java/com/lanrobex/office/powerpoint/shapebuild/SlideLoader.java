/*
 * Builds one slide page from the record store. After loading the shared containers, it finds the
 * "SlideContainer" entry for slideId, builds the shape tree of its drawing, and wraps that tree
 * with master and layout references in a ChildShape. The slide header atom decides whether the
 * drawing's own background is applied and whether the slide is visible. The result is kept for
 * getSlide, and mapColorIndex can point the loader at another slide id before the next loadSlide.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideHeaderAtom;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Map;

public class SlideLoader extends SlideShapeBuilder {

	/**
	 * Slide data.
	 */
	private ChildShape slideData;

	/**
	 * Master reference.
	 */
	private SequenceKey masterRef;

	/**
	 * Layout reference.
	 */
	private SequenceKey layoutRef;

	/**
	 * Besides the superclass arguments, keeps both references for the ChildShape and stores
	 * layoutId in the inherited field.
	 */
	public SlideLoader(int slideId, SequenceKey masterRef,
			SequenceKey layoutRef, PPTContext context,
			Map<Integer, SequenceKey> pictureLookup, EntityStore recordStore, EnumConverter.ContainerKind colorSchemeIndex, int layoutId) {
		super(slideId, context, pictureLookup, recordStore, colorSchemeIndex);
		this.masterRef = masterRef;
		this.layoutRef = layoutRef;
		this.layoutId = layoutId;
	}

	/**
	 * Returns null when the slide entry is missing or its element is not a SlideContainer2;
	 * slideData then keeps the result of any earlier call. Unlike the notes loader, no layout type
	 * is set from the header atom.
	 */
	public ChildShape loadSlide() {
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

				slideData = new ChildShape(context, rootGroup, masterRef,
						layoutRef);

				// Skips the background only when both the second and third flags are set;
				// otherwise a background shape on the drawing's root container becomes the format.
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
					slideData.setBackgroundFormat(format);
				}
				// Visibility follows the first flag of the header atom.
				slideData.setVisible(slideAtom.isFirstFlagSet());
				return slideData;
			}
		}

		return null;
	}

	public ChildShape getSlide() {
		return slideData;
	}
	
	public int getSlideId2() {
		return this.slideId;
	}
	
	/**
	 * Changes the slide id that the next loadSlide reads; the previously built slide stays in
	 * slideData until a later load succeeds.
	 */
	public void mapColorIndex(int slideId) {
		this.slideId = slideId;
	}
}
