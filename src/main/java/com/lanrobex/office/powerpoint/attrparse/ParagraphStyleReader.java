/*
 * Converts a notes-slide part into reader state. loadFromStorage fetches the cached part by key,
 * copies its two master flags and its name, builds the background format and converts the shape
 * tree into inherited fields. readAux is a separate pass over the same cached part that applies
 * its color-map override to a caller-supplied remapping. Both do nothing when the store lacks the
 * key.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.model.NotesSlide;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;

public class ParagraphStyleReader extends AbstractPptConverter {
	
	/**
	 * Keeps Java's default false until a load finds the key.
	 */
	private boolean showMasterShapes;
	/**
	 * Keeps its earlier value when the loaded part has a null name.
	 */
	private String name;
	private boolean showMasterPlaceholderAnimations;
	
	public ParagraphStyleReader(PPTContext ctx, Class<?> attrSource, String attrId, PartName key,
			ReferenceCache resourceCache, HashMap<PartName, SequenceKey> seqMap, EntityStore out) {
		// Unlike BulletStyleReader, this forwards an output store to the superclass.
		super(ctx, attrSource, attrId, key, resourceCache, seqMap, out);
	}
	
	@Override
	public void loadFromStorage(EntityStore from, PartName key) {
		if (from.contains(key)) {
			ReferenceCache cache = (ReferenceCache) from.get(key);
			// The stored entry must be a ReferenceCache wrapping a NotesSlide, otherwise these
			// casts throw ClassCastException.
			NotesSlide stream = (NotesSlide) cache.getStream();
			// showMasterSp drives isShowMasterShapes and showMasterPhAnim drives
			// isShowMasterPlaceholderAnimations.
			showMasterShapes = stream.showMasterSp;
			showMasterPlaceholderAnimations = stream.showMasterPhAnim;
			// Only a non-null name replaces the field, while both flags above are overwritten on
			// every load that finds the key.
			if (stream.commonSlideData.name != null) {
				name = stream.commonSlideData.name;
			}
			// Fill style
			if (stream.commonSlideData.background != null) {
				ShapeFormat entry = null;
				// Explicit background properties take precedence over a style-matrix reference. If
				// neither is present, background is set to null.
				if (stream.commonSlideData.background.backgroundProperties != null) {
					// this.key and this.cache are the reader's own fields, not the key parameter
					// or the local cache.
					PropertyValue2 data = new FillConverter(owner, this.key, this.cache).convertFill(stream.commonSlideData.background.backgroundProperties);
					entry = new ShapeFormat(context, stream.commonSlideData.background.backgroundProperties.shadeToTitle);
					entry.setFill(data);
				} else if (stream.commonSlideData.background.backgroundStyleRef != null) {
					entry = new ShapeFormat(context, false);
					// Final locals let the anonymous source read them later; the fill style comes
					// from the FontScheme given at resolve time.
					final int index = (int) stream.commonSlideData.background.backgroundStyleRef.index;
					final StyleMatrixReference ref = stream.commonSlideData.background.backgroundStyleRef;
					entry.setFillProps(new ConstantSource() {
						private static final long SERIAL_ID = -8650011361603805998L;

						@Override
						public Property resolve(FontScheme factory) {
							// Delegating keeps resolve and resolveValue returning the same
							// fill-style value.
							return resolveValue(factory);
						}

						public PropertyValue2 resolveValue(FontScheme factory) {
							return factory.getFillStyle(index);
						}

						@Override
						public Color2 getFormat() {
							return ColorTransformFactory.toStyleColor(ref);
						}
					});
				}
				background = entry;
			}
			
			// Shape tree
			shape = createShape(stream.commonSlideData.spTree);
		}
	}
	
	/**
	 * Applies an override through applyColorMapOverride, where the notes-master reader writes a
	 * full color map; without an override the remaps are left as they are.
	 */
	public void readAux(EntityStore from, PartName key, RemappedColorScheme remaps) {
		if (from.contains(key)) {
			ReferenceCache cache = (ReferenceCache) from.get(key);
			NotesSlide stream = (NotesSlide) cache.getStream();
			
			// Remapped Color Scheme
			if (stream.clrMapOverride != null)
				applyColorMapOverride(remaps, stream.clrMapOverride);
		}
	}
	
	// Getters
	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}
	
	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}
	
	public String getName() {
		return name;
	}

}
