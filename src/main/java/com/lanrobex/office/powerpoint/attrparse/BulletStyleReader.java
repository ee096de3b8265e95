/*
 * Converts a notes-master part into reader state. loadFromStorage looks up the cached part by key,
 * takes its slide name as the bullet character, builds the background format, converts the shape
 * tree and, when a notes style exists, copies it into a property registry. readAux is a separate
 * pass over the same cached part that only feeds its color map into a caller-supplied remapping.
 * Both do nothing when the store lacks the key, and the background and shape results go into
 * inherited fields.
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
import com.lanrobex.office.powerpoint.model.NotesMaster;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;

public class BulletStyleReader extends AbstractPptConverter {
	
	/**
	 * Stays null until a load sees a non-null slide name; a later null name does not clear it.
	 */
	private String bulletChar;
	/**
	 * Null unless a loaded part carries a notes style.
	 */
	private GeometryRegistry bulletFill;
	
	public BulletStyleReader(PPTContext ctx, PartName key,
			ReferenceCache resourceCache, HashMap<PartName, SequenceKey> seqMap,
			Class<?> attrSource, String attrId) {
		super(ctx, attrSource, attrId, key, resourceCache, seqMap);
	}
	
	@Override
	public void loadFromStorage(EntityStore from, PartName key) {
		if (from.contains(key)) {
			// The stored entry must be a ReferenceCache wrapping a NotesMaster, otherwise these
			// casts throw ClassCastException.
			ReferenceCache cache = (ReferenceCache) from.get(key);
			NotesMaster stream = (NotesMaster) cache.getStream();
			if (stream.slide.name != null) {
				bulletChar = stream.slide.name;
			}
			// Fill style
			if (stream.slide.background != null) {
				ShapeFormat entry = null;
				// Explicit background properties take precedence over a style-matrix reference. If
				// neither is present, background becomes null.
				if (stream.slide.background.backgroundProperties != null) {
					// this.key and this.cache are the reader's own fields, not the key parameter
					// or the local cache above.
					PropertyValue2 data = new FillConverter(owner, this.key, this.cache).convertFill(stream.slide.background.backgroundProperties);
					entry = new ShapeFormat(context, stream.slide.background.backgroundProperties.shadeToTitle);
					entry.setFill(data);
				} else if (stream.slide.background.backgroundStyleRef != null) {
					entry = new ShapeFormat(context, false);
					// Copied into final locals so the anonymous source can read them later; the
					// fill style is looked up from whatever FontScheme is passed at resolve time,
					// not now.
					final int index = (int) stream.slide.background.backgroundStyleRef.index;
					final StyleMatrixReference ref = stream.slide.background.backgroundStyleRef;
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
			shape = createShape(stream.slide.spTree);
			
			// Notes Style
			if (stream.notesStyle != null) {
				// A fresh registry on each load, so an earlier notes style is not merged in;
				// without a notes style the previous registry is kept.
				bulletFill = new GeometryRegistry();
				writeProperties(bulletFill, stream.notesStyle);
			}
		}
	}
	
	/**
	 * Reads only the color map, writing it into the given remaps; call it with the same store and
	 * key as loadFromStorage.
	 */
	public void readAux(EntityStore from, PartName key, RemappedColorScheme remaps) {
		if (from.contains(key)) {
			ReferenceCache cache = (ReferenceCache) from.get(key);
			NotesMaster stream = (NotesMaster) cache.getStream();
			
			// Remapped Color Scheme
			if (stream.colorMap != null)
				writeColorMap(remaps, stream.colorMap);
		}
	}
	
	// Getters
	public String getBulletChar() {
		return bulletChar;
	}
	
	public GeometryRegistry getBulletFill() {
		return bulletFill;
	}

}
