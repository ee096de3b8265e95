/*
 * Converts the table styles of a presentation's table-style part into integer-keyed property maps.
 * readStyles pulls the TableStyleList from the store. toTableStyle maps each style's id, name,
 * background and every table region the style defines, and toTableCellStyle and toFillSource fill
 * in the text, border and fill entries for each region. Fills and lines given by a theme reference
 * are not resolved here: they become ConstantSource objects that capture the reference index and
 * look it up only when resolve is later called with a FontScheme. Converted styles accumulate in
 * one list that is shared across readStyles calls and exposed by getStyles.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.drawingml.model.TablePartStyle;
import com.lanrobex.office.powerpoint.drawingml.model.TableStyle;
import com.lanrobex.office.powerpoint.drawingml.model.TableStyleList;
import com.lanrobex.office.powerpoint.drawingml.model.ThemeableLineStyle;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyReference;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.UuidValue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RelatedPartsBuilder {


	/**
	 * Grows by one entry per style on each readStyles call and is never cleared, so reading the
	 * same part twice yields duplicates; getStyles hands out this same list object.
	 */
	private List<BlipProperties> styles = new ArrayList<>();

	public RelatedPartsBuilder() {

	}

	/**
	 * Each region the source defines becomes one PropertyValue under its own key, and regions left
	 * null add no entry, so a style with only a whole-table region produces id, name, an optional
	 * background and one region entry.
	 */
	public BlipProperties toTableStyle(TableStyle src) {
		BlipProperties dst = new BlipProperties();
		// Braces become spaces and are then trimmed off, so an id written inside braces parses as
		// a bare UUID; a malformed id makes UUID.fromString throw, which aborts the whole
		// conversion.
		dst.put(2401, new UuidValue(UUID.fromString(src.styleId.replace('{', ' ').replace('}', ' ').trim())));
		dst.put(2402, new StringValue(src.styleName));

		// An explicit fill wins over a fill reference; with neither, no background entry is
		// written.
		if (src.background != null) {
			if (src.background.fill != null) {
				dst.put(2403, PropertyReference.of(ConstantSource.of(new FillConverter().convertFill(src.background.fill))));
			}
			else if (src.background.fillReference != null) {
				// The index is narrowed to int and captured together with the reference, so the
				// fill is fetched from whatever FontScheme is passed to resolve later, not from
				// any theme known at conversion time.
				int index = (int) src.background.fillReference.index;
				StyleMatrixReference ref = src.background.fillReference;
				// fill resolved from the theme's fill style list at the referenced index
				dst.put(2403, PropertyReference.of(new ConstantSource() {

					private static final long serialVersionUID = 1L;

					@Override
					public Property resolve(FontScheme fontScheme) {
						return resolveFill(fontScheme);
					}

					public PropertyValue2 resolveFill(FontScheme fontScheme) {
						return fontScheme.getFillStyle(index);
					}

					@Override
					public Color2 getFormat() {
						return ColorTransformFactory.toStyleColor(ref);
					}
				}));
			}
		}

		if (src.wholeTable != null) {
			dst.put(2405, PropertyValue.of(toTableCellStyle(src.wholeTable)));
		}

		if (src.band1Horizontal != null) {
			dst.put(2406, PropertyValue.of(toTableCellStyle(src.band1Horizontal)));
		}

		if (src.band2Horizontal != null) {
			dst.put(2407, PropertyValue.of(toTableCellStyle(src.band2Horizontal)));
		}

		if (src.band1Vertical != null) {
			dst.put(2408, PropertyValue.of(toTableCellStyle(src.band1Vertical)));
		}

		if (src.band2Vertical != null) {
			dst.put(2409, PropertyValue.of(toTableCellStyle(src.band2Vertical)));
		}

		if (src.lastColumn != null) {
			dst.put(2410, PropertyValue.of(toTableCellStyle(src.lastColumn)));
		}

		if (src.firstColumn != null) {
			dst.put(2411, PropertyValue.of(toTableCellStyle(src.firstColumn)));
		}

		if (src.lastRow != null) {
			dst.put(2412, PropertyValue.of(toTableCellStyle(src.lastRow)));
		}

		if (src.southEastCell != null) {
			dst.put(2413, PropertyValue.of(toTableCellStyle(src.southEastCell)));
		}

		if (src.southWestCell != null) {
			dst.put(2414, PropertyValue.of(toTableCellStyle(src.southWestCell)));
		}

		if (src.firstRow != null) {
			dst.put(2415, PropertyValue.of(toTableCellStyle(src.firstRow)));
		}

		if (src.northEastCell != null) {
			dst.put(2416, PropertyValue.of(toTableCellStyle(src.northEastCell)));
		}

		if (src.northWestCell != null) {
			dst.put(2417, PropertyValue.of(toTableCellStyle(src.northWestCell)));
		}

		return dst;
	}

	/**
	 * Does nothing when the store lacks the part; otherwise the cached stream must be a
	 * TableStyleList. A failure in any style (bad id, unknown toggle value, border without line
	 * data) propagates out, and styles converted earlier from the same list stay added.
	 */
	public void readStyles(EntityStore part, PartName tableStylePartName) {
		if (part.contains(tableStylePartName)) {
			TableStyleList stream = (TableStyleList) ((ReferenceCache) part.get(tableStylePartName)).getStream();
			for (TableStyle itm : stream.styles) {
				BlipProperties table = toTableStyle(itm);
				styles.add(table);
			}
		}
	}

	/**
	 * Font and font reference both store Property.NULL_VALUE under the same key, so that entry
	 * marks that a font was given without carrying the font itself.
	 */
	private PictureProperties toTableCellStyle(TablePartStyle src) {
		PictureProperties dst = new PictureProperties();
		if (src.textStyle != null) {
			if (src.textStyle.bold != null) {
				dst.put(2501, BooleanValue.valueOf(parseToggle(src.textStyle.bold)));
			}

			if (src.textStyle.italic != null) {
				dst.put(2502, BooleanValue.valueOf(parseToggle(src.textStyle.italic)));
			}

			if (src.textStyle.font != null) {
				dst.put(2503, Property.NULL_VALUE);
			}
			else if (src.textStyle.fontRef != null) {
				dst.put(2503, Property.NULL_VALUE);
			}

			// toFillColor is evaluated twice, once to test for null and again for the stored
			// value; a null result adds no entry.
			if (ColorTransformFactory.toFillColor(src.textStyle) != null) {
				dst.put(2504, ColorTransformFactory.toFillColor(src.textStyle));
			}
		}

		if (src.cellStyle != null) {
			if (src.cellStyle.tcBorders != null) {
				if (src.cellStyle.tcBorders.left != null) {
					// Each border edge that is present goes through toFillSource, which throws if
					// the edge has neither a line style nor a line style reference.
					dst.put(2505, toFillSource(src.cellStyle.tcBorders.left));
				}
				if (src.cellStyle.tcBorders.right != null) {
					dst.put(2507, toFillSource(src.cellStyle.tcBorders.right));
				}
				if (src.cellStyle.tcBorders.top != null) {
					dst.put(2506, toFillSource(src.cellStyle.tcBorders.top));
				}
				if (src.cellStyle.tcBorders.bottom != null) {
					dst.put(2508, toFillSource(src.cellStyle.tcBorders.bottom));
				}
				if (src.cellStyle.tcBorders.insideHorizontal != null) {
					dst.put(2509, toFillSource(src.cellStyle.tcBorders.insideHorizontal));
				}
				if (src.cellStyle.tcBorders.insideVertical != null) {
					dst.put(2510, toFillSource(src.cellStyle.tcBorders.insideVertical));
				}
				if (src.cellStyle.tcBorders.topLeftToBottomRight != null) {
					dst.put(2511, toFillSource(src.cellStyle.tcBorders.topLeftToBottomRight));
				}
				if (src.cellStyle.tcBorders.topRightToBottomLeft != null) {
					dst.put(2512, toFillSource(src.cellStyle.tcBorders.topRightToBottomLeft));
				}
			}
			if (src.cellStyle.fill != null) {
				dst.put(2513, PropertyReference.of(ConstantSource.of(new FillConverter().convertFill(src.cellStyle.fill))));
			}
			else if (src.cellStyle.fillRef != null) {
				// Same deferred lookup as the table background: the index and reference are
				// captured for resolve and getFormat.
				int index = (int) src.cellStyle.fillRef.index;
				StyleMatrixReference ref = src.cellStyle.fillRef;
				dst.put(2513, PropertyReference.of(new ConstantSource() {

					private static final long serialVersionUID = 1L;

					@Override
					public Property resolve(FontScheme fontScheme) {
						return resolveFill(fontScheme);
					}

					public PropertyValue2 resolveFill(FontScheme fontScheme) {
						return fontScheme.getFillStyle(index);
					}

					@Override
					public Color2 getFormat() {
						return ColorTransformFactory.toStyleColor(ref);
					}
				}));
			}
		}

		return dst;
	}

	/**
	 * An inline line style is converted at once and wrapped as a constant. A reference instead
	 * defers to the FontScheme's getFont at the captured index, with getFormat taken from the
	 * reference's color.
	 */
	private PropertyReference<? extends Property> toFillSource(ThemeableLineStyle src) {
		if (src.lineStyle != null) {
			return PropertyReference.of(ConstantSource.of(PropertyValue.of(LineStyleConverter.toLineProperties(src.lineStyle))));
		}
		else if (src.lineStyleReference != null) {
			int index = (int) src.lineStyleReference.index;
			StyleMatrixReference ref = src.lineStyleReference;
			return PropertyReference.of(new ConstantSource() {

				private static final long serialVersionUID = 1L;

				@Override
				public Property resolve(FontScheme fontScheme) {
					return resolveText(fontScheme);
				}

				public PropertyValue<TextProperties2> resolveText(FontScheme fontScheme) {
					return PropertyValue.of(fontScheme.getFont(index));
				}

				@Override
				public Color2 getFormat() {
					return ColorTransformFactory.toStyleColor(ref);
				}
			});
		}
		else {
			// Reached when the edge element carries neither form; the exception has no message.
			throw new RuntimeException();
		}
	}

	/**
	 * Maps toggle text: "on" gives true, "def" and "off" give false, and anything else, including
	 * null, throws with the value in the message.
	 */
	private boolean parseToggle(String val) {
		boolean simpleValue = false;
		if ("def".equals(val) || "off".equals(val)) {
			simpleValue = false;
		}
		else if ("on".equals(val)) {
			simpleValue = true;
		}
		else {
			throw new RuntimeException("Illgal type:" + val);
		}
		return simpleValue;
	}

	public List<BlipProperties> getStyles() {
		return styles;
	}
}
