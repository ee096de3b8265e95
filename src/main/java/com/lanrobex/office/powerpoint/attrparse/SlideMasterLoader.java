/*
 * Reads one slide master part from an EntityStore and keeps its preserve flag, its name, a
 * background format, the converted shape tree and up to three text-style registries.
 * loadFromStorage fills these fields. loadExtensions copies the master's color map into a scheme
 * passed in. applyStyles writes a given ColorMap into the scheme stored earlier by setOwner. The
 * getters report the fields; before loading they return null, false or the constructor's type.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.model.CommonSlideDataParser;
import com.lanrobex.office.powerpoint.model.SlideMaster;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;

public class SlideMasterLoader extends AbstractPptConverter {

	/**
	 * type of this slide converter
	 */
	private int type;

	/**
	 * Master name
	 */
	private String name;

	/**
	 * Holds the master's preserve attribute, overwritten on every load.
	 */
	private boolean flag;

	/**
	 * Set only through setOwner and read only by applyStyles.
	 */
	private RemappedColorScheme owner2;

	/**
	 * Built from the master's titleStyle.
	 */
	private GeometryRegistry headerStyles;

	private GeometryRegistry bodyStyles;

	/**
	 * Built from the master's otherStyle.
	 */
	private GeometryRegistry footerStyles;

	/**
	 * name, ref and map come before containingClass and partSuffix here, and are reordered when
	 * passed to the superclass; the ReferenceCache argument must follow the PartName.
	 */
	public SlideMasterLoader(PPTContext owner, PartName name, ReferenceCache ref, HashMap<PartName, SequenceKey> map,
			Class<?> containingClass, String partSuffix) {
		super(owner, containingClass, partSuffix, name, ref, map);
	}

	public SlideMasterLoader(int type, PPTContext owner, PartName name, ReferenceCache ref,
			HashMap<PartName, SequenceKey> map, Class<?> containingClass, String partSuffix) {
		this(owner, name, ref, map, containingClass, partSuffix);
		this.type = type;
	}

	@Override
	public void loadFromStorage(EntityStore lookup, PartName entity) {
		if (lookup.contains(entity)) {
			// The cached stream must hold a parsed SlideMaster, or this cast throws
			// ClassCastException.
			SlideMaster slide = (SlideMaster) ((ReferenceCache) lookup.get(entity)).getStream();
			this.flag = slide.preserve;

			CommonSlideDataParser common = slide.commonSlideData;

			if (common.name != null) {
				this.name = common.name;
			}

			if (common.background != null) {
				ShapeFormat cf = null;

				// Explicit background properties take precedence over a theme style reference. If
				// neither is present, background is set to null.
				if (common.background.backgroundProperties != null) {
					PropertyValue2 v = new FillConverter(owner, key, cache).convertFill(common.background.backgroundProperties);
					cf = new ShapeFormat(context, common.background.backgroundProperties.shadeToTitle);
					cf.setFill(v);
				} else if (common.background.backgroundStyleRef != null) {
					cf = new ShapeFormat(context, false);

					// the fill is looked up in the theme's fill styles by index
					final int index = (int) common.background.backgroundStyleRef.index;
					final StyleMatrixReference reference = common.background.backgroundStyleRef;

					cf.setFillProps(new ConstantSource() {

						private static final long serialVersionUID = -8650011361603805998L;

						@Override
						public PropertyValue2 resolve(FontScheme document) {
							return document.getFillStyle(index);
						}

						@Override
						public Color2 getFormat() {
							return ColorTransformFactory.toStyleColor(reference);
						}
					});
				}

				this.background = cf;
			}

			this.shape = createShape(common.spTree);

			// A group gets a new registry only when the master defines it. A group missing on a
			// later load keeps the registry from an earlier one, and a group never defined stays
			// null.
			if (slide.textStyles != null) {
				if (slide.textStyles.titleStyle != null) {
					this.headerStyles = new GeometryRegistry();
					this.writeProperties(headerStyles, slide.textStyles.titleStyle);
				}

				if (slide.textStyles.bodyStyle != null) {
					this.bodyStyles = new GeometryRegistry();
					this.writeProperties(bodyStyles, slide.textStyles.bodyStyle);
				}

				if (slide.textStyles.otherStyle != null) {
					this.footerStyles = new GeometryRegistry();
					this.writeProperties(footerStyles, slide.textStyles.otherStyle);
				}
			}
		}
	}

	/**
	 * Uses the scheme given to setOwner. Call setOwner first, otherwise owner2 is null when it
	 * reaches writeColorMap.
	 */
	public void applyStyles(ColorMap color) {
		writeColorMap(owner2, color);
	}

	/**
	 * Takes both the target scheme and the ColorMap from its own arguments and the master part,
	 * not from owner2. Nothing is written when the part or its colorMap is absent.
	 */
	public void loadExtensions(EntityStore lookup, PartName entity, RemappedColorScheme color) {
		if (lookup.contains(entity)) {
			SlideMaster slide = (SlideMaster) ((ReferenceCache) lookup.get(entity)).getStream();

			if (slide.colorMap != null) {
				writeColorMap(color, slide.colorMap);
			}
		}
	}

	/**
	 * @param owner2
	 */
	public void setOwner(RemappedColorScheme owner2) {
		this.owner2 = owner2;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}

	/**
	 * @return the headerStyles
	 */
	public GeometryRegistry getHeaderStyles() {
		return headerStyles;
	}

	/**
	 * @return the bodyStyles
	 */
	public GeometryRegistry getBodyStyles() {
		return bodyStyles;
	}

	/**
	 * @return the footerStyles
	 */
	public GeometryRegistry getFooterStyles() {
		return footerStyles;
	}
}
