/*
 * Reads one slide layout part from an EntityStore and keeps its settings: the master-shape flags,
 * the matching name (stored as text), the layout type mapped to a placeholder type (stored as
 * size), the preserve and userDrawn flags, its name, a background format and the converted shape
 * tree. loadFromStorage fills these fields and the getters report them afterwards. Before that
 * call, or when the part is absent, the strings and size are null, the flags are false and type is
 * 0 unless the type constructor set it. loadExtensions applies the layout's color-map override to
 * a scheme passed in.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.model.CommonSlideDataParser;
import com.lanrobex.office.powerpoint.model.SlideLayout;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.HashMap;

public class PlaceholderLoader extends AbstractPptConverter {

	/**
	 * type of this slide converter
	 */
	private int type;

	private String name;

	private boolean showMasterShapes;
	private boolean showMasterPlaceholderAnimations;
	private boolean preserve;
	private boolean userDrawn;

	private String text;

	private PlaceholderShape.PlaceholderType size;

	public PlaceholderLoader(int type, PPTContext owner, Class<?> containingClass, String partSuffix, PartName name,
			ReferenceCache stream, HashMap<PartName, SequenceKey> parts) {
		// Runs the six-argument constructor first and then sets type; that constructor used on its
		// own leaves type at 0.
		this(owner, containingClass, partSuffix, name, stream, parts);
		this.type = type;
	}

	public PlaceholderLoader(PPTContext owner, Class<?> containingClass, String partSuffix, PartName name,
			ReferenceCache stream, HashMap<PartName, SequenceKey> parts) {
		super(owner, containingClass, partSuffix, name, stream, parts);
	}

	@Override
	public void loadFromStorage(EntityStore lookup, PartName entity) {
		if (lookup.contains(entity)) {
			// The cached stream must hold a parsed SlideLayout, or this cast throws
			// ClassCastException.
			SlideLayout slide = (SlideLayout) ((ReferenceCache) lookup.get(entity)).getStream();

			this.showMasterShapes = slide.showMasterSp;
			this.showMasterPlaceholderAnimations = slide.showMasterPhAnim;

			// The layout's matchingName ends up in the text field; a null keeps the value from an
			// earlier load.
			if (slide.matchingName != null) {
				this.text = slide.matchingName;
			}

			// AttributeParser.parseSlideLayout maps the layout's type attribute to a
			// PlaceholderShape.PlaceholderType; when the attribute is absent, size keeps its
			// earlier value (null on a fresh object).
			if (slide.type != null) {
				this.size = AttributeParser.parseSlideLayout(slide.type);
			}

			// Unlike the optional strings above, these two flags are copied on every load, so each
			// load overwrites them.
			this.preserve = slide.preserve;
			this.userDrawn = slide.userDrawn;

			CommonSlideDataParser common = slide.cSld;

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
	 * Writes only into the scheme passed in; when the part or its override is absent, color is
	 * left as it was.
	 */
	public void loadExtensions(EntityStore lookup, PartName entity, RemappedColorScheme color) {
		if (lookup.contains(entity)) {
			SlideLayout slide = (SlideLayout) ((ReferenceCache) lookup.get(entity)).getStream();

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

	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}

	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the size
	 */
	public PlaceholderShape.PlaceholderType getSize() {
		return size;
	}

	public boolean isPreserve() {
		return preserve;
	}

	public boolean isUserDrawn() {
		return userDrawn;
	}
}
