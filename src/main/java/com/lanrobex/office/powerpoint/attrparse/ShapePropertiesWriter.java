/*
 * Gathers document-wide presentation settings into one LineRegistry keyed by integer ids.
 * collectProperties creates the registry and passes it, in turn, to one writer for the
 * presentation part, one for the presentation-properties part and one for the view-properties
 * part, then keeps it for getProperties. Each writer looks its part up in the EntityStore, casts
 * the cached stream to the expected model type and sets keys only when the part is present. The
 * three writers use disjoint keys, so their order does not change the result. Default text styles
 * are converted through a ParagraphLoader into nested registries. collectEntries flattens a
 * most-recently-used color list into Color2 values.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMRU;
import com.lanrobex.office.powerpoint.drawingml.model.HslColor;
import com.lanrobex.office.powerpoint.drawingml.model.PresetColor;
import com.lanrobex.office.powerpoint.drawingml.model.ScRgbColor;
import com.lanrobex.office.powerpoint.drawingml.model.SchemeColor;
import com.lanrobex.office.powerpoint.drawingml.model.SrgbColor;
import com.lanrobex.office.powerpoint.drawingml.model.SysColor;
import com.lanrobex.office.powerpoint.drawingml.model.TextListStyle;
import com.lanrobex.office.powerpoint.model.PresentationElement;
import com.lanrobex.office.powerpoint.model.PresentationPrElement;
import com.lanrobex.office.powerpoint.model.ViewPropertiesParser;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LineRegistry;
import com.lanrobex.office.powerpoint.property.ListValue;
import com.lanrobex.office.powerpoint.property.LocaleValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.ShowType;

import java.util.ArrayList;
import java.util.List;

public class ShapePropertiesWriter {

	/**
	 * Null until collectProperties runs; each call replaces it with a new registry instead of
	 * adding to the old one.
	 */
	private LineRegistry properties;

	/**
	 * Collects the presentation, presentation properties and view properties
	 * parts into one property set.
	 */
	public void collectProperties(EntityStore lookup, PartName ppr, PartName spr, PartName vpr) {
		// A fresh registry per call, so settings from a previous collection never carry over.
		LineRegistry result = new LineRegistry();

		writeShapeProperties(result, ppr, lookup);
		writeShowProperties(result, spr, lookup);
		writeExtendedProperties(result, vpr, lookup);

		this.properties = result;
	}

	public void writeShapeProperties(LineRegistry set1, PartName entity, EntityStore lookup) {
		if (lookup.contains(entity)) {
			// The cached stream must hold a parsed PresentationElement, or this cast throws
			// ClassCastException.
			PresentationElement ppr = (PresentationElement) ((ReferenceCache) lookup.get(entity)).getStream();

			set1.setProperty(2201, IntValue2.of(ppr.firstSlideNum));

			if (ppr.sldSz != null) {
				// Width and height are set only when the slide size element exists; the size type
				// is optional within it and goes through AttributeParser.parsePaperSize.
				set1.setProperty(2202, Measure.of(2, ppr.sldSz.width));
				set1.setProperty(2203, Measure.of(2, ppr.sldSz.height));

				if (ppr.sldSz.sizeType != null) {
					set1.setProperty(2204, EnumValue.of(AttributeParser.parsePaperSize(ppr.sldSz.sizeType)));
				}
			}

			// notesSz has no null check here, so the parsed part must carry it or this line throws
			// NullPointerException.
			set1.setProperty(2205, Measure.of(2, (int) ppr.notesSz.width));
			set1.setProperty(2206, Measure.of(2, (int) ppr.notesSz.height));

			// These flags and numbers are written whenever the part is present, whatever their
			// values, so absent attributes show up as their field defaults.
			set1.setProperty(2207, BooleanValue.valueOf(ppr.embedTrueTypeFonts));
			set1.setProperty(2208, BooleanValue.valueOf(ppr.saveSubsetFonts));
			set1.setProperty(2209, FixedValue.of(ppr.serverZoom));
			set1.setProperty(2210, BooleanValue.valueOf(ppr.rtl));
			set1.setProperty(2212, BooleanValue.valueOf(ppr.showSpecialPlsOnTitleSld));
			set1.setProperty(2213, BooleanValue.valueOf(ppr.compatMode));
			set1.setProperty(2214, BooleanValue.valueOf(ppr.strictFirstAndLastChars));
			set1.setProperty(2215, BooleanValue.valueOf(ppr.removePersonalInfoOnSave));
			set1.setProperty(2216, BooleanValue.valueOf(ppr.autoCompressPictures));
			set1.setProperty(2217, IntValue2.of((int) ppr.bookmarkIdSeed));

			// kinsoku settings
			if (ppr.kinsoku != null) {
				// The locale is optional, but both character strings are wrapped in StringValue
				// even when null.
				if (ppr.kinsoku.language != null)
					set1.setProperty(2218, new LocaleValue(ppr.kinsoku.language));

				set1.setProperty(2219, new StringValue(ppr.kinsoku.invalidStartChars));
				set1.setProperty(2220, new StringValue(ppr.kinsoku.invalidEndChars));
			}

			// default text styles
			if (ppr.defaultTextStyle != null) {
				// Each text level present gets its own FillRegistry under a key counted up from
				// 804: default is 804 and level N is 804 + N, so level 3 lands at 807 and level 9
				// at 813. Levels that are absent get no key.
				GeometryRegistry ds = new GeometryRegistry();
				TextListStyle tls = ppr.defaultTextStyle;
				// One converter built with the no-argument constructor is reused for all ten
				// levels; it needs no part data to write paragraph and run properties.
				ParagraphLoader wcs = new ParagraphLoader();

				if (tls.defaultParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.defaultParagraphProperties, pset);

					// Run properties sit inside the paragraph registry under key 220, not beside
					// it, and only when the level defines them.
					if (tls.defaultParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.defaultParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(804, PropertyValue.of(pset));
				}

				if (tls.level1ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level1ParagraphProperties, pset);

					if (tls.level1ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level1ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(805, PropertyValue.of(pset));
				}

				if (tls.level2ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level2ParagraphProperties, pset);

					if (tls.level2ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level2ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(806, PropertyValue.of(pset));
				}

				if (tls.level3ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level3ParagraphProperties, pset);

					if (tls.level3ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level3ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(807, PropertyValue.of(pset));
				}

				if (tls.level4ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level4ParagraphProperties, pset);

					if (tls.level4ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level4ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(808, PropertyValue.of(pset));
				}

				if (tls.level5ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level5ParagraphProperties, pset);

					if (tls.level5ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level5ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(809, PropertyValue.of(pset));
				}

				if (tls.level6ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level6ParagraphProperties, pset);

					if (tls.level6ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level6ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(810, PropertyValue.of(pset));
				}

				if (tls.level7ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level7ParagraphProperties, pset);

					if (tls.level7ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level7ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(811, PropertyValue.of(pset));
				}

				if (tls.level8ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level8ParagraphProperties, pset);

					if (tls.level8ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level8ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(812, PropertyValue.of(pset));
				}

				if (tls.level9ParagraphProperties != null) {
					FillRegistry pset = new FillRegistry();
					wcs.writeParagraphProperties(tls.level9ParagraphProperties, pset);

					if (tls.level9ParagraphProperties.defaultRunProperties != null) {
						TextRegistry tset = new TextRegistry();
						wcs.writeCharacterProperties(tls.level9ParagraphProperties.defaultRunProperties, tset);
						pset.setProperty(220, PropertyValue.of(tset));
					}

					ds.setProperty(813, PropertyValue.of(pset));
				}

				// Key 2229 is set only when defaultTextStyle exists, even if every level inside it
				// is absent; in that case the registry is empty.
				set1.setProperty(2229, PropertyValue.of(ds));
			}
		}
	}

	public void writeShowProperties(LineRegistry set2, PartName entity, EntityStore lookup) {
		if (lookup.contains(entity)) {
			// The cached stream must hold a parsed PresentationPrElement, or this cast throws
			// ClassCastException.
			PresentationPrElement spr = (PresentationPrElement) ((ReferenceCache) lookup.get(entity)).getStream();

			// For these three elements only their presence is recorded, as NULL_VALUE under its
			// own key; none of their contents are copied.
			if (spr.htmlPubPr != null) {
				set2.setProperty(2221, PropertyValue.NULL_VALUE);
			}

			if (spr.webPr != null) {
				set2.setProperty(2222, PropertyValue.NULL_VALUE);
			}

			if (spr.prnPr != null) {
				set2.setProperty(2223, PropertyValue.NULL_VALUE);
			}

			if (spr.showPr != null) {
				// Only one show type is stored; the order present, browse, kiosk decides which one
				// when several are set. With none of them set, key 2224 is not written.
				if (spr.showPr.present != null) {
					set2.setProperty(2224, EnumValue.of(ShowType.Present));
				} else if (spr.showPr.browse != null) {
					set2.setProperty(2224, EnumValue.of(ShowType.Browse));
				} else if (spr.showPr.kiosk != null) {
					set2.setProperty(2224, EnumValue.of(ShowType.Kiosk));
				}

				if (spr.showPr.penClr != null) {
					set2.setProperty(2226, ColorTransformFactory.toPaintColor(spr.showPr.penClr));
				}
			}

			// The list is built in kind order by collectEntries, not in the order the colors
			// appear in the part.
			if (spr.clrMru != null) {
				List<Color2> ce = new ArrayList<Color2>();
				collectEntries(ce, spr.clrMru);
				set2.setProperty(2225, new ListValue(ce));
			}
		}
	}

	public void writeExtendedProperties(LineRegistry set3, PartName entity, EntityStore lookup) {
		// Only this writer checks entity for null, so the view-properties part is optional for
		// collectProperties while the other two are passed straight to lookup.contains.
		if (entity != null && lookup.contains(entity)) {
			ViewPropertiesParser vpr = (ViewPropertiesParser) ((ReferenceCache) lookup.get(entity)).getStream();

			if (vpr.lastView != null) {
				set3.setProperty(2228, EnumValue.of(AttributeParser.parseViewType(vpr.lastView)));
			}

			// Key 2211 comes from the view part even though the neighbouring keys come from the
			// presentation part; it is written whenever that part is present.
			set3.setProperty(2211, BooleanValue.valueOf(vpr.showComments));
		}
	}

	/**
	 * Appends to list, in a fixed order of color kinds: scRGB, sRGB, HSL, system, scheme, preset.
	 * Colors of different kinds lose their relative order, while colors of the same kind keep it.
	 * Each of the six lists on colors must be non-null, because isEmpty is called on them
	 * directly.
	 */
	public void collectEntries(List<Color2> list, ColorMRU colors) {
		List<ScRgbColor> scrgb = colors.scrgbColors;

		if (!scrgb.isEmpty()) {
			for (ScRgbColor c : scrgb) {
				list.add(Color2.fromRgbPercent(c.red, c.green, c.blue));
			}
		}

		List<SrgbColor> sv = colors.srgbColors;

		if (!sv.isEmpty()) {
			for (SrgbColor v : sv) {
				// The raw bytes are decoded with the platform charset and parsed as base-16, so
				// "FF8000" gives 0xFF8000 = 16744448. Text that is not hex, or hex above 7FFFFFFF,
				// throws NumberFormatException.
				byte[] ptr = v.value;
				list.add(Color2.fromRgb(Integer.valueOf(new String(ptr), 16)));
			}
		}

		List<HslColor> hv = colors.hslColors;

		if (!hv.isEmpty()) {
			for (HslColor c : hv) {
				list.add(Color2.fromHsl(c.hue, c.saturation, c.luminance));
			}
		}

		List<SysColor> scv = colors.sysColors;

		if (!scv.isEmpty()) {
			for (SysColor c : scv) {
				// System colors go through the same theme-color parser as scheme colors.
				list.add(Color2.fromScheme(AttributeParser.parseThemeColorScheme(c.value)));
			}
		}

		List<SchemeColor> scheme = colors.schemeColors;

		if (!scheme.isEmpty()) {
			for (SchemeColor c : scheme) {
				list.add(Color2.fromScheme(AttributeParser.parseThemeColorScheme(c.value)));
			}
		}

		List<PresetColor> pv = colors.presetColors;

		if (!pv.isEmpty()) {
			for (PresetColor c : pv) {
				// Preset names are mapped by AttributeParser.parseNamedColor and then stored
				// through the same fromScheme factory as scheme colors.
				list.add(Color2.fromScheme(AttributeParser.parseNamedColor(c.preset)));
			}
		}
	}

	/**
	 * @return the properties
	 */
	public LineRegistry getProperties() {
		return properties;
	}
}
