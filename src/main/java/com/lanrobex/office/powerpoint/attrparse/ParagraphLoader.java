/*
 * Reads one slide part from an EntityStore and keeps its show flags, its name, a background format
 * and the converted shape tree. loadFromStorage fills these fields and the getters report them
 * afterwards. Before that call, or when the store lacks the part, the flags read false and name is
 * null; only type and level, taken from the constructor, are set. loadExtensions reads the same
 * part but writes into a color scheme passed in, not into this object.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.model.CommonSlideDataParser;
import com.lanrobex.office.powerpoint.model.Slide;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;

public class ParagraphLoader extends AbstractPptConverter {

	/**
	 * the type of this slide converter
	 */
	private int type;

	private String name;

	/**
	 * Set only by the two full constructors and never read from the slide; the no-argument
	 * constructor leaves it 0.
	 */
	private int level;

	private boolean showMasterShapes;
	private boolean showMasterPlaceholderAnimations;
	private boolean shown;

	public ParagraphLoader(int type, int level, PPTContext owner, Class<?> containingClass, String partSuffix,
			PartName name, ReferenceCache stream, HashMap<PartName, SequenceKey> parts) {
		super(owner, containingClass, partSuffix, name, stream, parts);

		this.type = type;
		this.level = level;
	}

	public ParagraphLoader(int type, int level, PPTContext owner, Class<?> containingClass, String partSuffix,
			PartName name, ReferenceCache stream, HashMap<PartName, SequenceKey> parts, EntityStore lookup) {
		super(owner, containingClass, partSuffix, name, stream, parts, lookup);

		this.type = type;
		this.level = level;
	}

	/**
	 * Leaves type and level at 0 and passes nothing to the superclass; ShapePropertiesWriter
	 * builds one this way and calls only writeParagraphProperties and writeCharacterProperties on
	 * it.
	 */
	public ParagraphLoader() {
		super();
	}

	@Override
	public void loadFromStorage(EntityStore lookup, PartName entity) {
		if (lookup.contains(entity)) {
			// The cached stream must already hold a parsed Slide, or this cast throws
			// ClassCastException.
			Slide slide = (Slide) ((ReferenceCache) lookup.get(entity)).getStream();

			this.showMasterPlaceholderAnimations = slide.showMasterPhAnim;
			this.shown = slide.show;
			this.showMasterShapes = slide.showMasterSp;

			CommonSlideDataParser common = slide.cSld;

			// A null name keeps the value from any earlier load instead of clearing it.
			if (common.name != null) {
				this.name = common.name;
			}

			// With no background element, the background field keeps whatever it held before.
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
		}
	}

	/**
	 * Applies the slide's color-map override to color when one exists; otherwise, or when the part
	 * is missing, color is left unchanged.
	 */
	public void loadExtensions(EntityStore lookup, PartName entity, RemappedColorScheme color) {
		if (lookup.contains(entity)) {
			Slide slide = (Slide) ((ReferenceCache) lookup.get(entity)).getStream();

			if (slide.clrMapOvr != null)
				applyColorMapOverride(color, slide.clrMapOvr);
		}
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
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}

	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}

	public boolean isShown() {
		return shown;
	}
}
